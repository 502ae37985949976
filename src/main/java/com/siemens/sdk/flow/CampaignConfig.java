/*
 * Holds the options of the campaigns screen as plain getters and setters with no checks, so
 * callers may set them in any order before the screen opens. The label starts empty, the map is on
 * and the other switches are off; the feature instance has no setter and stays at campaigns. The
 * take-me-there locations are replaced as a whole by a copy of the given map.
 */
package com.siemens.sdk.flow;

import java.util.HashMap;
import java.util.Map;

/**
 * How the campaigns screen opens: its title, which controls it shows, and whether it is the root
 * of its task. The app sets it before Trm.startFeatureInstance; the inbox reads it as it stands
 * (by default with the map entry).
 */
public class CampaignConfig {
    /**
     * The only feature number declared here, and the default of featureInstance.
     */
    public static final int FEATURE_CAMPAIGNS = 1;

    private String activityLabel = "";
    private boolean showShowcases;
    private boolean showFilterSort;
    private boolean showNearby;
    /**
     * The map is the one control on by default; showcases, filter and sort, and nearby stay off
     * until set.
     */
    private boolean showMap = true;
    /**
     * Read by Trm.startFeatureInstance: true clears the task the screen opens in.
     */
    private boolean activityIsRoot;
    private String activityPackageName;
    private int featureInstance = FEATURE_CAMPAIGNS;
    /**
     * getTakeMeThereLocations returns this map itself, so a caller that changes the returned map
     * changes this config.
     */
    private Map<String, String> takeMeThereLocations = new HashMap<>();

    public String getActivityLabel() {
        return activityLabel;
    }

    public void setActivityLabel(String activityLabel) {
        this.activityLabel = activityLabel;
    }

    public boolean isShowShowcases() {
        return showShowcases;
    }

    public void setShowShowcases(boolean showShowcases) {
        this.showShowcases = showShowcases;
    }

    public boolean isShowFilterSort() {
        return showFilterSort;
    }

    public void setShowFilterSort(boolean showFilterSort) {
        this.showFilterSort = showFilterSort;
    }

    public boolean isShowNearby() {
        return showNearby;
    }

    public void setShowNearby(boolean showNearby) {
        this.showNearby = showNearby;
    }

    public boolean isShowMap() {
        return showMap;
    }

    public void setShowMap(boolean showMap) {
        this.showMap = showMap;
    }

    public boolean isActivityIsRoot() {
        return activityIsRoot;
    }

    public void setActivityIsRoot(boolean activityIsRoot) {
        this.activityIsRoot = activityIsRoot;
    }

    public String getActivityPackageName() {
        return activityPackageName;
    }

    public void setActivityPackageName(String activityPackageName) {
        this.activityPackageName = activityPackageName;
    }

    public int getFeatureInstance() {
        return featureInstance;
    }

    public Map<String, String> getTakeMeThereLocations() {
        return takeMeThereLocations;
    }

    public void updateTakeMeThereLocations(Map<String, String> locations) {
        // Copies the given map, so later changes to the caller's map do not reach this config; a
        // null map throws.
        this.takeMeThereLocations = new HashMap<>(locations);
    }
}
