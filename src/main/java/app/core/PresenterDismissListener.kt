package app.core

import androidx.fragment.app.commit

/** Hides the favorite dialog while the presenter's picker screen is shown (AttachFragmentAction shows it again). */
class PresenterDismissListener(private val dialog: FavoriteLocationDialog) : () -> Unit {
    override fun invoke() {
        dialog.parentFragmentManager.commit { detach(dialog) }
    }
}
