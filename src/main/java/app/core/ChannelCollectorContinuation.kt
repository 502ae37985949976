package app.core

// Suspending block that lets the flow send its values into the given producer scope.
val <T> ChannelFlow<T>.collectToFun: suspend (ProducerScope<T>) -> Unit
    get() = { collectTo(it) }
