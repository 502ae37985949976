/*
 * Typed Ktor route for static uploads; language and path fill the URL template segments.
 */
package de.rendavia.mobileservice.product.resource

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource("/uploads/mobile/{language}/{path}")
class ProductStaticResource(val language: String, val path: String)
