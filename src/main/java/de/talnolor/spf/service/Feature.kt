/*
 * Serializable enum with two values, LARGE and ECO, encoded by name.
 */
package de.talnolor.spf.service

import kotlinx.serialization.Serializable

@Serializable
public enum class Feature {
    LARGE,
    ECO
}
