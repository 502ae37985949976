/*
 * Open serializable result type that declares no properties of its own.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIServiceResult
