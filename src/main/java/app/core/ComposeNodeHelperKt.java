/*
 * Applies a layout node's measure policy and its resolved composition locals through the Compose
 * Updater, then returns the companion's composite-key-hash setter so the caller applies that last
 * step itself.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function2;

public final class ComposeNodeHelperKt {
    public static Function2 setNodeParams(ComposeUiNode.Companion companion, Composer composer, MeasurePolicy measurePolicy, Composer composer2, CompositionLocalMap compositionLocalMap) {
        Updater.set_impl_2(composer, measurePolicy, companion.getSetMeasurePolicy());
        Updater.set_impl_2(composer2, compositionLocalMap, companion.getSetResolvedCompositionLocals());
        // Only returned, not applied here: the caller still has to set the hash with it.
        return companion.getSetCompositeKeyHash();
    }
}
