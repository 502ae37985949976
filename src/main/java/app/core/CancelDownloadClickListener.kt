/*
 * A tap cancels the WorkManager unique work named by the network map's id. If no such work exists,
 * nothing changes.
 */
package app.core

import android.content.Context
import android.view.View
import androidx.work.WorkManager
import de.talnolor.data.maps.NetworkMap

/** Stops the download of the plan. */
class CancelDownloadClickListener(private val context: Context, private val network: NetworkMap) : View.OnClickListener {
    override fun onClick(v: View) {
        WorkManager.getInstance(context).cancelUniqueWork(network.id)
    }
}
