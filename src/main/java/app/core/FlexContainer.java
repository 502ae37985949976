/*
 * Contract that a flex-style container exposes to code that measures its children and arranges
 * them into lines. It covers item access by index and in reordered form, direction, alignment and
 * justification values, the list of computed flex lines, size totals, child measure specs and
 * padding on every side.
 */
package app.core;

import android.view.View;

import java.util.List;

public interface FlexContainer {
    int getFlexItemCount();

    View getFlexItemAt(int i);

    int getFlexDirection();

    int getAlignItems();

    void setFlexLines(List<FlexLineInfo> list);

    List<FlexLineInfo> getFlexLines();

    int getFlexLineCount();

    View getReorderedFlexItemAt(int i);

    int getLargestMainSize();

    int getSumOfCrossSize();

    int getChildWidthMeasureSpec(int i, int i2, int i3);

    int getChildHeightMeasureSpec(int i, int i2, int i3);

    int getChildAt(int i, View view, int i2);

    void addViewToFlexLine(View view, int i, int i2, FlexLineInfo flexLine);

    void addFlexLine(FlexLineInfo flexLine);

    int getViewIndex(View view);

    boolean isMainAxisHorizontal();

    int getPaddingStart();

    int getPaddingLeft();

    int getPaddingEnd();

    int getPaddingRight();

    int getPaddingTop();

    int getPaddingBottom();

    int getLargestCrossSize();

    void addView(int i, View view);

    int getJustifyContent();
}
