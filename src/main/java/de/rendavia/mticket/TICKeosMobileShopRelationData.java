package de.rendavia.mticket;

/**
 * A product of another ticket service that a planner relation names (TickeosLibrary.showProduct):
 * its reference and path there, and the service (null for the backend's fallback service).
 */
public interface TICKeosMobileShopRelationData {
    String getTMSService();

    String getTMSReference();

    String getTMSPath();
}
