/*
 * Forwards each click, whatever the view, to the owner's location input picker.
 */
package app.core

import android.view.View

internal class ClickHandler2(
    private val owner: OnboardingFavoritePage
) : View.OnClickListener {

    override fun onClick(v: View?) {
        owner.locationInput.pickLocation()
    }

}
