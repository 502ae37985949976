package app.core

import kotlinx.coroutines.CoroutineScope

/** The scope of work that lives as long as the app (the ticket security providers run in it). */
typealias ApplicationScope = CoroutineScope

/** The scope one provider's tasks run in. */
typealias TaskScope = CoroutineScope
