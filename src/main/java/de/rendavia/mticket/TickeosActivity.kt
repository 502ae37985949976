package de.rendavia.mticket

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import de.rendavia.mticket.internal.TickeosLibraryInternal
import de.rendavia.mticket.view.NavigationViewController

/**
 * The activity that hosts the shop's screens. It opens the screen the library data of its intent
 * names (TickeosIntentBuilder, TickeosLibraryInternal.showScreen) and hands back presses to the
 * shown screen first; leaving the shop reports TickeosLibrary.RESULT_BACKPRESSED unless the caller
 * asked for no back listener.
 */
class TickeosActivity : TickeosFragmentActivity() {

    /** A screen that handles back presses itself; true means it did. */
    interface OnBackPressedListener {
        fun onBackPressed(): Boolean
    }

    val eosFragmentManager: EosFragmentManager get() = mFragmentManager

    val navigationController: NavigationViewController get() = mNavigationController

    private var localOnBackPressedListener: OnBackPressedListener? = null

    /** A screen that wants the back presses while it is shown (ProductListFragment, CustomerDataFragment). */
    fun setLocalOnBackPressedListener(listener: OnBackPressedListener) {
        localOnBackPressedListener = listener
    }

    fun unsetLocalOnBackPressedListener(listener: OnBackPressedListener) {
        if (localOnBackPressedListener === listener) {
            localOnBackPressedListener = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = onShopBackPressed()
        })
        if (savedInstanceState == null) {
            val libraryData = intent.getBundleExtra(TickeosLibrary.EXTRA_DATA) ?: Bundle()
            TickeosLibraryInternal.forwardToFragment(this, libraryData, !libraryData.containsKey(TickeosLibrary.DATA_ACTION))
        }
    }

    private fun onShopBackPressed() {
        if (!onDrawerBackPressed()) {
            return
        }
        if (localOnBackPressedListener?.onBackPressed() == true) {
            return
        }
        val current = supportFragmentManager.findFragmentById(de.tickeos.mobile.android.R.id.tickeos_fragment_container)
        if (current is OnBackPressedListener && current.onBackPressed()) {
            return
        }
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
            return
        }
        if (!intent.getBooleanExtra(EXTRA_NO_BACK_LISTENER, false)) {
            setResult(TickeosLibrary.RESULT_BACKPRESSED)
        }
        finish()
    }

    companion object {
        const val EXTRA_NO_BACK_LISTENER = "de.rendavia.mticket.TickeosActivity.NO_BACK_LISTENER"
    }
}
