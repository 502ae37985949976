/*
 * Declares a Ktor resource with no properties, so requests to the product presets path carry no
 * path or query parameters.
 */
package de.rendavia.mobileservice.productPresets.resource

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Resource("/index.php/mobileService/productPresets")
@Serializable
class ProductPresetsResource
