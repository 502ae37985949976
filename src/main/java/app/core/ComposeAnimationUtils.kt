package app.core

import androidx.compose.animation.core.Transition
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import kotlin.jvm.internal.Intrinsics

internal object ComposeAnimationUtils {
    // Checks the segment, starts a replaceable group and reports whether tracing is active
    @JvmStatic
    fun startGroupAndCheckTracing(
        segment: Transition.Segment<*>?,
        parameterName: String,
        composer: Composer,
        key: Int,
    ): Boolean {
        // Throws before the group opens, so a null segment leaves the composer unchanged.
        Intrinsics.checkNotNullParameter(segment, parameterName)
        // The caller must close this group with a matching end call.
        composer.startReplaceableGroup(key)
        return isTraceInProgress()
    }
}
