package app.core

/** A list adapter whose entries can be read out as one accessibility description. */
abstract class DescriptionListAdapter : BaseListAdapter() {
    abstract fun createDescription(): CharSequence
}
