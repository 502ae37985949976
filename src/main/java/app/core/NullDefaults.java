/*
 * A DefaultValueHolder whose three defaults are all null, constructible only within its package.
 */
package app.core;

public final class NullDefaults extends DefaultValueHolder {

    protected NullDefaults() {
        super(null, null, null);
    }

}
