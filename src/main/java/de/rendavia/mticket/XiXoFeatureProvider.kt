/*
 * Declares the contract for the check-in and best-price features. It covers attaching drawer and
 * tab-bar handlers and a journey planner intent, login and logout preparation, starting dashboard,
 * settings and billing screens, building ticket presenters, listening for check-in state changes,
 * and mapping errors to messages. Nullable intent and presenter results let an implementation
 * return nothing.
 */
package de.rendavia.mticket

import android.content.Context
import android.content.Intent

import androidx.lifecycle.LifecycleOwner

import de.rendavia.mticket.model.ticket.BaseTicketMeta
import de.rendavia.mticket.model.ticket.BaseTicketTemplate
import de.rendavia.mticket.session.LoginCallback
import de.rendavia.mticket.ticket.TicketPresenter
import de.rendavia.mticket.ticket.TicketView
import de.rendavia.mticket.xixo.XiXoCallback

import app.core.BestPriceJourney
import app.core.Pair3

import java.util.function.Consumer

interface XiXoFeatureProvider {
    fun setNavigationDrawerHandler(handler: TickeosLibraryNavigationDrawerHandler)
    fun setTabBarDrawerHandler(handler: TickeosLibraryTabBarHandler)
    /**
     * A null intent is accepted.
     */
    fun setJourneyPlannerIntent(intent: Intent?)
    fun initialize(context: Context)
    fun login(callback: LoginCallback)
    fun prepareLogout(callback: XiXoCallback)
    fun createXiXoDashboardIntent(context: Context): Intent?
    fun startXiXoDashboard(context: Context)
    fun startXiXoSettings(context: Context)
    fun startBillingScreen(context: Context)
    fun createTicketPresenter(
        lifecycleOwner: LifecycleOwner,
        view: TicketView, ticketId: String
    ): TicketPresenter?
    fun addXiXoCheckInStateListener(listener: XiXoCheckInStateListener)
    /**
     * Listeners added through the add method above are removed by passing the same instance here.
     */
    fun removeXiXoCheckInStateListener(listener: XiXoCheckInStateListener)
    /**
     * Suspends while it loads, takes a nullable ticket id, and returns a meta-and-template pair or
     * null.
     */
    suspend fun loadBestPriceTicket(ticketId: String?): Pair3<out BaseTicketMeta, out BaseTicketTemplate>?
    fun getXiXoErrorMessage(context: Context, throwable: Throwable): String?
    fun notifyAuthenticationChanged()
    fun clear()
    fun isXiXoEnabled(): Boolean
    /**
     * Reports the check-in state through a consumer, not a return value, and the reported value
     * may be null.
     */
    fun isCheckedIn(callback: Consumer<Boolean?>)
    fun isBestPriceEnabled(): Boolean
    /**
     * The journey argument may be null, and the intent may be null as well.
     */
    fun createBestPriceDashboardIntent(context: Context, bestPriceJourney: BestPriceJourney?): Intent?
    fun startBestPriceDashboard(context: Context, bestPriceJourney: BestPriceJourney?)
}
