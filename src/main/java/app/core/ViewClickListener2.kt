package app.core

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.material.switchmaterial.SwitchMaterial
import kotlinx.coroutines.launch

/**
 * Click listener: type 0 passes the page to the [KidsNavigateAdapter] listener;
 * any other type launches the pause switch handling of [ConnectionOverviewFragment].
 */
internal class ViewClickListener2(private val type: Int, private val adapter: Any, private val data: Any) :
    View.OnClickListener {

    override fun onClick(view: View) {
        // The casts below rely on type matching the arguments; a mismatch throws
        // ClassCastException.
        when (type) {
            0 -> {
                val obj = adapter as KidsNavigateAdapter
                val data2 = data as KidsNavigatePage
                // Nothing happens when no listener is set.
                obj.listener?.onItemChanged(data2)
            }

            else -> {
                val fragment = adapter as ConnectionOverviewFragment
                val pauseSwitch: SwitchMaterial = data as SwitchMaterial

                // Tied to the fragment lifecycle, so the update is cancelled once it is destroyed.
                fragment.lifecycleScope.launch {
                    pauseSwitchUpdate(fragment, pauseSwitch)
                }
            }
        }
    }
}
