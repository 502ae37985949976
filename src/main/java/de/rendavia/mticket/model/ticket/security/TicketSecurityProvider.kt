package de.rendavia.mticket.model.ticket.security

import android.content.Context
import android.graphics.Bitmap

import java.util.Date

/**
 * Defines a common interface for creating and displaying secured tickets.
 */
interface TicketSecurityProvider {
    /**
     * Displays a secured ticket. If no secure ticket display certificate is available, a fallback ticket is shown.
     *
     * @param context       application context
     * @param aztecContent  content for the aztec barcode
     * @param random        the random ID from the ticket
     */
    fun getSecuredTicketBitmap(context: Context, aztecContent: String, random: String?): Bitmap?

    /**
     * Calls making the TicketSecurityProvider ready to secure tickets.
     * Initialization is performed asynchronously, info about completion of the process
     * is expressed by Observable [TicketSecurityReadyToSecureListener].
     *
     * @param context application context
     * @param maxCertificateValidityEnd latest ticket validity date
     */
    fun makeReadyToSecure(context: Context, maxCertificateValidityEnd: Date?)

    /**
     * Starts initialization of the TicketSecurityProvider.
     * Initialization is performed asynchronously, info about completion of the process
     * is expressed by Observable [TicketSecurityInitialisationListener].
     */
    fun startInitialisation(context: Context)

    /**
     * Returns currently used security level.
     *
     * @return SecurityLevel
     */
    val securityLevel: SecurityLevel

    /**
     * Returns the fingerprint of a key pair used for signing aztec code.
     * If no key pair is currently available the method will return null.
     *
     * @return String
     */
    val deviceIdentifier: String?

    /**
     * Returns currently used library version.
     */
    val libVersion: String

    /**
     * Returns the expiration date of the certificate used for signing aztec code or null if no certificate is available.
     *
     * @return Date expiration date or null
     */
    val certificateExpirationDate: Date?

    /**
     * Adds an initialisation listener.
     * If the initialization has been finished the listener gets added and called instantly.
     *
     * @return true if the initialisation listener was added and called
     */
    fun addInitialisationListener(listener: TicketSecurityInitialisationListener): Boolean

    /**
     * Removes an initialisation listener.
     *
     * @return true if the initialisation listener was removed
     */
    fun removeInitialisationListener(listener: TicketSecurityInitialisationListener): Boolean

    /**
     * Adds a ready-to-secure listener.
     * If the keypair has been generated the listener gets added and called instantly.
     *
     * @return true if the ready-to-secure listener was added and called
     */
    fun addReadyToSecureListener(listener: TicketSecurityReadyToSecureListener): Boolean

    /**
     * Removes a ready-to-secure listener.
     *
     * @return true if the ready-to-secure listener was removed
     */
    fun removeReadyToSecureListener(listener: TicketSecurityReadyToSecureListener): Boolean

    /**
     * Returns whether prerequisites to securing tickets are garnered.
     *
     * @return boolean
     */
    fun isReadyToSecureTickets(maxTicketValidityEnd: Date?): Boolean

    /**
     * Returns the name of the TicketSecurityProvider.
     *
     * @return String
     */
    val providerName: String?

    /**
     * Returns whether Initialisation of TicketSecurity is done.
     *
     * @return boolean
     */
    val isInitialisationDone: Boolean
}
