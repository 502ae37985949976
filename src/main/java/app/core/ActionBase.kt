package app.core

import android.content.Context
import de.talnolor.data.Connection
import de.talnolor.data.Location
import de.talnolor.data.MyCalendar
import de.talnolor.hci.model.HCIRequest
import de.talnolor.hci.model.HCIResult
import de.talnolor.hci.model.HCIServiceMethod
import de.talnolor.hci.model.HCIServiceRequest
import de.talnolor.hci.model.HCIServiceResult_ShareLocation
import de.talnolor.hci.model.HCIShareMode
import de.talnolor.hci.model.HCILocation
import de.talnolor.utils.HciInterfaceAuthentication
import de.talnolor.utils.HciInterfaceClient
import de.talnolor.utils.HciInterfaceConfiguration
import java.io.IOException

/**
 * Missing classes, written from their callers (AddToCalendarAction, MailShareAction,
 * ConnectionShareText, ShareRequestSender, ExportProgressDialog): what is exported or shared, a
 * [connection] or else a [location] at an optional [calendar] time, and how ([getType]).
 */
abstract class ActionBase(@JvmField var connection: Connection?) {
    @JvmField var location: Location? = null
    @JvmField var calendar: MyCalendar? = null
    /** The title and text of a calendar event. */
    @JvmField var title: String? = null
    @JvmField var description: String? = null
    /** The subject and text of a message. */
    @JvmField var subject: String? = null
    @JvmField var body: String? = null
    /** The texts made on the device (ConnectionShareText). */
    @JvmField var shareTitle: String? = null
    @JvmField var shareText: String? = null
    /** The text the journey planner made for sharing (ShareTrip/ShareLocation) and its subject. */
    @JvmField var file: String? = null
    @JvmField var fileName: String? = null

    abstract fun getType(): ActionType

    /** How the journey planner is asked to make the text. */
    val mode: ActionType get() = getType()

    val shareType: ShareType get() = if (getType() == ActionType.CALENDAR) ShareType.CALENDAR else ShareType.LONG

    /** Makes the texts (the server's when there are, else the device's) and does the action. */
    fun execute(context: Context) {
        ConnectionShareText.fillShareContent(context, this)
        subject = fileName ?: shareTitle ?: location?.name
        body = file ?: shareText ?: location?.name
        title = title ?: subject ?: ""
        description = description ?: body ?: ""
        perform(context)
    }

    open fun perform(context: Context) = share(context)

    open fun share(context: Context) {}
}

enum class ActionType { MAIL, CALENDAR }

/** Ordinals as ConnectionShareText reads them: short, long and calendar texts. */
enum class ShareType { SHORT, LONG, CALENDAR }

fun ActionType.toHciDeviceModel(): HCIShareMode = if (this == ActionType.MAIL) HCIShareMode.MAIL else HCIShareMode.TEXT

fun MyCalendar.toHciTime(withSeconds: Boolean): String = HciUtils.formatTimeOfDay(this, withSeconds)

fun MyCalendar.toHciDay(): String = HciUtils.toHciDate(this)

fun Location.toHciLocation(): HCILocation? = HciLocationConverter.toHciLocation(this)

/** A shared text: its subject and the text, which is what the export hands on as its file. */
class ShareContent(val subject: String?, val text: String?) {
    val file: String? get() = text
    val fileName: String? get() = subject
}

/** Reads the share text of a journey-planner answer; an error answer throws [RequestException]. */
abstract class ResultParserBase {
    abstract fun toShareContent(result: HCIResult): ShareContent

    fun toResult(result: HCIResult): ShareContent = toShareContent(result)

    fun checkForErrors(result: HCIResult) {
        HciUtils.toErrorInfo(result, null)?.let { throw RequestException(it) }
    }

    fun checkServiceResults(result: HCIResult) {
        if (result.svcResL.isEmpty()) throw RequestException(EventsResponse.ErrorCode.RESPONSE_EMPTY, null)
        HciUtils.toErrorInfo(result, result.svcResL[0].err)?.let { throw RequestException(it) }
    }
}

/** Builds the ShareTrip request; its answer is read by [shareTripResultCache]. */
class ShareTripSession(
    version: String, language: String, authentication: HciInterfaceAuthentication,
    configuration: HciInterfaceConfiguration, client: HciInterfaceClient,
) : HciRequestBuilder2(version, language, authentication, configuration, client) {
    val shareTripResultCache: ResultParserBase = ShareTripResultParser()

    fun createRequest(request: HCIServiceRequest, method: HCIServiceMethod): HCIRequest = buildSingleServiceRequest(request, method)
}

/** Builds the ShareLocation request; its answer is read by [shareTripResultCache]. */
class ShareLocationSession(
    version: String, language: String, authentication: HciInterfaceAuthentication,
    configuration: HciInterfaceConfiguration, client: HciInterfaceClient,
) : HciRequestBuilder2(version, language, authentication, configuration, client) {
    val shareTripResultCache: ResultParserBase = object : ResultParserBase() {
        override fun toShareContent(result: HCIResult): ShareContent {
            checkForErrors(result)
            checkServiceResults(result)
            val text = (result.svcResL[0].res as? HCIServiceResult_ShareLocation)?.texts?.firstOrNull()
                ?: throw IllegalArgumentException("Expected HCIServiceResult_ShareLocation")
            return ShareContent(text.subject, text.text)
        }
    }

    fun createRequest(request: HCIServiceRequest, method: HCIServiceMethod): HCIRequest = buildSingleServiceRequest(request, method)
}

/** Failures of the request itself (server errors, no connection) are caught; others are rethrown. */
object ExceptionFilter {
    fun shouldCatch(error: Throwable): Boolean = error is RequestException || error is IOException
}

object CollectionsHelper {
    fun <T> listOf(item: T): List<T> = kotlin.collections.listOf(item)
}

object ListHelpers {
    fun <T> firstElement(list: List<T>): T? = list.firstOrNull()
}
