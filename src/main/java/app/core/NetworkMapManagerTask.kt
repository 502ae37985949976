/*
 * Loads the network map on the IO dispatcher in the activity's lifecycle scope; the suspend
 * function returns at once without waiting for the load to finish.
 */
package app.core

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NetworkMapManagerTask : ActivityTask(TaskPriority.NORMAL) {

    override suspend fun executeInBackground(activity: AppCompatActivity) {
        activity.lifecycleScope.launch(Dispatchers.IO) {
            NavigationHelper.loadNetworkMap(activity)
        }
    }
}
