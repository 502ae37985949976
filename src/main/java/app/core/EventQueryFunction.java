/*
 * Loads one batch of stored events from SQLite and attaches their metadata. Events matching the
 * given context come first, and events of the other priorities then fill any room left in the
 * batch. A single query on event_metadata then collects name-value pairs per event id, and each
 * event that has any is rebuilt with them. The filled list is returned.
 */
package app.core;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Set;

public final class EventQueryFunction implements EventCountSink.EventCountListener {
    public final EventCountSink repository;
    public final EventContext filter;

    public EventQueryFunction(EventCountSink eventCountSink, EventContext eventContext) {
        this.repository = eventCountSink;
        this.filter = eventContext;
    }

    @Override
    public final Object apply(Object obj) {
        SQLiteDatabase database = (SQLiteDatabase) obj;
        EventCountSink repo = repository;
        EventStoreConfigBase eventStoreConfigBase = repo.config;
        int batchSize = eventStoreConfigBase.getLoadBatchSize();
        EventContext eventContext = filter;
        // The configured load batch size caps both this first load and the total across all
        // priorities.
        ArrayList arrayList = repo.loadEvents(database, eventContext, batchSize);
        // Fill the remaining batch with events of the other priorities
        Priority[] values = Priority.values();
        // Other priorities are tried in enum declaration order. For example, with a batch size of
        // 200 and 150 events already loaded, the next priority may add at most 50, and the loop
        // stops once remaining reaches 0.
        int length = values.length;
        for (int i = 0; i < length; i++) {
            Priority priority = values[i];
            if (priority != eventContext.getPriority()) {
                int remaining = eventStoreConfigBase.getLoadBatchSize() - arrayList.size();
                if (remaining <= 0) {
                    break;
                }
                EventContextValue.Builder contextBuilder = EventContext.builder();
                contextBuilder.setBackendName(eventContext.getBackendName());
                contextBuilder.setPriority(priority);
                // The filler context keeps the request's backend name and extras and changes only
                // the priority.
                contextBuilder.extras = eventContext.getExtras();
                arrayList.addAll(repo.loadEvents(database, contextBuilder.build(), remaining));
            }
        }
        HashMap hashMap = new HashMap();
        // Builds a comma-separated id list; for example, ids 3, 7 and 9 give event_id IN (3,7,9).
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int i2 = 0; i2 < arrayList.size(); i2++) {
            sb.append(((StoredEvent) arrayList.get(i2)).getId());
            if (i2 < arrayList.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        // MetadataCollector fills hashMap from the cursor, and the loop below reads it as a map
        // from event id to a set of MetadataEntry values.
        EventCountSink.readCursor(database.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null), new MetadataCollector(hashMap));
        ListIterator listIterator = arrayList.listIterator();
        while (listIterator.hasNext()) {
            StoredEvent event = (StoredEvent) listIterator.next();
            if (hashMap.containsKey(event.getId())) {
                EventRecord.Builder builder = event.getEvent().toBuilder();
                for (EventCountSink.MetadataEntry entry : (Set<EventCountSink.MetadataEntry>) hashMap.get(event.getId())) {
                    builder.addMetadata(entry.name, entry.value);
                }
                // Events are replaced in place through the list iterator, which keeps their order,
                // id and context. Events without metadata stay unchanged.
                listIterator.set(new StoredEventValue(event.getId(), event.getContext(), builder.build()));
            }
        }
        return arrayList;
    }
}
