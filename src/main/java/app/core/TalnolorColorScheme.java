/*
 * Holds seven colors as raw long values of Compose Color, with value equality. equals compares the
 * fields in declaration order through Color.equals_impl0, hashCode folds them with factor 31, and
 * toString prints each through Color.toString_impl under the label TalnolorColors. All three use
 * every field, so a new color must be added to them and to the constructor.
 */
package app.core;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.graphics.Color;

import unnamed.OptionalTextAppender;

@StabilityInferred(parameters = 0)
public final class TalnolorColorScheme {
    public final long primaryText;
    public final long primaryDark;
    public final long darkText;
    public final long actionbarBackground;
    public final long contentBackground;
    public final long windowBackground;
    public final long overlay;

    /**
     * All seven parameters are longs, so swapped arguments compile silently; keep the declared
     * order.
     */
    public TalnolorColorScheme(long primaryText, long primaryDark, long darkText, long actionbarBackground, long contentBackground, long windowBackground, long overlay) {
        this.primaryText = primaryText;
        this.primaryDark = primaryDark;
        this.darkText = darkText;
        this.actionbarBackground = actionbarBackground;
        this.contentBackground = contentBackground;
        this.windowBackground = windowBackground;
        this.overlay = overlay;
    }

    @Override
    public final boolean equals(Object o) {
        // Identity shortcut; the instanceof check below also returns false for null.
        if (this == o) {
            return true;
        }
        if (!(o instanceof TalnolorColorScheme)) {
            return false;
        }
        TalnolorColorScheme other = (TalnolorColorScheme) o;
        // Compares through Color.equals_impl0 rather than ==, one color at a time, stopping at the
        // first difference.
        if (!Color.equals_impl0(primaryText, other.primaryText)) {
            return false;
        }
        if (!Color.equals_impl0(primaryDark, other.primaryDark)) {
            return false;
        }
        if (!Color.equals_impl0(darkText, other.darkText)) {
            return false;
        }
        if (!Color.equals_impl0(actionbarBackground, other.actionbarBackground)) {
            return false;
        }
        if (!Color.equals_impl0(contentBackground, other.contentBackground)) {
            return false;
        }
        if (!Color.equals_impl0(windowBackground, other.windowBackground)) {
            return false;
        }
        if (!Color.equals_impl0(overlay, other.overlay)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Seeds the running hash with the first color's hash times 31, then passes it through
        // ColorHashing.combine for each middle color.
        int hash = Color.hashCode_impl(primaryText) * 31;
        hash = ColorHashing.combine(primaryDark, hash, 31);
        hash = ColorHashing.combine(darkText, hash, 31);
        hash = ColorHashing.combine(actionbarBackground, hash, 31);
        hash = ColorHashing.combine(contentBackground, hash, 31);
        hash = ColorHashing.combine(windowBackground, hash, 31);
        // The last color's hash is added to the running value without a further factor.
        return Color.hashCode_impl(overlay) + hash;
    }

    @Override
    public final String toString() {
        // Builds TalnolorColors(primaryText=..., primaryDark=..., ..., overlay=...) by alternating
        // labels and color strings, closing with a parenthesis.
        StringBuilder sb = StringPrefixBuilder.start("TalnolorColors(primaryText=", Color.toString_impl(this.primaryText), ", primaryDark=", Color.toString_impl(this.primaryDark), ", darkText=");
        StringBuilderAppender.appendPairs(sb, Color.toString_impl(this.darkText), ", actionbarBackground=", Color.toString_impl(this.actionbarBackground), ", contentBackground=");
        StringBuilderAppender.appendPairs(sb, Color.toString_impl(this.contentBackground), ", windowBackground=", Color.toString_impl(this.windowBackground), ", overlay=");
        return OptionalTextAppender.appendAndBuild(sb, Color.toString_impl(this.overlay), ")");
    }


}
