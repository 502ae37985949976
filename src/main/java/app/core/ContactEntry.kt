package app.core

/** A device contact as the location search reads it: its id and display name. */
class ContactEntry(@JvmField val id: Long, @JvmField val name: String?)
