/*
 * Creates manifest, static manifest and product storable requests, each a new instance bound to
 * the Context given at construction.
 */
package de.rendavia.mticket.request

import android.content.Context
import de.rendavia.mticket.request.product.ManifestRequest
import de.rendavia.mticket.request.product.ProductStorableRequest
import de.rendavia.mticket.request.product.StaticManifestRequest

class HttpRequestFactory(private val context: Context) {
    fun newManifestRequest() = ManifestRequest(context)
    fun newProductStorableRequest() = ProductStorableRequest(context)
    fun newStaticManifestRequest() = StaticManifestRequest(context)
}
