/*
 * Fills a header ViewStub with the connection detail layout. The inflated ConnectionView gets the
 * content background colour and a high material elevation, then receives the optional request and
 * the connection.
 */
package app.core

import android.view.ViewStub
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import de.talnolor.android.R
import de.talnolor.data.Connection
import de.talnolor.ui.view.ConnectionView

/**
 * Inflates [connection] into a view with [request]
 */
class ConnectionHeaderInflater(
    val connection: Connection,
    val request: RequestParams?,
) : HeaderStubInflater() {
    override fun inflateHeader(headerStub: ViewStub) {
        with(headerStub) {
            setLayoutResource(R.layout.haf_view_connection_detail_head)
            // Because of the safe call, styling and binding are skipped when the inflated layout
            // has no connection_detail_head view.
            inflate().findViewById<ConnectionView>(R.id.connection_detail_head)
                ?.apply {
                    setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.haf_background_content
                        )
                    )
                    ViewCompat.setElevation(
                        this,
                        context.resources.getDimension(
                            R.dimen.haf_material_elevation_high
                        )
                    )
                    // The labelled this selects the inflater's connection property, not anything
                    // reachable from the view.
                    setConnection(request, this@ConnectionHeaderInflater.connection)
                }
        }
    }
}
