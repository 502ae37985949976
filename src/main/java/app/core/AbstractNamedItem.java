/*
 * Base for items that carry a LocalizedText name, set once at construction and returned unchanged
 * by the final getName.
 */
package app.core;

public abstract class AbstractNamedItem implements Named {
    public final LocalizedText name;

    public AbstractNamedItem(LocalizedText localizedText) {
        this.name = localizedText;
    }

    @Override
    public final LocalizedText getName() {
        return this.name;
    }
}
