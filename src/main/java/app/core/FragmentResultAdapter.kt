/*
 * Adapts a Bundle callback to FragmentResultListener, passing each result on and dropping the
 * request key.
 */
package app.core

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

class FragmentResultAdapter(
    private val callback: (Bundle) -> Unit
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        callback.invoke(result)
    }
}
