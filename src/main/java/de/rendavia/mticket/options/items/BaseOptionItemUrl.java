package de.rendavia.mticket.options.items;

/** An option item that leads to a web address, given as "url" in the option file. */
public abstract class BaseOptionItemUrl extends BaseOptionItem {

    protected String url;
}
