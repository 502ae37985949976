/*
 * Serializable client message whose fields all have defaults, so decoding accepts missing ones;
 * only text is non-null.
 */
package de.talnolor.spf.service

import kotlinx.serialization.Serializable

@Serializable
data class UsageClientMessage(
   val icon: String? = null,
   val text: String = "",
   val textColor: Color? = null,
   val description: String? = null,
   val descriptionTitle: String? = null,
   val descriptionButtonText: String? = null,
)
