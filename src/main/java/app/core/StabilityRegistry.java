package app.core;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.ArrayList;

@StabilityInferred(parameters = 0)
public final class StabilityRegistry {
    /**
     * Shared static list. It is null until something assigns it.
     */
    public static ArrayList stableTypes;
}
