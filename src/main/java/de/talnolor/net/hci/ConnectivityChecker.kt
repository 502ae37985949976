package de.talnolor.net.hci

import android.content.Context
import android.net.ConnectivityManager
import app.core.ClientInfoCache
import app.core.ClientInfoStatus
import app.core.EventsResponse.ErrorCode
import app.core.ParseException2
import app.core.RequestCache
import app.core.RequestException
import app.core.hciJson
import de.talnolor.app.MainConfig
import de.talnolor.hci.model.HCIRequest
import de.talnolor.hci.model.HCIResult
import de.talnolor.hci.model.HCIServiceRequestFrameSerializer
import de.talnolor.hci.model.HCIServiceResultFrameSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest

/**
 * Sends requests to the journey planner (HCI) and reads its answers: builds the JSON envelope
 * (the service frames typed by their method), posts it to the server address (config HCI_URL),
 * signed as HCI_VALIDATION asks, and parses the result. A result is returned as the server sent
 * it, errors included; the callers check them. A server that cannot be reached throws an
 * IOException, one that answers with an HTTP error a RequestException, an unreadable answer a
 * ParseException2.
 */
open class ConnectivityChecker(context: Context) {

    /** How a request proves that it comes from this app: not at all, by a checksum, or by mic and mac. */
    enum class ValidationMode { NONE, CHECKSUM, MICMAC }

    protected val context: Context = context.applicationContext ?: context

    /** Connect and read timeout of this checker's requests, in milliseconds. */
    var timeout: Long = TIMEOUT_MS.toLong()

    private var cacheMode = RequestCache.Mode.NONE
    private var cacheFileName: String? = null

    /** STORE keeps each answer in the app's file [fileName]; LOAD answers from it without asking the server. */
    fun setCacheMode(mode: RequestCache.Mode, fileName: String) {
        cacheMode = mode
        cacheFileName = fileName
    }

    fun isOnline(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return true
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected == true
    }

    val isClientOnline: Boolean get() = isOnline()

    fun send(request: HCIRequest): HCIResult {
        val cacheFile = cacheFileName?.let { File(context.filesDir, it) }
        if (cacheMode == RequestCache.Mode.LOAD && cacheFile != null && cacheFile.exists()) {
            return parseResponse(cacheFile.path, cacheFile.readBytes())
        }
        val body = encodeRequest(request)
        val url = requestUrl(body)
        val answer = post(url, body)
        val result = parseResponse(url, answer)
        // what the server says about this app version is kept for the version check (ClientInfoUtils)
        result.cInfo?.let { ClientInfoCache.save(context, ClientInfoStatus.of(it)) }
        if (cacheMode == RequestCache.Mode.STORE && cacheFile != null) {
            cacheFile.writeBytes(answer)
        }
        return result
    }

    fun execute(request: HCIRequest): HCIResult = send(request)

    fun performRequest(request: HCIRequest): HCIResult = send(request)

    fun check(request: HCIRequest): HCIResult = send(request)

    /** The request as JSON; each service frame's request is written with its method's type. */
    fun encodeRequest(request: HCIRequest): String {
        val envelope = hciJson.encodeToJsonElement(HCIRequest.serializer(), request).jsonObject.toMutableMap()
        envelope["svcReqL"] = hciJson.encodeToJsonElement(ListSerializer(HCIServiceRequestFrameSerializer()), request.svcReqL)
        return JsonObject(envelope).toString()
    }

    /** The server address with the signature of [body] the validation mode asks for. */
    fun requestUrl(body: String): String {
        val base = MainConfig.instance.getString("HCI_URL", null)
            ?: throw RequestException(ErrorCode.REQUEST_INCOMPLETE, "no server address (HCI_URL)")
        val separator = if ('?' in base) "&" else "?"
        return when (HciValidation.getValidationMode()) {
            ValidationMode.NONE -> base
            ValidationMode.CHECKSUM -> base + separator + "checksum=" + md5(body + HciValidation.getChecksum())
            ValidationMode.MICMAC -> {
                val mic = md5(body)
                base + separator + "mic=" + mic + "&mac=" + md5(mic + HciValidation.getChecksum())
            }
        }
    }

    protected open fun post(url: String, body: String): ByteArray {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.connectTimeout = timeout.toInt()
            connection.readTimeout = timeout.toInt()
            connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8")
            connection.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
            val status = connection.responseCode
            if (status !in 200..299) {
                throw RequestException(ErrorCode.SERVER_CONNECTION_ERROR, "HTTP $status")
            }
            return connection.inputStream.use { it.readBytes() }
        } finally {
            connection.disconnect()
        }
    }

    /** Reads an answer; each service frame's result is read with its method's type. */
    protected fun parseResponse(url: String, body: ByteArray): HCIResult {
        try {
            val element = hciJson.parseToJsonElement(body.toString(Charsets.UTF_8)).jsonObject
            val result = hciJson.decodeFromJsonElement(HCIResult.serializer(), element)
            element["svcResL"]?.let {
                result.svcResL = hciJson.decodeFromJsonElement(ListSerializer(HCIServiceResultFrameSerializer()), it)
            }
            return result
        } catch (e: IllegalArgumentException) {
            // kotlinx's SerializationException is one, as are unknown enum values
            throw ParseException2("unreadable answer from $url: ${e.message}")
        }
    }

    private fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }

    private companion object {
        const val TIMEOUT_MS = 30_000
    }
}

/** The transport under the name the location and journey screens use. */
typealias HciRequestExecutor = ConnectivityChecker
