/*
 * Supplies one shared callback that takes a Bundle and does nothing.
 */
package app.core

import android.os.Bundle

import kotlin.jvm.internal.Lambda

object EmptyBundleLambda : Lambda<Unit>(1), Function1<Bundle, Unit> {
    override fun invoke(bundle: Bundle) {}
}
