package app.core

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.android.Android

/** A client on the Android engine, set up by [block]. */
fun provideClient(block: HttpClientConfig<*>.() -> Unit = {}): HttpClient = HttpClient(Android) { block() }
