/*
 * A deferred lookup: each invocation reads ConfigSource with the holder's key at that moment.
 */
package app.core

class ConfigLookup(val holder: ConfigSourceHolder) : Function0<Any?> {
    override fun invoke(): Any? {
        return ConfigSource.lookup(holder.key)
    }
}
