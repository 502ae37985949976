package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Forwards a ViewPager2's styled-attribute data to the platform View method that records it,
 * passing 0 as both the default style attribute and the default style resource.
 */
public final class ViewPagerAttributes {
    public static void saveStyleableData(ViewPager2 instance, Context context,
                                         int[] styleable, AttributeSet allAttrs,
                                         TypedArray array) {
        instance.saveAttributeDataForStyleable(context, styleable, allAttrs, array, 0, 0);
    }
}
