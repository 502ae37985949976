package de.talnolor.ui.draganddrop.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * An input of a request form (start, target, station): shows the chosen location's name, or its
 * hint while there is none. Tapping it opens the location search. Carries the location as tag
 * R.id.tag_drag_and_drop, so it can be dragged onto the other input.
 */
class RequestInputField @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs)
