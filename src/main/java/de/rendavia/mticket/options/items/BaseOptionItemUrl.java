package de.rendavia.mticket.options.items;

/**
 * An option that opens an address: its "url" comes with the item from the option file.
 */
public abstract class BaseOptionItemUrl extends BaseOptionItem
{
    protected String url;

    public String getUrl()
    {
        return url;
    }
}
