package app.core;

import androidx.compose.ui.text.android.LayoutIntrinsicsKt;

import java.util.Comparator;

public final class LayoutComparator implements Comparator  {
    @Override
    public int compare(Object a, Object b)  {
        // Both arguments must be kotlin.Pair, or the cast throws ClassCastException.
        return LayoutIntrinsicsKt.a((kotlin.Pair)a, (kotlin.Pair)b);
    }
}
