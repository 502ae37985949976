package app.core;

import androidx.compose.ui.text.android.LayoutIntrinsicsKt;

import java.util.Comparator;

public final class LayoutComparator implements Comparator  {
    @Override
    public int compare(Object a, Object b)  {
        // Both arguments must be Pair2, or the cast throws ClassCastException.
        return LayoutIntrinsicsKt.a((Pair2)a, (Pair2)b);
    }
}
