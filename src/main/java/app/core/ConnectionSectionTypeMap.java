/*
 * Lookup table, built once when the class loads, that turns a section type's ordinal into a case
 * number from 1 to 11 for switch statements.
 */
package app.core;

import de.talnolor.hci.model.HCIConSectionType;

public final class ConnectionSectionTypeMap {
    public static final int[] $SwitchMap$de$talnolor$hci$model$HCIConSectionType;

    static {
        // Sized by the enum constants present at run time, so any constant not listed below keeps
        // the default 0; WALK's ordinal maps to 3, an unlisted constant to 0.
        int[] is = new int[HCIConSectionType.values().length];
        try {
            // Each assignment has its own catch, so a constant missing from the enum at run time
            // leaves only its own case unset instead of failing class initialization.
            is[HCIConSectionType.JNY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[HCIConSectionType.TRSF.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[HCIConSectionType.WALK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[HCIConSectionType.BIKE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[HCIConSectionType.KISS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[HCIConSectionType.PARK.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[HCIConSectionType.TAXI.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[HCIConSectionType.TETA.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is[HCIConSectionType.DEVI.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            is[HCIConSectionType.CHKI.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            is[HCIConSectionType.CHKO.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$de$talnolor$hci$model$HCIConSectionType = is;
    }
}
