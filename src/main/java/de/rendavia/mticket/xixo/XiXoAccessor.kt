/*
 * Implements the XiXo and best-price feature interface with inert behaviour: both features report
 * disabled, starters and setters do nothing, and intent, presenter and error-message factories
 * return null. Login and logout preparation complete immediately, and listeners and check-in
 * queries are told the user is not checked in, so callers go on without waiting for a feature that
 * is absent.
 */
package de.rendavia.mticket.xixo

import android.content.Context
import android.content.Intent

import androidx.lifecycle.LifecycleOwner

import de.rendavia.mticket.TickeosLibraryNavigationDrawerHandler
import de.rendavia.mticket.TickeosLibraryTabBarHandler
import de.rendavia.mticket.XiXoCheckInStateListener
import de.rendavia.mticket.XiXoFeatureProvider
import de.rendavia.mticket.model.ticket.BaseTicketMeta
import de.rendavia.mticket.model.ticket.BaseTicketTemplate
import de.rendavia.mticket.session.LoginCallback
import de.rendavia.mticket.ticket.TicketPresenter
import de.rendavia.mticket.ticket.TicketView

import app.core.BestPriceJourney
import app.core.Pair3

import java.util.function.Consumer

/**
 * No-op implementation of [XiXoFeatureProvider].
 */
object XiXoAccessor : XiXoFeatureProvider {
    override fun initialize(context: Context) {
    }
    /**
     * Stays false whether or not initialize has been called.
     */
    val isInitialized: Boolean = false

    override fun isXiXoEnabled(): Boolean {
        return false
    }

    override fun isBestPriceEnabled(): Boolean {
        return false
    }

    override fun login(callback: LoginCallback) {
        // Reports success synchronously so login flows that wait on this callback continue right
        // away.
        callback.onLoginSuccess()
    }

    override fun setJourneyPlannerIntent(intent: Intent?) {}
    override fun setTabBarDrawerHandler(handler: TickeosLibraryTabBarHandler) {}
    override fun setNavigationDrawerHandler(handler: TickeosLibraryNavigationDrawerHandler) {}
    override fun addXiXoCheckInStateListener(listener: XiXoCheckInStateListener) {
        // New listeners immediately receive a not-checked-in state; nothing is stored, so removal
        // below has nothing to undo.
        listener.onCheckInStateChanged(false)
    }

    override fun removeXiXoCheckInStateListener(listener: XiXoCheckInStateListener) {}
    override suspend fun loadBestPriceTicket(ticketId: String?): Pair3<BaseTicketMeta, BaseTicketTemplate> {
        // Returns freshly constructed empty meta and template objects without loading anything for
        // the given id.
        return Pair3(BaseTicketMeta(), BaseTicketTemplate())
    }

    override fun getXiXoErrorMessage(context: Context, throwable: Throwable): String? {
        return null
    }

    override fun createBestPriceDashboardIntent(context: Context, bestPriceJourney: BestPriceJourney?): Intent? {
        return null
    }

    override fun createXiXoDashboardIntent(context: Context): Intent? {
        return null
    }

    override fun startBestPriceDashboard(context: Context, journey: BestPriceJourney?) {}
    override fun startXiXoDashboard(context: Context) {}
    override fun startXiXoSettings(context: Context) {}
    override fun startBillingScreen(context: Context) {}
    override fun createTicketPresenter(lifecycleOwner: LifecycleOwner, view: TicketView, ticketId: String): TicketPresenter? {
        return null
    }

    override fun isCheckedIn(callback: Consumer<Boolean?>) = callback.accept(false)
    override fun clear() {}
    override fun notifyAuthenticationChanged() {}
    override fun prepareLogout(callback: XiXoCallback) {
        // Completes synchronously so logout is not held up.
        callback.onComplete()
    }
}
