package app.core;

import java.util.Map;

public final class TypedMessageParams {
    public final Map<String, String> data;
    public final int notificationId;
    public final int type;

    public TypedMessageParams(Map data) {
        this.data = data;
        this.notificationId = ForegroundNotifications.nextId();
        String typeValue = (String)data.get("type");
        if(typeValue != null) {
            String[] parts = typeValue.split(",");
            String first = parts[0];
            if(first.matches("")) {
                // only parsed when every listed type is the same
                boolean allSame = true;
                for (String part : parts) {
                    if (!part.equals(first)) {
                        allSame = false;
                        break;
                    }
                }
                if (allSame) {
                    this.type = Integer.parseInt(first);
                    return;
                }
            }
        }
        this.type = -1;
    }
}
