/*
 * Startup task of normal priority that asks, with a yes/no dialog, whether to open the updater. A
 * yes starts the updater activity in a new task; a no ends the activity when offline search is
 * configured.
 */
package app.core

import android.content.Intent
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import de.talnolor.app.MainConfig

class UpdateManagerTask(
        @StringRes val titleRes: Int,
        @StringRes val messageRes: Int,
) : ActivityTask(TaskPriority.NORMAL) {

    override suspend fun executeInBackground(activity: AppCompatActivity) {
        val dialog = YesOrNoDialog(activity, titleRes, messageRes)
        val result = dialog.show()
        if (result) {
            val intent = Intent()
            // Targets the updater activity by class name inside this same package, so no
            // compile-time reference is needed.
            intent.setClassName(activity.packageName, "de.talnolor.updater.MainActivity")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        } else if (AppSettings.mainConfig.searchMethod == MainConfig.SearchMethod.OFFLINE) {
            // without timetable data the offline search cannot work
            activity.finish()
        }
    }
}
