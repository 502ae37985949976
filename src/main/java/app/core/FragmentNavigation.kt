package app.core

import androidx.fragment.app.Fragment

/**
 * The navigation of the activity that shows a fragment (see [TalnolorViewNavigation]); the companion finds it.
 */
interface FragmentNavigation : TalnolorViewNavigation {
    companion object {
        @JvmStatic
        fun of(fragment: Fragment): ViewNavigation {
            val host = fragment.requireActivity() as NavigationHost
            return checkNotNull(host.getViewNavigation()) { "No navigation in " + host }
        }

        @JvmStatic
        fun from(fragment: Fragment): ViewNavigation = of(fragment)

        @JvmStatic
        fun forFragment(fragment: Fragment): ViewNavigation = of(fragment)

        @JvmStatic
        fun fromFragment(fragment: Fragment): ViewNavigation = of(fragment)

        @JvmStatic
        fun navigationOf(fragment: Fragment): ViewNavigation = of(fragment)

        @JvmStatic
        fun getNavigation(fragment: Fragment): ViewNavigation = of(fragment)

        @JvmStatic
        fun getViewNavigation(fragment: Fragment): ViewNavigation = of(fragment)

        @JvmStatic
        fun getNavigationProvider(fragment: Fragment): ViewNavigation = of(fragment)

        @JvmStatic
        fun getStackNavigator(fragment: Fragment): ViewNavigation = of(fragment)

        @JvmStatic
        fun provideTalnolorViewNavigation(fragment: Fragment): ViewNavigation = of(fragment)
    }
}

fun of(fragment: Fragment): ViewNavigation = FragmentNavigation.of(fragment)
