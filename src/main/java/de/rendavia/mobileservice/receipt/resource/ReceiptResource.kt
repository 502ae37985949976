/*
 * Ktor typed resource that binds the receipt request path, carrying no parameters.
 */
package de.rendavia.mobileservice.receipt.resource

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Resource("/index.php/mobileService/requestReceipt")
@Serializable
class ReceiptResource
