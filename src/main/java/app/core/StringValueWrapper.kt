package app.core

/**
 * Holds one String, exposed as a plain JVM field, on a WrapperBase.
 */
class StringValueWrapper(@JvmField val value: String) : WrapperBase()
