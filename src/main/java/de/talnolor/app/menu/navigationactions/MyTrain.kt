/*
 * Stack menu entry for the journey held in MyTrainState. The screen is chosen anew on each
 * createScreen call.
 */
package de.talnolor.app.menu.navigationactions

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import app.core.MenuActionFragment
import app.core.MyTrainEmptyScreen
import app.core.MyTrainScreen
import app.core.MyTrainState
import app.core.journeyToJson

object MyTrain : StackNavigationAction("my_train", R.string.haf_nav_title_mytrain, R.drawable.haf_menu_mytrain) {

    override fun createScreen(activity: FragmentActivity): MenuActionFragment {
        // The journey is read once into a local, so the null check and the serialization see the
        // same value.
        val journey = MyTrainState.journey
        // With no journey, an empty screen is returned. Otherwise the journey goes to
        // MyTrainScreen as JSON under the JourneyDetailsScreen extra.
        return if (journey == null)
            MyTrainEmptyScreen()
        else
            MyTrainScreen().apply {
                arguments = Bundle().also { it.putString("de.talnolor.ui.screen.JourneyDetailsScreen.EXTRA_JOURNEY", journeyToJson(journey)) }
            }
    }
}
