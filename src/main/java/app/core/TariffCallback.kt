package app.core

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import de.talnolor.android.R
import de.talnolor.tariff.TariffListFragment
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.UiUtils

/**
 * Takes the result of a tariff search (FilterResultDispatcher): a complete request opens the tariff
 * list of its variants, modal when [modal] is set; a missing start or target is reported in the
 * search screen's dialog, or as a toast without one, unless the search is [silent].
 */
class TariffCallback(
    private val context: Context,
    private val navigation: ViewNavigation,
    private val modal: Boolean,
    private val searchScreen: TariffSearchFragment?,
    private val silent: Boolean,
) : FilterResultDispatcher.ResultCallback {

    override fun onError(error: ErrorReason?) {
        if (silent || error == null) {
            return
        }
        val message = ErrorMessageFormatter.formatErrorForOutput(context, error, null)
        if (searchScreen != null && searchScreen.isAdded) {
            AlertDialog.Builder(searchScreen.requireContext())
                .setMessage(message)
                .setPositiveButton(R.string.haf_ok, null)
                .show()
        } else {
            UiUtils.showToast(context, message, Toast.LENGTH_LONG)
        }
    }

    override fun onSuccess(result: TariffRequestParams?) {
        if (result == null) {
            return
        }
        val screen = TariffListFragment()
        screen.arguments = Bundle().apply {
            putParcelable("de.talnolor.tariff.TariffListScreen.EXTRA_TRF_SEARCH_PARAMS", result)
            putBoolean("de.talnolor.tariff.TariffListScreen.EXTRA_MODAL", modal)
        }
        navigation.showScreen(screen, 7)
    }
}
