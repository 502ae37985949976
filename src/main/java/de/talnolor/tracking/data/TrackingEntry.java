/*
 * Builds named tracking entries, each a name plus an ordered list of TrackingParam key/value
 * pairs, either from XML configuration elements or from plain string maps. readName supplies names
 * from elements: the "out" attribute, or "key" when "out" is empty. The XML factory walks an
 * element and its siblings, keeps only "param" children whose key appears in the supplied map, and
 * may swap values through "value-replacement" children. The wildcard factory then fills "*" in the
 * name. The map-based factories copy each map pair as a param in the map's iteration order.
 */
package de.talnolor.tracking.data;

import app.core.XmlElement;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TrackingEntry implements Serializable {
    private static final long serialVersionUID = -160756001785435842L;

    public final ArrayList<TrackingParam> params;
    public String name;

    public TrackingEntry(final String name) {
        this.name = name;
        this.params = new ArrayList<>();
    }

    public List<TrackingParam> getParams() {
        return params;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    /**
     * Falls back to "key" when "out" is null or empty, so an element with out="" and key="search"
     * yields "search".
     */
    public static String readName(final XmlElement element) {
        final String out = element.getAttribute("out");
        return (out == null || out.length() <= 0) ? element.getAttribute("key") : out;
    }

    public static TrackingEntry createFrom(final XmlElement entry, final Map<String, String> params) {
        final TrackingEntry trackingEntry = new TrackingEntry(readName(entry));

        // An empty map skips the XML walk entirely, giving an entry with no params.
        if (params.size() > 0) {
            XmlElement node = entry;
            // Visits the given element and then every later sibling reached through next, so
            // params declared on following elements are collected into the same entry.
            do {
                for (XmlElement entryTrackingParam : node.children) {
                    if ("param".equals(entryTrackingParam.name)) {
                        String value = params.get(entryTrackingParam.getAttribute("key"));
                        // Params whose key is absent from the map stay null here and are never
                        // added.
                        if (value != null) {
                            for (XmlElement entryValueReplacement : entryTrackingParam.children) {
                                // Replacements are checked in order against the current value, so
                                // they can chain: with value "A" and replacements A to B, then B
                                // to C, the result is "C".
                                if ("value-replacement".equals(entryValueReplacement.name) && value.equals(entryValueReplacement.getAttribute("key"))) {
                                    value = readName(entryValueReplacement);
                                }
                            }
                        }
                        if (value != null) {
                            // The param is named by the param element's readName, not by its
                            // lookup key, so "out" can rename it.
                            final TrackingParam trackingParam = new TrackingParam(readName(entryTrackingParam), value);
                            trackingEntry.params.add(trackingParam);
                        }
                    }
                }
            } while ((node = node.next) != null);
        }

        return trackingEntry;
    }

    public static TrackingEntry createFromWildcard(final XmlElement entry, final String cookieValue, final Map<String, String> params) {
        final TrackingEntry trackingEntry = createFrom(entry, params);

        // Every "*" in the name becomes the cookie value lowercased with Locale.ROOT and with
        // underscores turned into hyphens; for example "banner-*" with "DE_AT" becomes
        // "banner-de-at".
        trackingEntry.setName(trackingEntry.getName().replace("*", cookieValue.toLowerCase(Locale.ROOT).replace("_", "-")));

        return trackingEntry;
    }

    public static TrackingEntry createFrom(final XmlElement entry, final String loyaltyId, final Map<String, String> loyaltyData) {
        // The name gets a hyphen and the loyalty id appended; for example key "loyalty" with id
        // "42" gives "loyalty-42".
        final TrackingEntry trackingEntry = new TrackingEntry(readName(entry) + '-' + loyaltyId);

        for (final String key : loyaltyData.keySet()) {
            final TrackingParam trackingParam = new TrackingParam(key, loyaltyData.get(key));
            trackingEntry.params.add(trackingParam);
        }

        return trackingEntry;
    }

    public static TrackingEntry createFrom(final String trackId, final Map<String, String> params) {
        final TrackingEntry trackingEntry = new TrackingEntry(trackId);

        for (final Map.Entry<String, String> param : params.entrySet()) {
            final TrackingParam trackingParam = new TrackingParam(param.getKey(), param.getValue());
            trackingEntry.params.add(trackingParam);
        }

        return trackingEntry;
    }

}
