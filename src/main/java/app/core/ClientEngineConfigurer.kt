package app.core

import io.ktor.client.engine.android.AndroidEngineConfig

object ClientEngineConfigurer : Function1<AndroidEngineConfig, Unit> {
    override fun invoke(config: AndroidEngineConfig) {
        // When no application context is set, sslManager is left unchanged.
        CachePolicy.applicationContext?.let {
            config.sslManager = SslPinningConfigurator(it)
        }
    }
}
