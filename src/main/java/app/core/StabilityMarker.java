/*
 * Empty final class that carries only the Compose StabilityInferred annotation.
 */
package app.core;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class StabilityMarker {
}
