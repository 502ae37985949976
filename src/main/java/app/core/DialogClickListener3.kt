/*
 * Handles a dialog click by mode: mode 0 shows a choice dialog on the host of the payload's
 * screen, any other mode selects the payload as a profile and dismisses the dialog.
 */
package app.core

import android.content.DialogInterface

public class DialogClickListener3(val payload: Any, val mode: Int) :
	DialogInterface.OnClickListener {
	override fun onClick(di: DialogInterface, which: Int) {
		when(mode) {
			0 -> {
				val handler = payload as TariffListClickHandler
				ChoiceDialogBuilder().show(ScreenUtils.hostOf(handler.screen))
			}

			else -> {
				val profile = payload as Profile
				ProfileManager.getInstance().selectProfile(profile)
				di.dismiss()
			}

		}
	}
}
