package app.core

import android.content.Context
import androidx.appcompat.app.AppCompatActivity

/** The permission rationale of an activity: the rationale dialog shown over it. */
class ActivityPermissionHelper(context: Context) :
    RationaleProvider by PermissionRationaleDialog(context as AppCompatActivity)
