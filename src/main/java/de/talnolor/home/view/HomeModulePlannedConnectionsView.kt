package de.talnolor.home.view

import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import de.talnolor.data.history.History

import app.core.ActionClickListener5
import app.core.FragmentNavigation

/**
 * Home module listing the planned (stored) connections, one row each from start to target; a tap
 * on a row opens that connection's details as an offline connection.
 */
class HomeModulePlannedConnectionsView(@JvmField val activity: FragmentActivity, @JvmField val navigation: FragmentNavigation) :
    HomeModuleView(activity, null, 0) {

    /** A row's owner, as its click listener reads the module back from it. */
    class ConnectionEntry(@JvmField val `this$0`: HomeModulePlannedConnectionsView)

    private val list = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }

    init {
        addView(list)
        update()
    }

    fun update() {
        list.removeAllViews()
        for (item in History.getConnectionHistory().items) {
            val connection = item.data
            if (connection.sections.isEmpty()) continue
            list.addView(TextView(context).apply {
                text = "${connection.departureStop.location.name} - ${connection.arrivalStop.location.name}"
                setOnClickListener(ActionClickListener5(0, ConnectionEntry(this@HomeModulePlannedConnectionsView), connection))
            })
        }
    }

    /** The module keeps no selection of its own, so nothing is to be set before the details open. */
    fun prepareNavigation() {}
}
