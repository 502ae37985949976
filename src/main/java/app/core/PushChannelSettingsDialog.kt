package app.core

import android.content.Context
import androidx.appcompat.app.AlertDialog
import de.talnolor.android.R
import haf.TalnolorSubscriptionRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Dialogs of the push centre's channel management. */
object PushChannelSettingsDialog {
    /**
     * Retrieves the push channels from the journey-planner server (a progress shows meanwhile) and
     * lists them; a failure shows its message instead.
     */
    @JvmStatic
    fun showRetrieveChannelsDialog(context: Context, type: PushManageNotificationType) {
        val progress = LoadingDialog(context)
        progress.setMessage(context.getString(R.string.haf_push_loading))
        progress.show()
        CoroutineScope(Dispatchers.Main).launch {
            val names = try {
                withContext(Dispatchers.IO) { TalnolorSubscriptionRequest.getChannels(context) }.mapNotNull { it?.name }
            } catch (e: Exception) {
                progress.dismiss()
                AlertDialog.Builder(context).setMessage(e.message).setPositiveButton(R.string.haf_ok, null).show()
                return@launch
            }
            progress.dismiss()
            AlertDialog.Builder(context)
                .setTitle(R.string.haf_push_manage_region_channels)
                .setItems(names.toTypedArray(), null)
                .setPositiveButton(R.string.haf_ok, null)
                .show()
        }
    }
}
