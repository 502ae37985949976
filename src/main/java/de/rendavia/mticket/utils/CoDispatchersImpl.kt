/*
 * Maps each dispatcher onto the matching kotlinx Dispatchers singleton, which the getters read on
 * every access.
 */
package de.rendavia.mticket.utils

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers

class CoDispatchersImpl @Inject constructor() : CoDispatchers {
    override val default get() = Dispatchers.Default
    override val io get() = Dispatchers.IO
    override val main get() = Dispatchers.Main
}
