package app.core;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

/**
 * The tracking definitions (res/xml/haf_tracking.xml): which events, screens and external events
 * are tracked, under which output names and parameters, and which internal message kinds are on
 * ({@code <enable name="internal-error"/>}).
 */
public final class TrackingDefinitions {
    private final Map<String, XmlElement> elements = new HashMap<>();
    private final Map<String, Boolean> enabled = new HashMap<>();

    public TrackingDefinitions(XmlElement root) {
        for (XmlElement child : root.children) {
            if ("enable".equals(child.name)) {
                enabled.put(child.getAttribute("name"), !"false".equals(child.getAttribute("value")));
                continue;
            }
            String id = child.name + ':' + child.getAttribute("key");
            XmlElement first = elements.get(id);
            if (first == null) {
                elements.put(id, child);
            } else {
                while (first.next != null) {
                    first = first.next;
                }
                first.next = child;
            }
        }
    }

    /** The definitions of the app's resource; none when it has none. */
    public static TrackingDefinitions load(Context context) {
        int id = context.getResources().getIdentifier("haf_tracking", "xml", context.getPackageName());
        if (id != 0) {
            try (XmlResourceParser parser = context.getResources().getXml(id)) {
                while (parser.next() != XmlPullParser.START_TAG) {
                    // skip to the root element
                }
                return new TrackingDefinitions(XmlElement.read(parser));
            } catch (Exception e) {
                Log.e("TRACKING", "Unreadable tracking definitions", e);
            }
        }
        return new TrackingDefinitions(new XmlElement("tracking"));
    }

    public XmlElement findElement(String type, String key) {
        return elements.get(type + ':' + key);
    }

    public boolean isEnabled(String name) {
        Boolean value = enabled.get(name);
        return value != null && value;
    }
}
