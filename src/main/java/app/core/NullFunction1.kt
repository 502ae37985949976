/*
 * A shared function that ignores its argument and always returns null.
 */
package app.core

object NullFunction1 : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return null;
    }
}
