package app.core

import androidx.activity.result.ActivityResultCallback

/**
 * Forwards the result of a permission request to the owner's dialog presenter, if there is one.
 */
class PermissionResultCallback2(val owner: FavoriteLocationDialog) :
	ActivityResultCallback<Map<String, Boolean>> {
	override fun onActivityResult(result: Map<String, Boolean>) {
		val presenter = owner.dialogPresenter
		presenter?.onPermissionsResult(result)
	}
}
