package app.core

import androidx.lifecycle.LiveData

/**
 * A page or form state that says whether it is complete (e.g. whether its "next" or "save" may be
 * pressed). Implementations give one of the two names; each reads the other.
 */
interface LiveDataOwner {
    fun getLiveData(): LiveData<Boolean> = observeComplete()

    fun observeComplete(): LiveData<Boolean> = getLiveData()
}
