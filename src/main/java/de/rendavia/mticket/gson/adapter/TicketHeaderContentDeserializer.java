/*
 * Reads ticket header JSON in two steps: HeaderDeserializer picks the header class, and the outer
 * deserializer maps each content's "type" string to one of ten content classes. Both read the type
 * through typeOf. Both then give the chosen concrete class back to Gson's context, so the actual
 * field mapping stays with Gson.
 */
package de.rendavia.mticket.gson.adapter;

import de.rendavia.mticket.model.ticket.BaseTicketHeader;
import de.rendavia.mticket.model.ticket.TicketHeader;
import de.rendavia.mticket.model.ticket.TicketHeader2;
import de.rendavia.mticket.model.ticket.TicketHeaderContent;
import de.rendavia.mticket.model.ticket.TicketHeaderContentAnalogClock;
import de.rendavia.mticket.model.ticket.TicketHeaderContentColor;
import de.rendavia.mticket.model.ticket.TicketHeaderContentCountDown;
import de.rendavia.mticket.model.ticket.TicketHeaderContentCountUp;
import de.rendavia.mticket.model.ticket.TicketHeaderContentGradient;
import de.rendavia.mticket.model.ticket.TicketHeaderContentImage;
import de.rendavia.mticket.model.ticket.TicketHeaderContentImageAnimated;
import de.rendavia.mticket.model.ticket.TicketHeaderContentImageGyroscope;
import de.rendavia.mticket.model.ticket.TicketHeaderContentSecurityDots;
import de.rendavia.mticket.model.ticket.TicketHeaderContentText;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

/**
 * Type adapter for {@link TicketHeaderContent}: "type" selects the class. Unknown types (and
 * "inherit") give null, which the header mergers fill from the global header.
 */
public class TicketHeaderContentDeserializer implements JsonDeserializer<TicketHeaderContent> {

    @Override
    public TicketHeaderContent deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) {
        // The element is only inspected here. A missing, non-primitive or unmapped type ends at
        // null without Gson reading the element at all.
        Class<? extends TicketHeaderContent> contentClass = contentClass(typeOf(jsonElement));
        // Example: {"type":"image", ...} becomes a TicketHeaderContentImage filled from the fields
        // of that same object.
        return contentClass == null ? null : context.deserialize(jsonElement, contentClass);
    }

    private static Class<? extends TicketHeaderContent> contentClass(String type) {
        if (type == null) {
            return null;
        }
        // Matching is exact and case sensitive, so "Text" or " text" reach default and give null.
        switch (type) {
            case "text": return TicketHeaderContentText.class;
            case "countdown_security_method": return TicketHeaderContentCountDown.class;
            case "countup_security_method": return TicketHeaderContentCountUp.class;
            case "color": return TicketHeaderContentColor.class;
            case "gradient_color": return TicketHeaderContentGradient.class;
            case "analog_clock": return TicketHeaderContentAnalogClock.class;
            case "image": return TicketHeaderContentImage.class;
            case "animated_image": return TicketHeaderContentImageAnimated.class;
            case "gyroscope_image": return TicketHeaderContentImageGyroscope.class;
            case "security_dots": return TicketHeaderContentSecurityDots.class;
            default: return null;
        }
    }

    /**
     * Returns null for arrays, JSON null, objects without "type", and a "type" that is itself an
     * object or array. A numeric type comes back as its text, so it matches no case above.
     */
    static String typeOf(JsonElement jsonElement) {
        if (jsonElement instanceof JsonObject) {
            JsonElement jsonType = jsonElement.getAsJsonObject().get("type");
            if (jsonType instanceof JsonPrimitive) {
                return jsonType.getAsString();
            }
        }
        return null;
    }

    /** Type adapter for {@link BaseTicketHeader}: type "eos2.0" is a {@link TicketHeader2}, any other a {@link TicketHeader}. */
    public static class HeaderDeserializer implements JsonDeserializer<BaseTicketHeader> {
        @Override
        public BaseTicketHeader deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) {
            // Anything but an object, including JSON null, an array or a bare string, gives null
            // without an error.
            if (!(jsonElement instanceof JsonObject)) {
                return null;
            }
            // Unlike a content, a header whose type is missing or unknown is still read, as
            // TicketHeader, rather than turned into null.
            return context.deserialize(jsonElement,
                    TicketHeader2.TYPE.equals(typeOf(jsonElement)) ? TicketHeader2.class : TicketHeader.class);
        }
    }
}
