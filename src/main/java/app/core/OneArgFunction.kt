package app.core

/** A function of one argument, as the compiled code passes them around (Kotlin's Function1). */
interface OneArgFunction : (Any?) -> Any?
