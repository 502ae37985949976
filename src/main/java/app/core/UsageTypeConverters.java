/*
 * Room type converters that store a UsageClientMessage and a list of TicketOption as JSON strings
 * using the default kotlinx.serialization Json, and read them back. Each direction maps null to
 * null, so a null column stays null instead of becoming text.
 */
package app.core;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.room.TypeConverter;

import de.talnolor.spf.service.UsageClientMessage;
import de.talnolor.ticketing.TicketOption;

import java.util.List;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.Json;

@StabilityInferred(parameters = 0)
public final class UsageTypeConverters {

    @TypeConverter
    public final String fromDisplayState(UsageClientMessage usageClientMessage) {
        return usageClientMessage != null ? Json.Default.encodeToString(UsageClientMessage.Companion.serializer(), usageClientMessage) : null;
    }

    @TypeConverter
    public final String fromEntitlementOptions(List<TicketOption> list) {
        // The list serializer wraps TicketOption's serializer, so the column holds a JSON array.
        // toEntitlementOptions must decode with the same serializer.
        return list != null ? Json.Default.encodeToString(BuiltinSerializersKt.ListSerializer(TicketOption.Companion.serializer()), list) : null;
    }

    @TypeConverter
    public final UsageClientMessage toDisplayState(String json) {
        if (json != null) {
            // Malformed JSON, or JSON that does not fit the schema, makes decodeFromString throw
            // while the row is read.
            return Json.Default.decodeFromString(UsageClientMessage.Companion.serializer(), json);
        }
        return null;
    }

    @TypeConverter
    public final List<TicketOption> toEntitlementOptions(String json) {
        if (json != null) {
            return Json.Default.decodeFromString(BuiltinSerializersKt.ListSerializer(TicketOption.Companion.serializer()), json);
        }
        return null;
    }
}
