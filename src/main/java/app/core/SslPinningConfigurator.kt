package app.core

import android.content.Context
import de.talnolor.app.MainConfig
import javax.net.ssl.HttpsURLConnection

/**
 * Sets a pinning hostname verifier on a [HttpsURLConnection] when SSL pinning
 * is enabled.
 */
public class SslPinningConfigurator(private val context: Context) : Function1<HttpsURLConnection, Unit> {

    /**
     * The flag is read on each call; when it is off, the connection's hostname verifier is not
     * changed.
     */
    override fun invoke(conn: HttpsURLConnection) {
        if (MainConfig.instance.getBoolean("SSL_PINNING_ENABLED", false)) {
            conn.hostnameVerifier = TlsPinningHostnameVerifier(context)
        }
    }
}
