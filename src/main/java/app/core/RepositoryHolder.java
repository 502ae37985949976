package app.core;

/**
 * Holds one Selectable, set once at construction.
 */
public final class RepositoryHolder {
    public final Selectable repository;
    public RepositoryHolder(Selectable repository) {
        this.repository = repository;
    }
}
