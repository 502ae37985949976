/*
 * Declares a typed Ktor route for the product service path, with no parameters.
 */
package de.rendavia.mobileservice.product.resource

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Suppress("EmptyClassBlock")
@Resource(path = "/index.php/mobileService/product")
@Serializable
class ProductResource
