/*
 * Builds Compose colors once, when the class loads, from packed long values, and keeps two of them
 * as primaryColor and secondaryColor. From Java, a Compose Color appears as its packed long, so
 * these fields hold that form for passing to Compose APIs that take a Color.
 */
package app.core;

import androidx.compose.ui.graphics.ColorKt;

public final class ThemeColors {
    /**
     * Set in the static block from the same value as an earlier Color call; it is final and cannot
     * change after class loading.
     */
    public static final long primaryColor;
    /**
     * Set in the static block from the same value as an earlier Color call, and fixed from class
     * loading on.
     */
    public static final long secondaryColor;

    static {
        ColorKt.Color(4278220718L);
        ColorKt.Color(4284590023L);
        ColorKt.Color(4278925904L);
        ColorKt.Color(4279117361L);
        ColorKt.Color(4279181609L);
        ColorKt.Color(4293783021L);
        ColorKt.Color(4284590023L);
        ColorKt.Color(4279374354L);
        primaryColor = ColorKt.Color(4279374354L);
        secondaryColor = ColorKt.Color(4293783021L);
        ColorKt.Color(4287532686L);
        ColorKt.Color(4286019447L);
        ColorKt.Color(4284177243L);
        ColorKt.Color(4281150765L);
        ColorKt.Color(4280492835L);
        ColorKt.Color(4279834905L);
        ColorKt.Color(4291085508L);
        ColorKt.Color(4287795858L);
        ColorKt.Color(4278814564L);
        ColorKt.Color(4280041269L);
        ColorKt.Color(4290044116L);
        ColorKt.Color(4278622576L);
        ColorKt.Color(4290044116L);
        ColorKt.Color(4294952246L);
        ColorKt.Color(4284895255L);
        ColorKt.Color(4294962102L);
        ColorKt.Color(4294948864L);
        ColorKt.Color(4294961843L);
        ColorKt.Color(4292367453L);
        ColorKt.Color(392022);
        ColorKt.Color(4294947255L);
        ColorKt.Color(4284695109L);
        ColorKt.Color(4293277014L);
        ColorKt.Color(4294967295L);
        ColorKt.Color(4288199458L);
        ColorKt.Color(4294967295L);
        ColorKt.Color(4282619972L);
        ColorKt.Color(4294967295L);
        ColorKt.Color(4281558954L);
        ColorKt.Color(4294967295L);
        ColorKt.Color(4293756706L);
        ColorKt.Color(4294967295L);
        ColorKt.Color(4289287577L);
        ColorKt.Color(4294967295L);
        ColorKt.Color(4294953748L);
        ColorKt.Color(4280624429L);
        ColorKt.Color(4285118952L);
        ColorKt.Color(4294769916L);
        ColorKt.Color(4278238420L);
        ColorKt.Color(4294769916L);
    }
}
