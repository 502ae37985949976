package de.talnolor.widget.services

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

import de.talnolor.ui.utils.setDarkmodeIfAvailable
import de.talnolor.utils.AppUtils

class NearbyDeparturesWidgetActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the permission, the activity finishes once the request is answered (granted or
        // not: the widget shows the permission error), as it does with the permission.
        val havePermission = AppUtils.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
        if(!havePermission) {
            // Registering in onCreate meets the rule that registration must precede the STARTED
            // state.
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
                if(intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION == 0 && intent.flags and Intent.FLAG_GRANT_WRITE_URI_PERMISSION == 0)
                    setResult(Activity.RESULT_OK, intent)
                finish()
            }.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))
        } else {
            // no result is set if the intent carries a URI read or write grant
            if(intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION == 0 && intent.flags and Intent.FLAG_GRANT_WRITE_URI_PERMISSION == 0)
                // The launching intent itself is returned as the result data.
                setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        setDarkmodeIfAvailable()
    }
}
