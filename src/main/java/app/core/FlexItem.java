/*
 * Parcelable description of one child's flex layout settings: size bounds, margins, order, grow
 * and shrink factors, basis percent and wrap flag. Only the minimum width and height have setters;
 * every other property is read-only here.
 */
package app.core;

import android.os.Parcelable;

public interface FlexItem extends Parcelable {
    void setMinWidth(int minWidth);

    int getAlignSelf();

    int getMinWidth();

    int getMinHeight();

    int getMaxWidth();

    int getMaxHeight();

    int getHeight();

    int getOrder();

    int getWidth();

    int getMarginLeft();

    float getFlexGrow();

    int getMarginTop();

    int getMarginRight();

    void setMinHeight(int minHeight);

    float getFlexShrink();

    float getFlexBasisPercent();

    boolean isWrapBefore();

    int getMarginBottom();
}
