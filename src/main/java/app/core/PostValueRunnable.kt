package app.core

import androidx.lifecycle.MutableLiveData

/** Sets [value] on [liveData] when run (posted to the UI thread by its callers). */
class PostValueRunnable<T>(private val liveData: MutableLiveData<T>, private val value: T) : Runnable {
    override fun run() {
        liveData.value = value
    }
}
