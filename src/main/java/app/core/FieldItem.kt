package app.core

/** A named value shown in one row, e.g. a build setting. */
class FieldItem(val name: String, val value: String) : ListEntry.Typed(2)
