package app.core

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import de.talnolor.app.MainConfig

/**
 * Holds the current request of a screen (or of the whole app) and tells observers when it is
 * replaced. A request is changed by replacing it: [modify] changes a copy made with [copy] and
 * sets that.
 */
open class RequestParamsFactory<T : RequestParams>(initial: T, private val copy: (T) -> T) {

    private val mutableLiveData = MutableLiveData(initial)

    /** The current request, observed. */
    val liveData: LiveData<T> get() = mutableLiveData

    val liveParams: LiveData<T> get() = mutableLiveData

    val requestData: LiveData<T> get() = mutableLiveData

    val params: LiveData<T> get() = mutableLiveData

    /** The current request; setting it replaces it without [set]'s checks. */
    var value: T = initial
        set(value) {
            field = value
            if (Looper.myLooper() == Looper.getMainLooper()) {
                mutableLiveData.value = value
            } else {
                mutableLiveData.postValue(value)
            }
        }

    /** This holder, under the names callers give it. */
    val instance: RequestParamsFactory<T> get() = this

    val requestHolder: RequestParamsFactory<T> get() = this

    fun get(): T = value

    fun getOrNew(): T = value

    /** Replaces the current request by [params]. */
    open fun set(params: T) {
        value = params
    }

    fun update(params: T) = set(params)

    fun update(modification: (T) -> Unit) = modify { modification(this) }

    fun updateParams(params: T) = set(params)

    fun storeParams(params: T) = set(params)

    fun save(params: T) = set(params)

    fun getRequestParams(): T = value

    val current: T get() = value

    fun updateRequest(params: T) = set(params)

    fun setRequestParams(params: T) = set(params)

    /** A copy of the current request. */
    fun currentParams(): T = copy(value)

    fun createRequest(): T = copy(value)

    fun editParams(modification: T.() -> Unit) = modify(modification)

    /** Applies [modification] to a copy of the current request and makes the copy current. */
    fun modify(modification: T.() -> Unit) {
        set(createRequest().apply(modification))
    }
}

/**
 * A request holder that keeps its request in the app's storage under [key], so that the request
 * outlives the app. Subclasses decide what is written ([persist]) and keep a request in bounds
 * ([sanitize]).
 */
abstract class RequestRepositoryBase<T : RequestParams>(initial: T, copy: (T) -> T, val key: String) :
    RequestParamsFactory<T>(initial, copy) {

    val store: PreferenceStore = PrefsStorage.getStoragePrefs("requestparams")

    val preferences: PreferenceStore get() = store

    override fun set(params: T) {
        sanitize(params)
        super.set(params)
        persist(params)
    }

    /** Empties [request] (the locations, for a connection request). */
    open fun reset(request: T) {}

    /** Empties the current request (see [reset]). */
    fun reset() = modify { reset(this) }

    /** Drops the options changed from their defaults; the locations and the time stay. */
    fun resetOptions() = modify { options.clear() }

    /** Corrects [value] before it becomes current. */
    open fun sanitize(value: T) {}

    open fun persist(request: T) = persistRequest(request)

    open fun persistRequest(rp: T) {
        store.put(key, rp.serialize2(0))
    }

    companion object {
        @JvmStatic
        fun settings(): MainConfig = MainConfig.instance

        @JvmStatic
        fun config(): MainConfig = MainConfig.instance
    }
}

typealias RequestParamsHolder<T> = RequestParamsFactory<T>

typealias RequestStore<T> = RequestRepositoryBase<T>
