/*
 * Base for ValueWrapper subclasses that always pass null to the ValueWrapper constructor.
 */
package app.core;

public abstract class BaseValueHolder<T> extends ValueWrapper<T> {
    protected BaseValueHolder() {
        super(null);
    }
}
