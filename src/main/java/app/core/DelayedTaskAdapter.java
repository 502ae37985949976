/*
 * Serves two unrelated roles, chosen by which interface method is called. The owner and payload
 * fields must therefore hold the types that method casts to. As a holder callback it forwards a
 * ready holder to a map task's callback. As a runner task it records dropped-event counts for an
 * uploader, one per map entry.
 */
package app.core;

import de.talnolor.googlemap.component.GoogleMapComponent;

import java.util.Iterator;
import java.util.Map;

public final class DelayedTaskAdapter implements Runner.Task, HolderCallback {
    public final Object owner;
    public final Object payload;

    public DelayedTaskAdapter(Object obj, Object obj2) {
        this.owner = obj;
        this.payload = obj2;
    }

    @Override
    public final void onHolderReady(Holder2 holder2) {
        GoogleMapComponent.MapTask task = (GoogleMapComponent.MapTask) this.owner;
        HolderCallback callback = (HolderCallback) this.payload;
        if (!task.isCanceled()) {
            GoogleMapComponent component = task.this$0;
            // A canceled task drops the holder. If the map component is not added, the task's
            // pending request is queued instead of being delivered now.
            if (!component.isAdded()) {
                GoogleMapComponent.deferRequest(component, task.pendingRequest);
            } else {
                callback.onHolderReady(holder2);
            }
        }
    }

    @Override
    public final Object execute() {
        EventUploader uploader = (EventUploader) this.owner;
        Map map = (Map) this.payload;
        uploader.getClass();
        Iterator it = map.entrySet().iterator();
        while (true) {
            if (!it.hasNext()) {
                return null;
            }
            Map.Entry entry = (Map.Entry) it.next();
            uploader.metricsStore.recordDropped(((Integer) entry.getValue()).intValue(), EventConstants.DropReason.INVALID_PAYLOD, (String) entry.getKey());
        }
    }
}
