/*
 * Wraps an Android Context so it can be passed as one value.
 */
package app.core

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class ContextHolder2(val context: Context)
