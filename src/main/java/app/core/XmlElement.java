package app.core;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An element of a definitions XML file: its tag name, attributes and child elements. {@link #next}
 * links an element to a later one with the same tag and key, which continues its definition.
 */
public final class XmlElement {
    public final String name;
    public final List<XmlElement> children = new ArrayList<>();
    public XmlElement next;
    private final Map<String, String> attributes = new HashMap<>();

    public XmlElement(String name) {
        this.name = name;
    }

    public String getAttribute(String attributeName) {
        return attributes.get(attributeName);
    }

    /** Reads the element the parser stands at (a START_TAG), with everything inside it. */
    public static XmlElement read(XmlPullParser parser) throws XmlPullParserException, IOException {
        XmlElement element = new XmlElement(parser.getName());
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            element.attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
        }
        int type;
        while ((type = parser.next()) != XmlPullParser.END_TAG && type != XmlPullParser.END_DOCUMENT) {
            if (type == XmlPullParser.START_TAG) {
                element.children.add(read(parser));
            }
        }
        return element;
    }
}
