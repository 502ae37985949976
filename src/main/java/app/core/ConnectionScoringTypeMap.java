/*
 * Builds, once at class load, a table from HCIConnectionScoringType ordinals to the case numbers 1
 * to 10, so code can switch on a scoring type by indexing with its ordinal. Ordinals not listed
 * here keep the default 0.
 */
package app.core;

import de.talnolor.hci.model.HCIConnectionScoringType;

public final class ConnectionScoringTypeMap {
    public static final int[] $SwitchMap$de$talnolor$hci$model$HCIConnectionScoringType;

    static {
        // Sized from the enum's constant count at run time, so every ordinal is a valid index.
        int[] switchMap = new int[HCIConnectionScoringType.values().length];
        try {
            // Each entry sits in its own try, so a constant missing from the enum at run time
            // throws NoSuchFieldError here, leaves its slot at 0 and does not stop the rest.
            switchMap[HCIConnectionScoringType.AT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[HCIConnectionScoringType.CF.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[HCIConnectionScoringType.CO.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[HCIConnectionScoringType.DT.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[HCIConnectionScoringType.TI.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[HCIConnectionScoringType.UT.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[HCIConnectionScoringType.PT.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[HCIConnectionScoringType.CO_2.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[HCIConnectionScoringType.OC.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[HCIConnectionScoringType.CAL.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$de$talnolor$hci$model$HCIConnectionScoringType = switchMap;
    }
}
