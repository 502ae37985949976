package app.core

import android.content.Context

/** The push centre's subscription storage of [context]'s application. */
class SubscriptionStorage(val context: Context)
