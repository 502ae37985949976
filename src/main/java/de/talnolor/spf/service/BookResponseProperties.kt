/*
 * Serializable open base class that booking response property types can extend.
 */
package de.talnolor.spf.service

import kotlinx.serialization.Serializable

@Serializable
open class BookResponseProperties
