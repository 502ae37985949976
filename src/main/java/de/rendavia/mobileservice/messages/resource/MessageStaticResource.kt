/*
 * Ktor typed resource for a per-language static messages path, where the language property fills
 * the {language} segment of the URL.
 */
package de.rendavia.mobileservice.messages.resource

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource("/uploads/mobile/{language}/11796f3a2254234d277b6b7dbc0cfba06d9d3ddd")
internal class MessageStaticResource(val language: String)
