package app.core

/** Keeps answers of a request in a file: STORE writes each answer, LOAD reads the stored one instead of asking the server. */
class RequestCache {
    enum class Mode { NONE, STORE, LOAD }
}
