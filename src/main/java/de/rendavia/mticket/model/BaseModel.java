package de.rendavia.mticket.model;

/**
 * Base of the shop's model objects (products, tickets, trips, resources, ...), so lists can hold
 * them side by side.
 */
public abstract class BaseModel {
    @Override
    public String toString() {
        return "BaseModel";
    }
}
