/*
 * Holds the screen state for a list of layout blocks fetched through the request handler, loading
 * it once on creation and replacing it after each revoke call. Both paths set loading to true,
 * turn the DTO reply into the model body, publish its layout blocks and then clear loading. The
 * conversion encodes the DTO with kotlinx serialization and parses that JSON text with Gson. Any
 * thrown error, including a reply that is not a data result, goes to the error flow and leaves the
 * list unchanged.
 */
package de.rendavia.mticket.fragment.tconnect

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.JsonObject

import de.rendavia.mobileservice.core.model.LayoutBlockDto
import de.rendavia.mobileservice.tconnect.dto.TConnectListResponseDto
import de.rendavia.mticket.common.DefaultJsonUtils
import de.rendavia.mticket.common.GsonUtils
import de.rendavia.mticket.model.product.BaseLayoutBlock
import de.rendavia.mticket.model.tconnect.TConnectListResponseBody

import app.core.ApiResult
import app.core.TConnectRequestHandler
import app.core.UiResult

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class TConnectClientListViewModel(private val requestHandler: TConnectRequestHandler) : ViewModel() {

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    private val _tConnectList =
        MutableStateFlow<List<BaseLayoutBlock>>(listOf())
    val tConnectList: StateFlow<List<BaseLayoutBlock>> = _tConnectList

    private val _error = MutableStateFlow<UiResult<Throwable>>(UiResult.Idle)
    val error: StateFlow<UiResult<Throwable>> = _error

    /**
     * Starts the first fetch as soon as the model is created, so observers need no extra call to
     * get data.
     */
    init {
        loadTConnectServer()
    }

    private fun loadTConnectServer() {
        viewModelScope.launch {
            _loading.value = true
            runCatching {
                // A reply of another ApiResult kind fails this cast, and runCatching turns that
                // into an error entry.
                val apiResultDto = requestHandler.getTConnectList() as ApiResult.DataResult<TConnectListResponseDto>

                // Convert dto.TConnectListResponseDto into de.rendavia.mticket.model.tconnect.TConnectListResponseBody.
                val json = DefaultJsonUtils.json

                // The JSON text bridges the two libraries: Gson fills the model body from the keys
                // that the DTO's serializer writes.
                val payload = GsonUtils.getGson().fromJson(
                    json.encodeToString<TConnectListResponseDto>(apiResultDto.value),
                    TConnectListResponseBody::class.java
                )
                _tConnectList.value = payload.layoutBlocks
            }.onFailure {
                _error.value =
                    UiResult(it)
            }
            // This line is reached on success and on failure alike, so the spinner is cleared in
            // both cases.
            _loading.value = false
        }
    }

    fun revokeAccess(jsonObject: JsonObject) {
        viewModelScope.launch {
            _loading.value = true
            runCatching {
                // The Gson object is turned back into text so kotlinx serialization can decode it
                // into the DTO the handler takes, and a malformed object fails here.
                val layoutBlockDto = Json.Default.decodeFromString<LayoutBlockDto>(jsonObject.toString())
                val response = requestHandler.revokeAccess(layoutBlockDto) as ApiResult.DataResult<TConnectListResponseDto>
                val json = DefaultJsonUtils.json

                val payload = GsonUtils.getGson().fromJson(
                    json.encodeToString<TConnectListResponseDto>(response.value),
                    TConnectListResponseBody::class.java
                )
                // The revoke reply carries the updated list, which replaces the shown one.
                _tConnectList.value = payload.layoutBlocks
            }.onFailure {
                _error.value =
                    UiResult(it)
            }
            _loading.value = false
        }
    }
}
