package de.talnolor.data.request.connection.groups;

/**
 * A selection of the connection groups' bit mask (a product or comfort choice), with its name and
 * icon.
 */
public final class SelectionGroupConfiguration {
    public int bitIndex;
    public String name;
    public String icon;
}
