/*
 * Builds nested markup tags as a small tree and prints the tree through toString. Each tag has an
 * attribute map and a list of children, which are strings or other tags. The static SUPPORTED_TAGS
 * list names the tags that the handler accepts. isSupportedTag is how TalnolorTagHandler decides
 * which tags to process.
 */
package de.talnolor.utils;

import app.core.StringBuilders;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Builds markup such as <SIGNET BG_COLOR="-16777216">ICE</SIGNET>, which TalnolorTagHandler turns
 * into spans. Colour values must be decimal ints because the handler reads them with
 * Integer.parseInt.
 */
public class TalnolorTag {
    /* list with supported tags */
    public static final ArrayList SUPPORTED_TAGS = new ArrayList<>();
    public static final String TAG_SIGNET = "SIGNET";
    public static final String TAG_HIGHLIGHT = "HIGHLIGHT";

    static {
        SUPPORTED_TAGS.add(TAG_SIGNET);
        SUPPORTED_TAGS.add(TAG_HIGHLIGHT);
    }

    /* supported attributes by signet */
    public static final String ATTR_BG_COLOR = "BG_COLOR";
    public static final String ATTR_FG_COLOR = "FG_COLOR";
    public static final String ATTR_BG_RESOURCE = "BG_RESOURCE";
    public static final String ATTR_BORDER_COLOR = "BORDER_COLOR";

    static {
        List<String> supportedAttributes = new ArrayList<>();
        supportedAttributes.add(ATTR_BG_COLOR);
        supportedAttributes.add(ATTR_FG_COLOR);
        supportedAttributes.add(ATTR_BG_RESOURCE);
        supportedAttributes.add(ATTR_BORDER_COLOR);
    }

    public final String tagName;
    /**
     * Holds Strings and TalnolorTags in insertion order; both kinds print through toString.
     */
    public final ArrayList contents;
    public final HashMap attributes;

    public TalnolorTag(String tagName) {
        this.tagName = tagName;

        contents = new ArrayList();
        attributes = new HashMap();
    }

    /**
     * @param tagName the name of a tag
     * @return true if tag is supported by API, false otherwise
     */
    public static boolean isSupportedTag(String tagName) {
        // The match is exact and case-sensitive, so "SIGNET" is supported while "signet" is not.
        return SUPPORTED_TAGS.contains(tagName);
    }

    public TalnolorTag addAttribute(String attribute, String value) {
        attributes.put(attribute, value);
        return this;
    }

    public TalnolorTag addContent(String content) {
        contents.add(content);
        return this;
    }

    public TalnolorTag addContent(TalnolorTag tag) {
        contents.add(tag);
        return this;
    }

    @Override
    public String toString() {
        String attributesString = "";
        String contentString = "";

        // Attributes come from a HashMap, so their order in the output is not fixed.
        Iterator i = attributes.entrySet().iterator();
        while (i.hasNext()) {
            Map.Entry<String, String> e = (Map.Entry<String, String>) i.next();
            attributesString = StringBuilders.newBuilder(attributesString).append(String.format(Locale.getDefault(), " %s=\"%s\"", e.getKey(), e.getValue()))
                    .toString();
        }
        Iterator iterator = contents.iterator();
        while (iterator.hasNext()) {
            // Children are joined through toString, so nested tags print recursively.
            contentString = StringBuilders.newBuilder(contentString).append(iterator.next().toString())
                    .toString();
        }

        // For example, new TalnolorTag("SIGNET").addAttribute("BG_COLOR", "1").addContent("ICE")
        // prints <SIGNET BG_COLOR="1">ICE</SIGNET>.
        return String.format(Locale.getDefault(), "<%s%s>%s</%s>", tagName, attributesString, contentString, tagName);
    }
}
