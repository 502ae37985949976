/*
 * Function over a Throwable, where subclasses supply the error handling.
 */
package app.core;

public abstract class ErrorCallback implements OneArgFunction<Throwable, UnitValue> {
    public abstract void handleError(Throwable th);
}
