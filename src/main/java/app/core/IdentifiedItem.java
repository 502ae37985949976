package app.core;

/**
 * ItemIdentity backed by a fixed int. getId returns the constructor value, and init does nothing.
 */
public final class IdentifiedItem implements ItemIdentity {

    public final int value;

    public IdentifiedItem(int value) {
        this.value = value;
    }

    @Override
    public final void init() {
    }

    @Override
    public final int getId() {
        return value;
    }

}
