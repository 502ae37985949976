/*
 * Holds helpers for the SPF service types. createSpfService builds an ApiClient whose base URL
 * comes from configuration, with an optional override URL put in place of a placeholder. Each
 * later request gets its access token from ProviderRegistry. The other members convert message
 * colours, parse ISO timestamps into epoch milliseconds and classify usage states.
 */
package app.core

import android.content.Context

import androidx.annotation.ColorInt

import app.core.FakeGpsSettings as OverrideSettings
import de.talnolor.app.MainConfig
import de.talnolor.spf.service.Color
import de.talnolor.spf.service.UsageClientMessage

import java.time.ZonedDateTime

internal object SpfServiceUtils {

    /**
     * Masking keeps the low 8 bits of each component, so -1 becomes 255. For example, r=255,
     * g=128, b=0 gives 0xFF8000.
     */
    fun Color.toRgb() = ((r.toInt() and 0xFF) shl 16) or
            ((g.toInt() and 0xFF) shl 8) or
            (b.toInt() and 0xFF)

    /**
     * A null input returns null, and any parse failure also returns null instead of throwing.
     */
    fun parseIsoToEpochMillis(value: String?): Long? {
        return value?.let {
            try {
                IsoDateFormats.zonedFormatter.parse(it, ZonedDateTime::from)
                    .toInstant()
                    .toEpochMilli()
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Without the JvmName, this extension would have the same JVM signature as the function above.
     */
    @JvmName("parseIsoToEpochMillisOf")
    fun String.parseIsoToEpochMillis(): Long? = parseIsoToEpochMillis(this)

    fun createSpfService(context: Context): ApiClient {
        val trafficModule = MainConfig.getInstance().getString("SALES_PLATFORM_URL", "")

        // An enabled, non-empty override URL replaces the configured ticketing base URL
        val ticketingUrl = run {
            val overrideUrl = OverrideSettings.getString("spf_url_override_url")
            val override = if (OverrideSettings.getBoolean("spf_url_override_enable") &&
                !overrideUrl.isNullOrEmpty()
            ) {
                overrideUrl
            } else null

            override ?: MainConfig.getInstance().getString("TICKETING_BASE_URL", "")
        }

        // If SALES_PLATFORM_URL has no placeholder, it is used unchanged.
        val trafficModuleUrl = trafficModule.replace("<TICKETING_BASE_URL>", ticketingUrl)

        val mainLang = context.getString(de.talnolor.spf.R.string.haf_config_language_key2)
        val secLang = context.getString(de.talnolor.spf.R.string.haf_config_language_key3)

        return ApiClient(
            ServerConfig(trafficModuleUrl, mainLang, secLang),
            provideHttpClient()
        ).apply {
            // The lambda runs each time the client asks for a token, not once here.
            accessTokenProvider = {
                ProviderRegistry.getToken(
                    context,
                    "de.talnolor.auth.TOKEN",
                    null
                )
            }
        }
    }

    /**
     * The logger is created on the first read of value and shared afterwards.
     */
    val usageTimerLogger: Lazy<UsageTimerLogger> = lazy { UsageTimerLogger() }

    /**
     * Return the text-color for the given [UsageClientMessage],
     * or if it has none the given fallback color.
     */
    @ColorInt
    fun UsageClientMessage.getTextColorOr(@ColorInt defaultColor: Int): Int =
        textColor?.let { 0xFF000000.toInt() or it.toRgb() } ?: defaultColor

    /**
     * Returns true if the usage has been ended,
     * otherwise false.
     */
    fun UsageState?.isUsageEnded(): Boolean =
        this == UsageState.USAGE_ENDED || this == UsageState.USAGE_ENDED_AND_PRICE_AVAILABLE
}
