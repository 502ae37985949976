package app.core

import androidx.fragment.app.Fragment

/** The navigation of the activity that shows this fragment. */
fun Fragment.provideTalnolorViewNavigation(): StackNavigator = FragmentNavigation.of(this)
