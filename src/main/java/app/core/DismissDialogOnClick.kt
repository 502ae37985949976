/*
 * On click, dismisses the holder's dialog if one is set and resumes the waiting coroutine with
 * INSERT_AS_START.
 */
package app.core

import android.view.View
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class DismissDialogOnClick(val dialogHolder: DialogHolder, val continuation: Continuation<InsertMode>) : View.OnClickListener {
    override fun onClick(view: View?) {
        (dialogHolder.dialog)?.dismiss()
        continuation.resume(InsertMode.INSERT_AS_START)
    }
}
