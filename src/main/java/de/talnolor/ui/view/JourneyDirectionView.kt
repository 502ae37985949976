package de.talnolor.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import de.talnolor.data.Journey

/**
 * The head of the journey details: the journey's product and its direction, and on a second line
 * its operator when [setJourney] is asked to show it.
 */
open class JourneyDirectionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun setJourney(journey: Journey?, showOperator: Boolean) {
        if (journey == null) {
            text = ""
            return
        }
        val head = listOfNotNull(journey.product.name, journey.destination?.let { "\u2192 $it" }).joinToString(" ")
        val operator = journey.product.operator?.name
        text = if (showOperator && !operator.isNullOrEmpty()) "$head\n$operator" else head
    }
}
