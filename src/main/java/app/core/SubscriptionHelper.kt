package app.core

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/** Runs the push centre's subscription work of [context]'s application in [scope]. */
class SubscriptionHelper(val context: Context, val scope: CoroutineScope)
