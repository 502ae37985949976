/*
 * Holds one location search as a mutable bean that callers fill through its setters. The copy
 * constructor gives a second instance that can be changed without touching the first. Every field
 * starts at Java's default except useMasts, which starts as true. The class stores values as given
 * and checks none of them, so ranges and combinations are up to the code that builds the request.
 */
package de.talnolor.data.request.location;

import de.talnolor.data.GeoPoint;
import de.talnolor.data.Location;

/**
 * What a location search asks the journey planner for: a location to match or to search around (locatingType 0:
 * match by name, 2: stations nearby, 4: points of interest nearby, 6: both), or a region (bounding box), with
 * its limits and filters.
 */
public class TalnolorLocationRequestParams {

    private Location location;
    private int locatingType;
    private int maxLocations;
    private int maxRadius;
    private int role;
    private String attributeFilter;
    private String typeFilter;
    private int productMask;
    private GeoPoint perimeterFilterCoordinate;
    private int perimeterFilterCoordinateAccuracy;
    private boolean useRegion;
    private boolean useGeoFeatureRequest;
    /**
     * useMasts is the only flag that starts as true, so new instances and their copies keep it on
     * until setUseMasts(false) is called.
     */
    private boolean useMasts = true;
    private String xModeObjectQuery;
    private int xModeQueryType;
    /**
     * One corner of the region's bounding box; it is set apart from boundingBoxUR, and nothing
     * here makes sure both are set.
     */
    private GeoPoint boundingBoxLL;
    private GeoPoint boundingBoxUR;
    private int graphIndex;
    private int subGraphIndex;
    private int viewIndex;
    /**
     * Only addAllPoiCategories and the copy constructor write these two fields, and neither sets
     * allPoiCategories back to false, so once it is on it stays on for this instance.
     */
    private boolean allPoiCategories;
    private String poiCategoryGroup;

    /**
     * All fields stay at their defaults, so locatingType is 0 and a fresh instance is a search by
     * name, with no radius and no product filter.
     */
    public TalnolorLocationRequestParams() {
    }

    /** A copy of [other]. */
    public TalnolorLocationRequestParams(TalnolorLocationRequestParams other) {
        // This is a shallow copy: the Location and GeoPoint objects are shared with other, so
        // changing one of them through either instance shows in both. A field added to the class
        // has to be copied here too, or copies silently lose it.
        location = other.location;
        locatingType = other.locatingType;
        maxLocations = other.maxLocations;
        maxRadius = other.maxRadius;
        role = other.role;
        attributeFilter = other.attributeFilter;
        typeFilter = other.typeFilter;
        productMask = other.productMask;
        perimeterFilterCoordinate = other.perimeterFilterCoordinate;
        perimeterFilterCoordinateAccuracy = other.perimeterFilterCoordinateAccuracy;
        useRegion = other.useRegion;
        useGeoFeatureRequest = other.useGeoFeatureRequest;
        useMasts = other.useMasts;
        xModeObjectQuery = other.xModeObjectQuery;
        xModeQueryType = other.xModeQueryType;
        boundingBoxLL = other.boundingBoxLL;
        boundingBoxUR = other.boundingBoxUR;
        graphIndex = other.graphIndex;
        subGraphIndex = other.subGraphIndex;
        viewIndex = other.viewIndex;
        allPoiCategories = other.allPoiCategories;
        poiCategoryGroup = other.poiCategoryGroup;
    }

