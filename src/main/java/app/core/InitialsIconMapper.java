/*
 * Function that turns a string of initials into a Drawable. It asks the resource provider for an
 * icon and loads it with the stored context. When no icon exists, it falls back to the placeholder
 * emoji drawable.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.graphics.drawable.Icon;

import androidx.core.content.ContextCompat;

import de.talnolor.data.history.SmartLocationResourceProvider;

/**
 * Maps initials to their icon drawable, with a placeholder if there is no icon.
 */
public final class InitialsIconMapper implements Function1 {

    public final SmartLocationResourceProvider resourceProvider;

    public final Context context;

    public InitialsIconMapper(SmartLocationResourceProvider smartLocationResourceProvider, Context context) {
        this.resourceProvider = smartLocationResourceProvider;
        this.context = context;
    }

    @Override
    public final Object invoke(Object str) {
        // The argument is cast to String, so any other input type throws ClassCastException.
        String smartLocationName = (String) str;
        Icon icon = this.resourceProvider.getIconForInitials(smartLocationName);
        // The icon's drawable is loaded again on every call; nothing is cached here.
        return icon != null ? icon.loadDrawable(this.context) : ContextCompat.getDrawable(this.context, de.talnolor.android.R.drawable.haf_emoji_placeholder);
    }
}
