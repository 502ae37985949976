/*
 * Resolves the profile key to a new ticket web screen that loads the TICKETING_WEB_PROFILE_URL
 * setting, or an empty string if it is unset. The other creation arguments are left empty, null or
 * false.
 */
package de.talnolor.ticketing.web

import android.content.Context
import android.os.Bundle

import de.talnolor.proguard.Keep

import app.core.AppSettings
import app.core.ScreenFragment
import app.core.TicketWebScreen
import app.core.ValueResolver

@Keep
class TicketWebProfileScreenProvider : ValueResolver<ScreenFragment> {

    override fun getKey(): String = "de.talnolor.ticketing.web.PROFILE"

    override suspend fun getValue(context: Context, parameters: Bundle?): ScreenFragment {
        return TicketWebScreen.createInstance(
            AppSettings.instance.getString("TICKETING_WEB_PROFILE_URL", ""),
            "", "", "", null, null, false
        )
    }
}
