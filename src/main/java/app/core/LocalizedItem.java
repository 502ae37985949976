package app.core;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * A push channel as the channel storage keeps it (id, name, address, active flag, type code,
 * subscription types, language and options). It is the {@link PushChannel} the requests take:
 * PushChannel's names read and write the same values.
 */
public interface LocalizedItem extends PushChannel {
    boolean isActive();

    void setActive(boolean active);

    void setOptions(@NonNull List<KeyValueEntry> list);

    ArrayList<KeyValueEntry> getOptions();

    String getAddress();

    void setAddress(String address);

    /** The channel type code, see {@link PushChannelUtils#pushChannelTypeName(int)}. */
    int getType();

    void setLanguage(String language);

    void setSubscriptionTypes(ArrayList arrayList);

    ArrayList<ReportType> getSubscriptionTypes();

    @Override
    default void setEnabled(boolean enabled) { setActive(enabled); }

    @Override
    default boolean isEnabled() { return isActive(); }

    @Override
    default void setTitle(String title) { }

    @Override
    default void setDescription(String description) { }

    /** The channel's own name is its description. */
    @Override
    default String getDescription() { return getName(); }

    @Override
    default int getPriority() { return 0; }

    @Override
    default void setEntries(@NonNull List<KeyValueEntry> list) { setOptions(list); }

    @Override
    default ArrayList<KeyValueEntry> getEntries() { return getOptions(); }

    @Override
    default void setReportTypes(ArrayList arrayList) { setSubscriptionTypes(arrayList); }

    @Override
    default ArrayList<ReportType> getReportTypes() { return getSubscriptionTypes(); }
}
