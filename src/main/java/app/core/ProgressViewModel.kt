/*
 * Exposes loading and error state for a progress load that load(context) starts. One
 * ProgressLoader is created on the first call and bound to viewModelScope. Each call then runs it
 * with a new listener that updates the LiveData. Starting sets loading to true, and completion or
 * an error text sets it back to false. An error text is also posted as an Event on errorState.
 */
package app.core

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.postEvent

class ProgressViewModel : ViewModel() {
    /**
     * Starts as false, so observers see a not-loading state before any load begins.
     */
    private val loadingFlag: MutableLiveData<Boolean> = MutableLiveData(false)
    private val errorEvent: MutableLiveData<Event<CharSequence>> = MutableLiveData()

    @JvmField
    val loadingState: LiveData<Boolean> = loadingFlag
    @JvmField
    val errorState: LiveData<Event<CharSequence>> = errorEvent

    /**
     * Built with the context from the first load call, and later calls reuse it without their own
     * context.
     */
    private var loader: ProgressLoader? = null

    fun load(context: Context) {
        if (loader == null) {
            loader = ProgressLoader(context, viewModelScope)
        }
        loader?.execute(ProgressListener(), true)
    }

    private inner class ProgressListener : TextLoadListener {
        override fun onText(errormessage: CharSequence) {
            // postValue lets the listener report from a background thread, with observers updated
            // on the main thread.
            loadingFlag.postValue(false)
            errorEvent.postEvent(errormessage)
        }

        override fun onComplete() {
            loadingFlag.postValue(false)
        }

        override fun onStart() {
            loadingFlag.postValue(true)
        }

    }
}
