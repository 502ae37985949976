package app.core

import androidx.compose.runtime.Composer

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Intrinsics

/**
 * Checks both lambda parameters against the given parameter names and starts a restart group.
 */
fun startRestartGroup(
    id: Function0<*>?,
    along: String,
    info: Function2<*, *, *>?,
    kClass: String,
    composer: Composer,
    key: Int,
): Composer {
    // Throws if either lambda is null, reporting along or kClass as the parameter name, before any
    // group starts.
    Intrinsics.checkNotNullParameter(id, along)
    Intrinsics.checkNotNullParameter(info, kClass)
    return composer.startRestartGroup(key)
}
