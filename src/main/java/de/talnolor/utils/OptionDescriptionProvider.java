package de.talnolor.utils;

/**
 * Describes the options of a request that differ from their defaults, as one line of text; empty
 * when there are none.
 */
public interface OptionDescriptionProvider {
    String getOptionsDescription();
}
