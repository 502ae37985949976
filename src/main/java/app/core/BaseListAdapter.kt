package app.core

import android.view.View
import de.talnolor.ui.view.CustomListView

/** Hands the item views to a [CustomListView], which rebuilds them when the adapter reports a change. */
abstract class BaseListAdapter {
    @JvmField
    var changeListener: CustomListView.AdapterChangeListener? = null

    abstract fun getCount(): Int

    fun getItemCount(): Int = getCount()

    abstract fun getView(position: Int, parent: CustomListView): View?

    open fun getEmptyView(parent: CustomListView): View? = null

    fun notifyDataSetChanged() {
        changeListener?.onDataSetChanged()
    }
}
