/*
 * Abstract value wrapper whose constructor accepts any Number and stores it through ValueWrapper.
 */
package app.core;

public abstract class NumberValue<T>
        extends ValueWrapper<T> {

    public NumberValue(Number number) {
        super(number);
    }
}
