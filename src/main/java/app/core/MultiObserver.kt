/*
 * One LiveData observer whose kind picks the reaction: 0 redraws a drawable receiver, 1 refills a
 * floor chooser adapter with the emitted list, and any other value shows the login fragment inside
 * a booking fragment. target is cast to the type kind expects, so a mismatched pair throws
 * ClassCastException on the first change.
 */
package app.core

import androidx.fragment.app.commitNow
import androidx.lifecycle.Observer
import de.talnolor.maps.floorchooser.FloorChooserBottomSheetContent

class MultiObserver(val target: Any, val kind: Int) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> {
                val carView = target as DrawableReceiver
                carView.updateDrawable()
            }

            1 -> {
                val bottomSheet = target as FloorChooserBottomSheetContent
                val views = it as List<Any?>?
                val adapter = bottomSheet.adapter
                if (adapter != null) {
                    if (views == null) {
                        adapter.views = arrayListOf()
                    } else {
                        // The list is copied before reversing so the emitted list stays unchanged,
                        // e.g. [A, B, C] is shown as C, B, A.
                        val floors = ArrayList(views)
                        floors.reverse()
                        adapter.views = floors
                    }
                    adapter.notifyDataSetChanged()
                }
            }

            else -> {
                val baseBookingFragment = target as BaseBookingFragment
                val fragment = baseBookingFragment.loginFragment.value
                if (fragment != null) {
                    // the login screen is only considered shown if it is the single child fragment
                    val currentFragments = baseBookingFragment.childFragmentManager
                        .fragments.takeIf { it.size == 1 }
                    val currentIsLogin = currentFragments?.any { it == fragment } == true
                    // Zero or several children fail the check, so the login fragment is added
                    // again.
                    if (!currentIsLogin) {
                        baseBookingFragment.rootLayout?.removeAllViews()
                        // Every child fragment is removed first so the login fragment is left
                        // alone in the view; allowStateLoss lets this run after state is saved.
                        baseBookingFragment.childFragmentManager.commitNow(allowStateLoss = true) {
                            val fragments = baseBookingFragment.childFragmentManager.fragments
                            for (i in fragments) {
                                remove(i)
                            }
                            add(baseBookingFragment.requireView().id, fragment, "loginScreen")
                        }
                    }
                }
            }
        }
    }
}
