/*
 * Wraps a string map and derives type from its "type" entry. A comma-separated list whose first
 * part is all digits, and whose parts all equal that first part, parses to that number; anything
 * else gives -1. timestamp comes from ForegroundNotifications.nextId, not from the data.
 */
package app.core;

import java.util.Map;

public final class TypedMessageParams {
    public final Map<String, String> params;
    public final int timestamp;
    public final int type;

    public TypedMessageParams(Map data) {
        this.params = data;
        this.timestamp = ForegroundNotifications.nextId();
        String typeValue = (String)data.get("type");
        if(typeValue != null) {
            String[] parts = typeValue.split(",");
            String first = parts[0];
            // For example, "7,7" gives 7, while "7,8" or "x" gives -1; digits beyond int range
            // make parseInt throw NumberFormatException.
            if(first.matches("\\d+")) {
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
