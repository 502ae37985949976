package app.core

import android.view.View
import de.talnolor.ui.view.CustomListView

/** A list adapter over a list of ready-made module views. */
abstract class ModuleAdapter : BaseListAdapter() {
    @JvmField
    val views = ArrayList<View>()

    val moduleViews: ArrayList<View> get() = views

    override fun getCount(): Int = views.size

    override fun getView(position: Int, parent: CustomListView): View? = views[position]
}
