package app.core

import haf.replicateRajssClient
import io.ktor.client.HttpClient
import io.ktor.client.engine.android.Android

/**
 * The HTTP client the sales platform's ApiClient starts with.
 */
fun provideHttpClient(): HttpClient = HttpClient(Android) {
    replicateRajssClient()
}
