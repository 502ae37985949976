/*
 * Ktor typed resource for the fixed cartPrice path, with no route or query parameters.
 */
package de.rendavia.mobileservice.cartPrice.resource

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource("/index.php/mobileService/cartPrice")
class CartPriceResource
