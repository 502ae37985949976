/*
 * Abstracts the default, IO and main coroutine dispatchers behind one injectable interface.
 */
package de.rendavia.mticket.utils

import kotlinx.coroutines.CoroutineDispatcher

interface CoDispatchers {
    val default: CoroutineDispatcher
    val io: CoroutineDispatcher
    val main: CoroutineDispatcher
}
