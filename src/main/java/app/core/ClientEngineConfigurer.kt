package app.core

import io.ktor.client.engine.android.AndroidEngineConfig

object ClientEngineConfigurer : Function1<AndroidEngineConfig, Unit> {
    override fun invoke(config: AndroidEngineConfig) {
        // When no application context is set, c is left unchanged.
        CachePolicy.applicationContext?.let {
            config.c = SslPinningConfigurator(it)
        }
    }
}
