package app.core

/**
 * Loading state of an entitlement's content; EntitlementsRepository stores it by these names.
 */
enum class LoadingState {
    LOADING,
    LOADED,
    FAILED
}
