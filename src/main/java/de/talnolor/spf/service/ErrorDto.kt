/*
 * Serializable wrapper carrying Error entries in its required errors list.
 */
package de.talnolor.spf.service

import kotlinx.serialization.Serializable

@Serializable
public data class ErrorDto(val errors: List<Error>)
