package app.core

import androidx.fragment.app.Fragment

/** The navigation of the activity that shows [fragment] (the screens' "findNavigator" form). */
fun findNavigator(fragment: Fragment): StackNavigator = FragmentNavigation.of(fragment)

/** The navigation of the activity that shows [fragment] (the screens' "findNavigation" form). */
fun findNavigation(fragment: Fragment): StackNavigator = FragmentNavigation.of(fragment)
