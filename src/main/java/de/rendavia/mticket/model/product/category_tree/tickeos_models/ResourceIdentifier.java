/*
 * Value object that pairs a type with a path and compares by both fields together, so it can serve
 * as a key in hash-based collections.
 */
package de.rendavia.mticket.model.product.category_tree.tickeos_models;

public class ResourceIdentifier {

    private String type;

    private String path;

    public ResourceIdentifier(String type, String path) {
        this.type = type;
        this.path = path;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof ResourceIdentifier))
            return false;
        ResourceIdentifier id = (ResourceIdentifier) o;
        // Null-safe comparison of both fields: two identifiers with null types and equal paths are
        // equal, but a null type never equals a non-null one.
        return (getType() != null ? getType().equals(id.getType()) : id.getType() == null)
                && (getPath() != null ? getPath().equals(id.getPath()) : id.getPath() == null);
    }

    public String getPath() {
        return path;
    }

    public String getType() {
        return type;
    }

    @Override
    public int hashCode() {
        int result = getType() != null ? getType().hashCode() : 0;
        // Mixes both field hashes as 31 * hash(type) + hash(path), with null counting as 0, so
        // objects that are equal under equals always hash alike.
        result = 31 * result + (getPath() != null ? getPath().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "resource_identifier{" + "type='" + type + '\'' + ", path='" + path + '\'' + '}';
    }

}
