/*
 * AutoValue value type for one logging request. It holds optional client and network details, an
 * SDK version, a token and a list of log events encoded under the field name logEvent, plus
 * required wall-clock and uptime timestamps in milliseconds.
 */
package app.core;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.firebase.encoders.annotations.Encodable;

import java.util.List;

@AutoValue
public abstract class EventPayload {
    @Nullable
    public abstract ClientDetails getClientInfo();

    @Encodable.Field(name = "logEvent")
    @Nullable
    public abstract List<LoggedEvent> getLogEvents();

    @Nullable
    public abstract Integer getSdkVersion();

    @Nullable
    public abstract String getToken();

    @Nullable
    public abstract NetworkDetails getNetworkInfo();

    public abstract long getEventTimeMs();

    public abstract long getEventUptimeMs();
}
