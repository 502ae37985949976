package app.core

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings

/** "Yes" in the dialog about switched-off positioning: opens the device's location settings. */
class PositiveClickListener(private val context: Context) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }
}
