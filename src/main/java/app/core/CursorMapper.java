/*
 * Reads every remaining cursor row into a list of TransportContext objects, taking backend name,
 * priority and Base64 extras from columns 1 to 3.
 */
package app.core;

import android.database.Cursor;
import android.util.Base64;

import java.util.ArrayList;

public final class CursorMapper implements EventCountSink.EventCountListener {
    @Override
    public final Object apply(Object obj)
    {
        String decodedString;
        TransportContextImpl.Builder builder;
        Cursor cursor = (Cursor) obj;
        ArrayList list = new ArrayList<>();
        // Iteration starts from the cursor's current position, and the cursor is left open for the
        // caller.
        while (cursor.moveToNext()) {
            builder = TransportContext.builder();
            builder.setBackendName(cursor.getString(1));
            builder.setPriority(PriorityMapping.fromValue(cursor.getInt(2)));
            decodedString = cursor.getString(3);
            // A null column leaves extras null. Otherwise the text is decoded with flag 0, the
            // default Base64 mode.
            builder.extras = (decodedString == null) ? null : Base64.decode(decodedString, 0);
            list.add(builder.build());
        }

        return list;
    }
}
