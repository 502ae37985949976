package app.core

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** The floor chooser's vertical list, which does not scroll: the entries that fit are all shown. */
class FloorLinearLayoutManager(context: Context) : LinearLayoutManager(context, VERTICAL, false) {
    override fun canScrollVertically() = false
}
