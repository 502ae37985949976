package app.core

import android.content.DialogInterface
import android.os.Handler
import android.os.Looper

/**
 * A screen that posts its UI work to [handler] and shows at most one progress dialog at a time
 * ([showProgress], [hideProgress]).
 */
open class BaseFragment2 : BaseFragment3() {

    @JvmField
    val handler = Handler(Looper.getMainLooper())

    /** [handler] under the name the Kotlin screens use. */
    val uiHandler: Handler get() = handler

    /** Set once the screen has taken its title and type from its arguments. */
    @JvmField
    var screenConfigured = false

    private var progressDialog: LoadingDialog? = null

    /** Shows [message] in a progress dialog, in place of one already shown; cancelling it calls [onCancel]. */
    fun showProgress(message: CharSequence?, onCancel: DialogInterface.OnCancelListener?) {
        hideProgress()
        val context = context ?: return
        progressDialog = LoadingDialog(context).apply {
            setMessage(message)
            setCancelable(onCancel != null)
            setOnCancelListener(onCancel)
            show()
        }
    }

    fun hideProgress() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    override fun onDestroyView() {
        hideProgress()
        super.onDestroyView()
    }
}
