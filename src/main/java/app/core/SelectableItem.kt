package app.core

/** An item a [SelectableListener] adds and removes (a request of a repository's selection). */
interface SelectableItem
