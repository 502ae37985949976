/*
 * Holds the POI list as LiveData, along with the user's favourite POI ids. init must run before
 * any other call, because it sets the lateinit utils and api. getAllPoi enqueues the request and
 * publishes the resulting list. Favourites are a string set in the Utils preferences under
 * FAVORITES, toggled by POI id.
 */
package com.siemens.sdk.flow.poi.presentation

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.siemens.sdk.flow.poi.data.TrmPoi
import com.siemens.sdk.flow.repository.TrmApi
import com.siemens.sdk.flow.repository.service.RetrofitClient
import com.siemens.sdk.flow.utils.LibConst
import com.siemens.sdk.flow.utils.Utils
import app.core.ApiCall
import app.core.ApiResponse
import app.core.Callback3

/**
 * Loads the points of interest and keeps the user's favourites (POI ids) in the library's
 * preferences.
 */
class PoiViewModel : ViewModel() {
    private lateinit var utils: Utils
    private lateinit var api: TrmApi
    private val _poiResult = MutableLiveData<List<TrmPoi>>()
    val poiResult: LiveData<List<TrmPoi>> get() = _poiResult

    fun init(context: Context, activity: Activity) {
        utils = Utils.getInstance().init(activity)
        // The API comes from the client cached for the loyalty base URL, shared with other users
        // of that URL.
        api = RetrofitClient.getInstance(context, LibConst.getInstance().BASE_URL_LOY).trmApi
    }

    /**
     * A failed request shows as an empty list.
     */
    fun getAllPoi() {
        api.trmPois.enqueue(object : Callback3<List<TrmPoi>> {
            override fun onResponse(call: ApiCall<List<TrmPoi>>, response: ApiResponse<List<TrmPoi>>) {
                // The client posts callbacks to the main thread, which setting value requires.
                _poiResult.value = response.body ?: emptyList()
            }

            override fun onFailure(call: ApiCall<List<TrmPoi>>, t: Throwable) {
                _poiResult.value = emptyList()
            }
        })
    }

    /**
     * Null when nothing was ever stored; each read returns a fresh list copy.
     */
    val favorites: ArrayList<String>?
        get() = utils.prefs.getStringSet(FAVORITES, null)?.let { ArrayList(it) }

    fun favoriteToggle(poi: TrmPoi) {
        // Copied because a set returned by SharedPreferences must not be changed in place.
        val set = HashSet(utils.prefs.getStringSet(FAVORITES, emptySet())!!)
        val id = poi.id.toString()
        // remove returns false when the id is absent, so one call toggles: a stored "7" is
        // removed, a missing one is added.
        if (!set.remove(id)) set.add(id)
        utils.prefs.edit().putStringSet(FAVORITES, set).apply()
    }

    companion object {
        const val FAVORITES = "poi_favorites"
    }
}
