package app.core

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** A view model that loads its subscriptions in its scope and shows a loading state meanwhile. */
abstract class BaseViewModel(context: Application) : AndroidViewModel(context) {

    private val loadingState = MutableLiveData(false)
    val loading: LiveData<Boolean> = loadingState
    private var loaded = false

    abstract suspend fun updateSubscriptions()

    abstract fun setQuery(value: String)

    fun setLoading(value: Boolean) {
        loadingState.postValue(value)
    }

    /** Loads the subscriptions once, or again when [force] is set. */
    fun loadData(force: Boolean) {
        if (loaded && !force) return
        loaded = true
        setLoading(true)
        viewModelScope.launch {
            updateSubscriptions()
            setLoading(false)
        }
    }
}
