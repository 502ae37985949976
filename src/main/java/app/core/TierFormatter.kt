package app.core

import android.content.Context
import de.talnolor.spf.R

/**
 * Texts of a Tier scooter or bike booking: the tariff, the vehicle and its battery.
 */
class TierFormatter(context: Context) : PriceFormatter(context) {

    /** "start price + running price per minute"; null when a price is missing. */
    fun formatStartAndRunningPrice(startPrice: Int?, runningPrice: Int?, currency: String?): String? {
        val start = formatCurrency(startPrice, currency) ?: return null
        val running = formatCurrency(runningPrice, currency) ?: return null
        return context.getString(R.string.haf_xbook_tier_tariff_info, start, running)
    }

    fun vehicleTitle(vehicleCode: Int?): String? =
        vehicleCode?.let { context.getString(R.string.haf_xbook_tier_vehicle_title, it) }

    fun batteryLevel(level: Int?): String? =
        level?.let { context.getString(R.string.haf_xbook_tier_battery_level, it) }
}
