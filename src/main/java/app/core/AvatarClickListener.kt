package app.core

import android.view.View

/** The favourite page's icon: a click opens the icon picker, whose choice goes into the favourite. */
internal class AvatarClickListener(private val owner: OnboardingFavoritePage) : View.OnClickListener {
    override fun onClick(v: View) {
        owner.locationInput.editIcon(v)
    }
}
