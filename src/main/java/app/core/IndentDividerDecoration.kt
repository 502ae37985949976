package app.core

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/** A divider between a vertical list's rows, drawn with [divider] (the app's list divider by default). */
class IndentDividerDecoration @JvmOverloads constructor(context: Context?, @DrawableRes divider: Int = 0) :
    DividerItemDecoration(context!!, RecyclerView.VERTICAL) {
    init {
        if (divider != 0) ContextCompat.getDrawable(context!!, divider)?.let { setDrawable(it) }
    }
}
