/*
 * Resolves drawables for message icons and nearby-location icons by name, adding the haf_ prefix
 * to the icon names the data carries.
 */
package de.talnolor.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;

import de.talnolor.common.R;
import de.talnolor.data.Message;

import app.core.NearbyLocation;

import java.util.Locale;

public class ImageUtils {
    public static Drawable getMessageIconByType(Context ctx, Message message) {
        return GraphicUtils.getDrawableOrNull(ctx, getMessageIconResIdByType(ctx, message));
    }

    @DrawableRes
    public static int getMessageIconResIdByType(Context ctx, Message message) {
        // A null message or a null icon name passes a null name, with the unknown-info drawable
        // handed over as the fallback id.
        String messageIconName = null;
        if (message != null && message.getIconName() != null)
            messageIconName = "haf_" + message.getIconName();
        return GraphicUtils.getIconResIdByName(ctx, messageIconName, R.drawable.haf_attr_info_unknown);
    }

    public static Drawable getNavigationIcon(Context ctx, NearbyLocation l) {
        if (l.getIconId() != null) {
            String iconName = "haf_" + l.getIconId();
            // Drawable resource names are lower case, and Locale.ROOT keeps the result independent
            // of the device language.
            iconName = iconName.toLowerCase(Locale.ROOT);
            return GraphicUtils.getDrawableByName(ctx, iconName);
        }
        return null;
    }
}
