package de.rendavia.mticket.view.clock

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The base of the ticket's clock views: a view that is drawn again each time its time moves on. */
open class BaseClock @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
