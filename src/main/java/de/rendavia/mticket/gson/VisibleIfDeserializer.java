/*
 * Maps a d13 node to a VisibleIf for the ViewType given to the constructor, choosing by its "type"
 * value. always and never create new objects, on_demand returns the ViewType's own instance, and
 * condition builds a VisibleIfCondition from the pattern and field members. Any other input gives
 * null.
 */
package de.rendavia.mticket.gson;

import androidx.annotation.NonNull;

import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.helper.RegexFormatter;
import de.rendavia.mticket.view.viewtypes.ViewType;
import de.rendavia.mticket.view.viewtypes.content.VisibleIf;
import de.rendavia.mticket.view.viewtypes.content.VisibleIfAlways;
import de.rendavia.mticket.view.viewtypes.content.VisibleIfCondition;
import de.rendavia.mticket.view.viewtypes.content.VisibleIfNever;

import app.core.b13;
import app.core.c13;
import app.core.d13;
import app.core.d23;
import app.core.i23;

import java.lang.reflect.Type;
import java.util.regex.Pattern;

/**
 * Deserializes the "visible if" object of a view type.
 *
 * @see de.rendavia.mticket.view.viewtypes.content.VisibleIf
 * @see de.rendavia.mticket.view.viewtypes.content.VisibleIfAlways
 * @see de.rendavia.mticket.view.viewtypes.content.VisibleIfNever
 * @see de.rendavia.mticket.view.viewtypes.content.VisibleIfCondition
 */
public class VisibleIfDeserializer implements c13<VisibleIf> {

    private static final String TAG = "VisibleIfDeserializer";

    public static final String FIELD_EQUAL_TO_FIELD = "field";
    public static final String FIELD_PATTERN = "pattern";

    private ViewType mViewType;

    /**
     *
     * @param viewType not null
     */
    public VisibleIfDeserializer(@NonNull ViewType viewType) {
        // The check runs even with @NonNull, because that annotation does not stop a null at
        // runtime.
        if (viewType == null) {
            throw new IllegalArgumentException("viewType can not be null");
        }
        mViewType = viewType;
    }

    @Override
    public VisibleIf deserialize(d13 json, Type typeOfT, b13 context) {

        // Returns null unless json is a d23 and its "type" member passes the i23 check.
        if (json instanceof d23) {
            d23 jsonTree = json.l();
            if (jsonTree.B("type") &&
                    jsonTree.w("type") instanceof i23) {

                String type = jsonTree.w("type").o();

                if ("always".equals(type)) {
                    return new VisibleIfAlways(mViewType);
                } else if ("never".equals(type)) {
                    return new VisibleIfNever(mViewType);
                } else if ("on_demand".equals(type)) {
                    return mViewType.getVisibleIfOnDemand();
                } else if ("condition".equals(type)) {
                    // The pattern member is converted by RegexFormatter before the condition is
                    // built.
                    String regExpCondition = jsonTree.w(FIELD_PATTERN).o();
                    String field = jsonTree.w(FIELD_EQUAL_TO_FIELD).o();

                    // replace with reg exp that that can be undrstood by java
                    Pattern pattern = RegexFormatter.createPatternFromPHP(regExpCondition);
                    return new VisibleIfCondition(mViewType, pattern, field);
                } else {
                    // An unknown type is only logged, and the method goes on to return null.
                    LogCat.e(TAG, "deserialize: unkown type=" + type);
                }
            }
        }

        return null;
    }
}
