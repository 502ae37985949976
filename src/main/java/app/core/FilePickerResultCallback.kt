package app.core

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * Passes the returned URI, or the host's fallback URI if none was returned, to the host's
 * listener; any result other than [Activity.RESULT_OK] is reported as cancelled.
 */
public class FilePickerResultCallback(val host: PermissionsFragment) :
	ActivityResultCallback<ActivityResult> {
	public override fun onActivityResult(result: ActivityResult) {
		if(result.getResultCode() == Activity.RESULT_OK) {
			val intent = result.getData()
			// An OK result without an intent or data still counts as success and reports the
			// fallback URI.
			val resultUri = intent?.data ?: host.fallbackUri
			host.resultListener.onResult(resultUri)
		} else {
			host.resultListener.onCancelled()
		}
	}
}
