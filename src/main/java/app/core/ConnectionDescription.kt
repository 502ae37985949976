/*
 * Builds every display and accessibility string for one connection once, at construction, from its
 * sections, duration, transfers, tariff and eco data. The init block first derives the short
 * texts, each left null when it does not apply. It then joins the non-null ones with commas into
 * summary, and wraps them in descriptive phrases joined with semicolons for sectionsSummary and
 * fullSummary. Walk-only connections get a distance in place of transfer texts, and only a single
 * walking section yields ascent and descent.
 */
package app.core

import android.content.Context
import android.content.res.Resources
import de.talnolor.app.MainConfig
import de.talnolor.common.R
import de.talnolor.data.Connection
import de.talnolor.utils.StringUtils
import de.talnolor.utils.TariffUtils

class ConnectionDescription(appContext: Context, val connection: Connection, isShowingTicketText: Boolean) {
    val context: Context = appContext
    val changesShortText: String?
    val durationText: String
    val co2Text: String?
    val availableTimeText: String?
    val distanceText: String?
    val ascentText: String?
    val descentText: String?
    val priceText: String?
    val summary: String?
    val durationDescription: String
    val sectionsSummary: String
    val fullSummary: String

    val resources: Resources
        get() = context.resources

    init {
        // True when no section has a journey; an empty section list also counts as walk-only,
        // since all() holds when there are no elements.
        val walkOnly = connection.sections.all { !it.hasJourney() }
        durationText = StringUtils.formatDurationPdb(context, connection.duration, StringUtils.DurationFormatType.CON_OVERVIEW)
        val co2emission = connection.ecoInformation.cO2Emission.toDouble()
        co2Text = if ((co2emission >= 0) && !MainConfig.instance.getBoolean("TRAVEL_INFOS_SHOW_CO2_DEFAULT", true)) {
            // Values from 0.1 upward use the regular eco string, while smaller non-negative ones
            // such as 0.04 use the small-value variant.
            if (co2emission >= 0.1) {
                resources.getString(R.string.haf_connection_eco, co2emission)
            } else {
                resources.getString(R.string.haf_connection_eco_small, co2emission)
            }
        } else null
        val changes: String?
        val changesDescription: String?
        if (walkOnly) {
            changesShortText = null
            changes = null
            changesDescription = null
        } else {
            val transferCount = connection.transferCount
            changesShortText = resources.getString(R.string.haf_changes_short, transferCount.toString())
            changes = resources.getQuantityString(R.plurals.haf_changes, transferCount, transferCount)
            changesDescription = resources.getQuantityString(R.plurals.haf_plural_changes_description, transferCount, transferCount)
        }
        val availableTime = connection.usableTime
        val availableTimeText = StringUtils.formatDurationMinutes(context, availableTime, StringUtils.DurationFormatType.SHORT)
        // A negative usable time yields no text; zero or more keeps the formatted minutes.
        this.availableTimeText = if ((availableTime >= 0)) availableTimeText else null
        val distanceText = StringUtils.getFormattedDistance(context, connection.distance)
        // Distance is kept only for walk-only trips; for any other trip it is left out of summary
        // and the descriptions.
        this.distanceText = if (walkOnly) distanceText else null
        // Ascent and descent come from the altitude info of the one section, and only when the
        // whole connection is that single walking section; a missing positive or negative value
        // leaves its text null.
        if (connection.sections.size == 1 && !connection.sections[0].hasJourney()) {
            val section = connection.sections[0]
            this.ascentText = section.altitudeInfo?.positive?.let { StringUtils.getFormattedAltitude(context, it.toInt()) }
            this.descentText = section.altitudeInfo?.negative?.let { StringUtils.getFormattedAltitude(context, it.toInt()) }
        } else {
            this.ascentText = null
            this.descentText = null
        }
        val priceText = connection.tariff?.let { TariffUtils.getShortPriceText(context, it) }
        // The price is computed whenever a tariff exists but is kept only when the caller asks for
        // ticket text, which also decides whether it appears in both summaries.
        this.priceText = if (isShowingTicketText) priceText else null
        // Order is duration, changes, distance, price, CO2, with nulls skipped, so a walk-only
        // trip without price or CO2 reads just duration and distance; changes here is the plural
        // text, not changesShortText.
        this.summary = arrayOf(durationText, changes, this.distanceText, this.priceText, co2Text).mapNotNull { it }.joinToString(", ")
        val descriptions = listOf(changesDescription,
                this.distanceText?.let { resources.getString(R.string.haf_descr_conn_trip_distance, it) },
                ascentText?.let { resources.getString(R.string.haf_descr_conn_trip_ascent, it) },
                descentText?.let { resources.getString(R.string.haf_descr_conn_trip_descent, it) },
                this.availableTimeText?.let { resources.getString(R.string.haf_descr_conn_trip_avail_time, it) },
                this.priceText?.let { resources.getString(R.string.haf_descr_conn_trip_price, it) },
                co2Text?.let { resources.getString(R.string.haf_descr_conn_trip_emissions, it) }
        ).mapNotNull { it }
        // Duration is encoded as hours * 100 + minutes
        val duration = connection.duration
        // For example 125 gives 1 hour and 25 minutes; 45 gives 0 hours, so the hour phrase is
        // empty and only the minutes phrase is used, while a minute count of 0 is still spelled
        // out.
        val durationHour = duration / 100
        val durationHourDescription = if (durationHour > 0) resources.getQuantityString(R.plurals.haf_plural_hours, durationHour, durationHour) + " " else ""
        val durationMin = duration % 100
        val durationMinDescription = resources.getQuantityString(R.plurals.haf_plural_minutes, durationMin, durationMin)
        durationDescription = resources.getString(R.string.haf_descr_conn_trip_duration, durationHourDescription + durationMinDescription)
        // sectionsSummary holds only the optional descriptions; fullSummary puts the duration
        // sentence first, so it is never empty even when every optional part is null.
        sectionsSummary = descriptions.joinToString("; ")
        fullSummary = (listOf(durationDescription) + descriptions).joinToString("; ")
    }
}
