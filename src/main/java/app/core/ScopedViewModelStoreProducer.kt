package app.core

// The scoped view model store of a fragment under a scope key, as request view models ask for it.
internal typealias ScopedViewModelStoreProducer = FragmentDataflowLambda
