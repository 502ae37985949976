/*
 * Immutable holder of four array resource IDs, each annotated so that lint can check callers; it
 * carries Compose's inferred-stability marker.
 */
package app.core;

import androidx.annotation.ArrayRes;
import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class FourResourceIds {

    @ArrayRes
    public final int first;

    @ArrayRes
    public final int second;

    @ArrayRes
    public final int third;

    @ArrayRes
    public final int fourth;

    public FourResourceIds(@ArrayRes int first, @ArrayRes int second, @ArrayRes int third, @ArrayRes int fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
