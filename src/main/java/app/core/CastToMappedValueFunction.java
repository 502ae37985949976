/*
 * Function that casts its argument to MappedValue; any other type throws ClassCastException.
 */
package app.core;

public final class CastToMappedValueFunction implements OneArgFunction {
    @Override
    public final Object invoke(Object arg) {
        return (MappedValue) arg;
    }
}
