package de.talnolor.utils;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.NonNull;

import de.talnolor.common.R;
import de.talnolor.data.ConSection;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.Journey;
import de.talnolor.data.StyledLine;
import de.talnolor.data.StyledProductIcon;

/**
 * This is an extended version of {@link ProductResourceProvider}. It provides a {@link StyledLine}, which is preferred over the
 * individual values from the {@link ProductResourceProvider}. If no {@link StyledLine} is available, it also provides all fallback
 * values via {@link ProductResourceProvider} functions.
 */
public class StyledLineResourceProvider extends ProductResourceProvider {
    /**
     * Assigned in every constructor, and the walking constructor builds its own fallback style, so
     * the getters read it without null checks.
     */
    @NonNull
    public final StyledLine styledLine;

    /**
     * Constructor for a resource provider, that should be used in context of {@link ConSection}.
     *
     * @param context Android context
     * @param section The {@link ConSection}, which contains all {@link StyledLine}s
     * @param styledLine Either {@link ConSection#getOverviewStyle()} or {@link ConSection#getDetailStyle()}
     */
    public StyledLineResourceProvider(@NonNull Context context, ConSection section, @NonNull StyledLine styledLine) {
        // The section supplies the product values that the getters fall back to when the style
        // asks for it.
        super(context, section);
        this.styledLine = styledLine;
    }

    /**
     * Constructor for a resource provider, that should be used in context of {@link Journey}.
     *
     * @param context Android context
     * @param journey The {@link Journey}, which does contain all {@link StyledLine}s
     * @param styledLine The style of the {@link Journey}, e.g. {@link Journey#getDetailStyle()}
     */
    public StyledLineResourceProvider(@NonNull Context context, Journey journey, @NonNull StyledLine styledLine) {
        // The journey supplies the product values that the getters fall back to when the style
        // asks for it.
        super(context, journey);
        this.styledLine = styledLine;
    }

    /**
     * Static creator for the special use case of walking.
     *
     * @param context Android context
     * @return {@link StyledLineResourceProvider}
     */
    public static StyledLineResourceProvider forChange(@NonNull Context context) {
        // Uses the context-only constructor, so the provider is keyed to the walking product and
        // carries a dotted fallback style.
        return new StyledLineResourceProvider(context);
    }

    /**
     * Static creator for the styles from details view of a {@link ConSection}.
     *
     * @param context Android context
     * @param section The {@link ConSection}
     * @return {@link StyledLineResourceProvider}
     */
    public static StyledLineResourceProvider forDetails(@NonNull Context context, ConSection section) {
        // Same section as forOverview, but the details style is used, so the two views can draw
        // the same section differently.
        return new StyledLineResourceProvider(context, section, section.getDetailStyle());
    }

    /**
     * Static creator for the styles from overview a {@link ConSection}.
     *
     * @param context Android context
     * @param section The {@link ConSection}
     * @return {@link StyledLineResourceProvider}
     */
    public static StyledLineResourceProvider forOverview(@NonNull Context context, ConSection section) {
        return new StyledLineResourceProvider(context, section, section.getOverviewStyle());
    }

    /**
     * Get resources for the end icon, use same resource provider, if no product specific icon available.
     *
     * @return {@link ProductResourceProvider}
     */
    public ProductResourceProvider getEndIconResources() {
        // On fallback the provider itself serves the icon from its product values instead of an
        // icon from the style.
        if (styledLine.isFallbackNeeded()) {
            // fallback to a ProductResourceProvider, because no StyledLine
            return this;
        }

        StyledProductIcon icon = styledLine.getEndIcon();
        // A new provider is built on each call and wraps only the style's end icon.
        return new ProductResourceProvider(getContext(), icon);
    }

    /**
     * Get the line color from the style. If not available, use the color of this resource provider.
     *
     * @return Color of line
     */
    public int getLineBackgroundColor() {
        // The fallback path mirrors the product provider's colors, except for a white background.
        if (styledLine.isFallbackNeeded()) {
            // fallback to a ProductResourceProvider, because no StyledLine
            if (getBackgroundColor() == Color.WHITE) {
                return getForegroundColor();
            }
            return getBackgroundColor();
        }
        return styledLine.getBackgroundColor();
    }

    /**
     * Get the line border color from the style. If not available, use the color of this resource provider.
     *
     * @return Color of line border
     */
    public int getLineBorderColor() {
        // On fallback the product border color is used, which may differ from the fallback
        // background chosen above.
        if (styledLine.isFallbackNeeded()) {
            // fallback to a ProductResourceProvider, because no StyledLine
            return getBorderColor();
        }
        return styledLine.getBorderColor();
    }

    /**
     * Get the line style from the style.
     *
     * @return Line style
     */
    public TalnolorDataTypes.LineStyle getLineStyle() {
        // No fallback check: the line type always comes from the style, which is DOTTED for the
        // walking provider.
        return styledLine.getLineType();
    }

    /**
     * Get resources for the start icon, use same resource provider, if no product specific icon available.
     *
     * @return {@link ProductResourceProvider}
     */
    public ProductResourceProvider getStartIconResources() {
        // Same fallback rule as getEndIconResources: the provider itself serves the icon.
        if (styledLine.isFallbackNeeded()) {
            // fallback to a ProductResourceProvider, because no StyledLine
            return this;
        }

        StyledProductIcon icon = styledLine.getStartIcon();
        return new ProductResourceProvider(getContext(), icon);
    }

    /**
     * Dedicated creator for the walking. Provides a fallback StyledLine.
     *
     * @param context Android context
     */
    public StyledLineResourceProvider(@NonNull Context context) {
        // The product key is read from a string resource, so walking is styled like any other
        // product key.
        super(context, context.getResources().getString(R.string.haf_prodkey_walk));
        // A fallback style with empty texts, so the getters use the product values, while the line
        // type stays DOTTED.
        styledLine = StyledLine.fallbackStyle("", "", "", TalnolorDataTypes.LineStyle.DOTTED);
    }

    /**
     * Static creator for the styles from details view of a {@link Journey}.
     *
     * @param context Android context
     * @param journey The {@link Journey}
     * @return {@link StyledLineResourceProvider}
     */
    public static StyledLineResourceProvider forDetails(@NonNull Context context, Journey journey) {
        return new StyledLineResourceProvider(context, journey, journey.getDetailStyle());
    }

}
