package app.core

/** A value computed on its first use, on the main thread (fragment arguments). */
fun <T> lazyValue(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
