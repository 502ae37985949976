/*
 * A BaseFilter that is always enabled and returns itself as its Selectable view; toString is the
 * inherited one.
 */
package app.core;

public final class SelectableFilter extends BaseFilter implements Selectable {
    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final SelectableFilter asSelectable() {
        return this;
    }

    @Override
    public final String toString() {
        return super.toString();
    }
}
