/*
 * Contract for a channel's enabled state, id, texts, language, priority, type, key/value entries
 * and report types. KeyValueEntry pairs an int type with a string value. It converts to and from a
 * JSON object with TYPE and VALUE properties, and ComposeNodeEmitter carries the type as a name.
 */
package app.core;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public interface PushChannel
{
    void setEnabled(boolean enabled);
    boolean isEnabled();

    String getId();

    void setTitle(String title);
    String getName();

    void setDescription(String description);
    String getDescription();

    String getLanguage();
    void setLanguage(String language);
    int getPriority();
    int getType();

    void setEntries(@NonNull List<KeyValueEntry> list);
    ArrayList<KeyValueEntry> getEntries();

    void setReportTypes(ArrayList arrayList);
    ArrayList<ReportType> getReportTypes();

    public final static class KeyValueEntry
    {
        public final int type;
        public final String value;

        public KeyValueEntry(int type, String value)
        {
            this.type = type;
            this.value = value;
        }

        /**
         * Throws if TYPE or VALUE is absent, because Gson's get returns null for a missing member;
         * the TYPE name is turned back into an int.
         */
        public static KeyValueEntry fromJson(JsonObject json)
        {
            return new KeyValueEntry(ComposeNodeEmitter.fromName(json.get("TYPE").getAsString()), json.get("VALUE").getAsString());
        }

        /**
         * Unwraps the other JSON object type into Gson's form and parses it the same way.
         */
        public static KeyValueEntry fromJson(JsonObject2 json)
        {
            return fromJson(json.gson());
        }

        public int getKey()
        {
            return type;
        }

        public JsonObject toJson()
        {
            JsonObject json = new JsonObject();
            json.addProperty("TYPE", ComposeNodeEmitter.toName(type));
            json.addProperty("VALUE", value);
            return json;
        }

        public final boolean equals(Object obj)
        {
            if(obj instanceof KeyValueEntry)
            {
                // Two entries are equal when their types match and their values are equal strings.
                return ((KeyValueEntry) (obj)).type == type && value.equals(((KeyValueEntry) (obj)).value);
            } else
            {
                return false;
            }
        }

        /**
         * Consistent with equals: combines type and value.
         */
        public final int hashCode()
        {
            // Combines the same two fields that equals compares, so equal entries get equal hash
            // codes.
            return 31 * type + (value == null ? 0 : value.hashCode());
        }

        public final String toString()
        {
            // The text form is the JSON object from toJson, holding the TYPE and VALUE properties.
            return toJson().toString();
        }
    }

    enum ReportType{
        UNDEF,
        DETAILS_JOURNEY,
        DETAILS_CONNECTION,
        DETAILS_INTERVAL,
        STATISTICS_REGION,
        STATISTICS_LINE,
        STATISTICS_STOP,
        STATISTICS_ORGANISATION,
        FEED_RSS,
        FEED_TWITTER,
        INCOMP
    }

}
