/*
 * Holds one push channel's data behind the LocalizedItem interface. Id, name and type are fixed at
 * construction. Address, active flag, language, subscription types and options can change. The
 * lists handed to the constructor are kept as given. Both list setters store a fresh ArrayList
 * copy, so later changes to the caller's list do not reach the channel.
 */
package app.core;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * A push channel as read from the channel storage's "channels" table or from the server.
 */
public final class ChannelData implements LocalizedItem {
    private final String id;
    private final String name;
    private String address;
    private boolean active;
    private final int type;
    private ArrayList<ReportType> subscriptionTypes;
    private String language;
    private ArrayList<KeyValueEntry> options;

    public ChannelData(String id, String name, String address, boolean active, int type,
                       ArrayList<ReportType> subscriptionTypes, String language, ArrayList<KeyValueEntry> options) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.active = active;
        this.type = type;
        this.subscriptionTypes = subscriptionTypes;
        this.language = language;
        this.options = options;
    }

    @Override
    public String getId() { return id; }

    @Override
    public String getName() { return name; }

    @Override
    public String getAddress() { return address; }

    @Override
    public void setAddress(String address) { this.address = address; }

    @Override
    public boolean isActive() { return active; }

    @Override
    public void setActive(boolean active) { this.active = active; }

    @Override
    public int getType() { return type; }

    @Override
    public String getLanguage() { return language; }

    @Override
    public void setLanguage(String language) { this.language = language; }

    /**
     * Returns the stored list itself, so changes made through it reach this channel.
     */
    @Override
    public ArrayList<ReportType> getSubscriptionTypes() { return subscriptionTypes; }

    @Override
    public void setSubscriptionTypes(ArrayList arrayList) { subscriptionTypes = new ArrayList<ReportType>(arrayList); }

    @Override
    public ArrayList<KeyValueEntry> getOptions() { return options; }

    /**
     * A null list makes the ArrayList copy constructor throw NullPointerException.
     */
    @Override
    public void setOptions(@NonNull List<KeyValueEntry> list) { options = new ArrayList<>(list); }
}