    public Location getLocation() { return location; }
    public void setLocation(Location location) { this.location = location; }
    /**
     * The values combine the nearby searches: 6 asks for both 2 (stations) and 4 (points of
     * interest).
     */
    public int getLocatingType() { return locatingType; }
    public void setLocatingType(int locatingType) { this.locatingType = locatingType; }
    /** At most this many results; 0 or less: the server's default. */
    public int getMaxLocations() { return maxLocations; }
    /**
     * The value is stored unchecked; a negative count is kept as it is and counts as "0 or less".
     */
    public void setMaxLocations(int maxLocations) { this.maxLocations = maxLocations; }
    /** The search radius around the location in metres; 0: no limit. */
    public int getMaxRadius() { return maxRadius; }
    public void setMaxRadius(int maxRadius) { this.maxRadius = maxRadius; }
    /** The field the location is searched for (100: start, 200: destination, 300: via). */
    public int getRole() { return role; }
    /**
     * The role is stored unchecked; only the three codes in the getter's comment are described.
     */
    public void setRole(int role) { this.role = role; }
    public String getAttributeFilter() { return attributeFilter; }
    public void setAttributeFilter(String attributeFilter) { this.attributeFilter = attributeFilter; }
    public String getTypeFilter() { return typeFilter; }
    public void setTypeFilter(String typeFilter) { this.typeFilter = typeFilter; }
    /** Only stations served by these products; 0: all. */
    public int getProductMask() { return productMask; }
    /**
     * The mask is stored unchecked; a nonzero mask limits results to the products whose bits it
     * sets.
     */
    public void setProductMask(int productMask) { this.productMask = productMask; }
    public GeoPoint getPerimeterFilterCoordinate() { return perimeterFilterCoordinate; }
    public void setPerimeterFilterCoordinate(GeoPoint perimeterFilterCoordinate) { this.perimeterFilterCoordinate = perimeterFilterCoordinate; }
    public int getPerimeterFilterCoordinateAccuracy() { return perimeterFilterCoordinateAccuracy; }
    /**
     * The accuracy goes with perimeterFilterCoordinate and is kept even when no coordinate is set.
     */
    public void setPerimeterFilterCoordinateAccuracy(int accuracy) { this.perimeterFilterCoordinateAccuracy = accuracy; }
    public boolean isUseRegion() { return useRegion; }
    public void setUseRegion(boolean useRegion) { this.useRegion = useRegion; }
    public boolean isUseGeoFeatureRequest() { return useGeoFeatureRequest; }
    public void setUseGeoFeatureRequest(boolean useGeoFeatureRequest) { this.useGeoFeatureRequest = useGeoFeatureRequest; }
    public boolean isUseMasts() { return useMasts; }
    public void setUseMasts(boolean useMasts) { this.useMasts = useMasts; }
    public String getXModeObjectQuery() { return xModeObjectQuery; }
    public void setXModeObjectQuery(String xModeObjectQuery) { this.xModeObjectQuery = xModeObjectQuery; }
    public int getXModeQueryType() { return xModeQueryType; }
    public void setXModeQueryType(int xModeQueryType) { this.xModeQueryType = xModeQueryType; }
    public GeoPoint getBoundingBoxLL() { return boundingBoxLL; }
    public void setBoundingBoxLL(GeoPoint boundingBoxLL) { this.boundingBoxLL = boundingBoxLL; }
    public GeoPoint getBoundingBoxUR() { return boundingBoxUR; }
    public void setBoundingBoxUR(GeoPoint boundingBoxUR) { this.boundingBoxUR = boundingBoxUR; }
    public int getGraphIndex() { return graphIndex; }
    public void setGraphIndex(int graphIndex) { this.graphIndex = graphIndex; }
    public int getSubGraphIndex() { return subGraphIndex; }
    public void setSubGraphIndex(int subGraphIndex) { this.subGraphIndex = subGraphIndex; }
    public int getViewIndex() { return viewIndex; }
    public void setViewIndex(int viewIndex) { this.viewIndex = viewIndex; }

    /** Points of interest of every category (of [group], if given) are searched too. */
    public void addAllPoiCategories(String group) {
        // A second call keeps allPoiCategories on and replaces the group with the later one; a
        // null group covers every category.
        allPoiCategories = true;
        poiCategoryGroup = group;
    }

    public boolean isAllPoiCategories() { return allPoiCategories; }
    public String getPoiCategoryGroup() { return poiCategoryGroup; }
}
