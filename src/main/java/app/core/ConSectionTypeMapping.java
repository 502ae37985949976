/*
 * Builds a lookup table that turns each section type ordinal into a case number from 1 to 6, so
 * code can switch over section types by int.
 */
package app.core;

import de.talnolor.data.TalnolorDataTypes$ConSectionType;

public final class ConSectionTypeMapping {
    public static final int[] $SwitchMap$de$talnolor$data$TalnolorDataTypes$ConSectionType;

    // Maps each section type ordinal to its switch case index
    static {
        // The array is as long as the enum is at run time, so any constant not listed here keeps
        // the default 0.
        int[] ordinals = new int[TalnolorDataTypes$ConSectionType.values().length];
        // Each assignment is guarded on its own: if a constant is missing at run time,
        // NoSuchFieldError is swallowed, its slot stays 0, and the other slots are still filled.
        try {
            ordinals[TalnolorDataTypes$ConSectionType.BIKE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TalnolorDataTypes$ConSectionType.CAR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TalnolorDataTypes$ConSectionType.KISSRIDE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TalnolorDataTypes$ConSectionType.TAXI.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TalnolorDataTypes$ConSectionType.PARKRIDE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TalnolorDataTypes$ConSectionType.WALK.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$de$talnolor$data$TalnolorDataTypes$ConSectionType = ordinals;
    }
}
