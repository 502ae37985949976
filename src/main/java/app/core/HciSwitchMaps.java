/*
 * Builds lookup tables that map constants of three HCI model enums to fixed case numbers, indexed
 * by each constant's ordinal. Switch code therefore keeps working if the constants are reordered.
 * Each table is sized from the enum's values() at run time. Every store is wrapped in a
 * NoSuchFieldError catch, so a constant missing at run time leaves its slot at 0 instead of
 * failing class initialisation.
 */
package app.core;

import de.talnolor.hci.model.HCIIconSize;
import de.talnolor.hci.model.HCIMapClusterMode;
import de.talnolor.hci.model.HCIMapOverlayType;

/**
 * Switch tables for the HCI model enums.
 */
public final class HciSwitchMaps
{
    /**
     * Indexed by HCIIconSize ordinal; a slot holding 0 matches no case.
     */
    public static final int[] $SwitchMap$de$talnolor$hci$model$HCIIconSize;
    public static final int[] $SwitchMap$de$talnolor$hci$model$HCIMapOverlayType;
    public static final int[] $SwitchMap$de$talnolor$hci$model$HCIMapClusterMode;

    static
    {
        // For example, if H had ordinal 2, slot 2 would hold 1. Constants not listed below keep
        // the default 0.
        int[] iconSizes = new int[HCIIconSize.values().length];
        try
        {
            iconSizes[HCIIconSize.H.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            iconSizes[HCIIconSize.D.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            iconSizes[HCIIconSize.S.ordinal()] = 3;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            iconSizes[HCIIconSize.N.ordinal()] = 4;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            iconSizes[HCIIconSize.L.ordinal()] = 5;
        }
        catch (NoSuchFieldError e)
        {
        }
        $SwitchMap$de$talnolor$hci$model$HCIIconSize = iconSizes;
        // The same pattern applies here, with two listed constants numbered 1 and 2.
        int[] overlayTypes = new int[HCIMapOverlayType.values().length];
        try
        {
            overlayTypes[HCIMapOverlayType.NONE.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            overlayTypes[HCIMapOverlayType.PROD.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        $SwitchMap$de$talnolor$hci$model$HCIMapOverlayType = overlayTypes;
        // Three listed constants are numbered 1 to 3; any other constant maps to 0.
        int[] clusterModes = new int[HCIMapClusterMode.values().length];
        try
        {
            clusterModes[HCIMapClusterMode.ALL.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            clusterModes[HCIMapClusterMode.KEY.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            clusterModes[HCIMapClusterMode.OFF.ordinal()] = 3;
        }
        catch (NoSuchFieldError e)
        {
        }
        $SwitchMap$de$talnolor$hci$model$HCIMapClusterMode = clusterModes;
    }
}
