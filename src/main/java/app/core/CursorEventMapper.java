/*
 * Maps each row of an event cursor to a StoredEvent and appends it to the shared events list,
 * reading name, times, encoding, payload and an optional code by column index. A payload comes
 * inline from column 5 or, when column 7 is zero, from chunks in the event_payloads table queried
 * through the sink's database. apply reads the cursor to its end and always returns null.
 */
package app.core;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CursorEventMapper implements EventCountSink.EventCountListener {

    public final EventCountSink database;
    public final List events;
    public final EventContext eventFactory;

    public CursorEventMapper(EventCountSink database, ArrayList events, EventContext eventFactory) {
        this.database = database;
        this.events = events;
        this.eventFactory = eventFactory;
    }

    @Override
    public final Object apply(Object cursorObj) {

        EventCountSink that = database;
        Cursor cursor = (Cursor) cursorObj;
        while (cursor.moveToNext()) {
            long id = cursor.getLong(0);
            // Column 7 is a flag: nonzero means the whole payload sits inline in column 5, and
            // zero means it is split across event_payloads rows.
            boolean hasPayload = cursor.getInt(7) != 0;

            EventRecord.Builder eventBuilder = new EventRecord.Builder();
            HashMap metadata = new HashMap<String, String>();
            eventBuilder.metadata = metadata;
            eventBuilder.setName(cursor.getString(1));
            eventBuilder.eventTime = cursor.getLong(2);
            eventBuilder.uptime = cursor.getLong(3);

            if (hasPayload) {
                String encodingName = cursor.getString(4);
                // A null encoding name falls back to the sink's DEFAULT_ENCODING; the chunked
                // branch repeats the same rule.
                Encoding encoding = encodingName == null ? EventCountSink.DEFAULT_ENCODING : new Encoding(encodingName);
                byte[] payloadBytes = cursor.getBlob(5);
                eventBuilder.setPayload(new EventPayload(encoding, payloadBytes));
            } else {
                String encodingName2 = cursor.getString(4);
                Encoding encoding2 = encodingName2 == null ? EventCountSink.DEFAULT_ENCODING : new Encoding(encodingName2);
                ArrayList<byte[]> blobs = new ArrayList();
                int totalLength = 0;

                // Payloads stored in several chunks are concatenated in sequence order
                Cursor payloadCursor = that.getDatabase().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(id)}, null, null, "sequence_num");
                try {
                    while (payloadCursor.moveToNext()) {
                        byte[] blob = payloadCursor.getBlob(0);
                        blobs.add(blob);
                        totalLength += blob.length;
                    }
                    // Chunk sizes are summed first so one array can be sized exactly. For example,
                    // chunks of 3 and 5 bytes give an 8-byte array, with the second chunk copied
                    // at offset 3. No rows gives an empty payload.
                    byte[] merged = new byte[totalLength];
                    int offset = 0;
                    for (int i = 0; i < blobs.size(); i++) {
                        byte[] blob = (byte[]) blobs.get(i);
                        System.arraycopy(blob, 0, merged, offset, blob.length);
                        offset += blob.length;
                    }
                    eventBuilder.setPayload(new EventPayload(encoding2, merged));
                } finally {
                    // Closing in finally frees the per-event query cursor even when a blob read or
                    // a copy throws.
                    payloadCursor.close();
                }
            }

            // Column 6 may be SQL NULL; the code is set only when a value is present.
            boolean hasCode = !cursor.isNull(6);
            if (hasCode) {
                eventBuilder.code = cursor.getInt(6);
            }

            EventRecord event = eventBuilder.build();
            List eventList = events;
            EventContext eventFactory = this.eventFactory;
            StoredEvent backendEvent = new StoredEvent(id, eventFactory, event);
            eventList.add(backendEvent);
        }
        return null;
    }
}
