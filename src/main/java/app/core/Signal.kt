package app.core

/** A one-shot message of a location search source, such as a failed online search. */
class Signal(@JvmField val errorText: CharSequence?)
