/*
 * Provides a ticket security provider that holds no certificate and reports an unavailable
 * security level, so tickets are shown as plain Aztec codes built from their Base64-decoded
 * content. Initialisation only reads the hashed device id and sets a flag. It runs inside the
 * constructor, so the one shared instance is initialised before any caller can register a
 * listener. Initialisation and readiness listeners are kept in copy-on-write lists and are
 * notified synchronously, on the calling thread, by the two notify methods.
 */
package de.rendavia.mticket.motics

import android.content.Context
import android.graphics.Bitmap
import android.util.Base64
import de.rendavia.mticket.barcodescanner.BarcodeGeneratorAccessor
import de.rendavia.mticket.helper.DeviceId
import de.rendavia.mticket.model.ticket.security.SecurityLevel
import de.rendavia.mticket.model.ticket.security.TicketSecurityInitialisationListener
import de.rendavia.mticket.model.ticket.security.TicketSecurityProvider
import de.rendavia.mticket.model.ticket.security.TicketSecurityReadyToSecureListener
import de.rendavia.mticket.model.ticket.security.motics.MoticsCertificate
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The constructor is private, so callers get the shared instance through getInstance.
 */
class MoticsAccessor private constructor(context: Context) : TicketSecurityProvider {

    /**
     * CopyOnWriteArrayList iterates over a snapshot, so a listener may add or remove listeners
     * while it is being notified without a ConcurrentModificationException.
     */
    private val mInitListeners: MutableList<TicketSecurityInitialisationListener> = CopyOnWriteArrayList()
    private val mReadyToSecureListeners: MutableList<TicketSecurityReadyToSecureListener> = CopyOnWriteArrayList()
    private var mInitDone: Boolean
    private var mDeviceIdentifier: String

    companion object {

        private var sInstance: MoticsAccessor? = null

        /**
         * The first call creates and stores the instance; later calls return that instance and
         * ignore their context argument.
         */
        @JvmStatic
        fun getInstance(context: Context): MoticsAccessor {
            return sInstance ?: run {
                MoticsAccessor(context).also { sInstance = it }
            }
        }
    }

    init {
        mDeviceIdentifier = ""
        mInitDone = false
        // This runs during construction, when mInitListeners is still empty, so this first success
        // notification reaches no one.
        init(context)
    }

    private fun init(context: Context) {
        // Until this line the identifier is the empty string set in the init block.
        mDeviceIdentifier = DeviceId.getHashedDeviceId(context)
        mInitDone = true
        // init only ever reports success, with error code 0 and no message.
        notifyInitialisationListener(true, 0, null)
    }

    private fun notifyInitialisationListener(success: Boolean, errorCode: Int, errorString: String?) {
        for (listener: TicketSecurityInitialisationListener in mInitListeners) {
            if (success) {
                listener.onTicketSecurityInitialisationSuccessful()
            } else {
                // A null message is passed to listeners as an empty string.
                listener.onTicketSecurityInitialisationFailed(errorCode, errorString.orEmpty())
            }
        }
    }

    private fun notifyReadyToSecureListener(success: Boolean, errorCode: Int, errorString: String?) {
        for (listener: TicketSecurityReadyToSecureListener in mReadyToSecureListeners) {
            if (success) {
                listener.onReadyToSecureSuccessful()
            } else {
                listener.onReadyToSecureFailed(errorCode, errorString.orEmpty())
            }
        }
    }

    override fun addInitialisationListener(listener: TicketSecurityInitialisationListener): Boolean {
        return mInitListeners.add(listener)
    }

    override fun addReadyToSecureListener(listener: TicketSecurityReadyToSecureListener): Boolean {
        return mReadyToSecureListeners.add(listener)
    }

    override val certificateExpirationDate: Date?
        get() = null

    override val deviceIdentifier: String
        get() = mDeviceIdentifier

    override val libVersion: String
        get() = "✘"

    fun getCertificate(): MoticsCertificate? {
        return null
    }

    override val providerName: String
        get() = "VDV Motics / Mobile+ (Off)"

    /**
     * The random argument is not used. The content must be valid Base64, because Base64.decode
     * throws IllegalArgumentException on malformed input.
     */
    override fun getSecuredTicketBitmap(context: Context, aztecContent: String, random: String?): Bitmap {
        val decoded: ByteArray = Base64.decode(aztecContent, Base64.DEFAULT)
        return BarcodeGeneratorAccessor.getInstance().getAztecBarcodeBitmap(decoded)
    }

    override val securityLevel: SecurityLevel
        get() = SecurityLevel.UNAVAILABLE

    override val isInitialisationDone: Boolean
        get() = mInitDone

    /**
     * The validity end is ignored; readiness depends only on the init flag, which the constructor
     * already set.
     */
    override fun isReadyToSecureTickets(maxTicketValidityEnd: Date?): Boolean {
        return mInitDone
    }

    override fun makeReadyToSecure(context: Context, maxTicketValidityEnd: Date?) {
        if (!isInitialisationDone) {
            init(context)
            addInitialisationListener(object : TicketSecurityInitialisationListener {
                override fun onTicketSecurityInitialisationFailed(errorCode: Int, message: String) {
                    notifyReadyToSecureListener(false, errorCode, message)
                }

                override fun onTicketSecurityInitialisationSuccessful() {
                    makeReadyToSecure(context, maxTicketValidityEnd)
                }
            })
        } else {
            // This branch is taken whenever init has run, which is true from construction on, so
            // readiness listeners hear of success at once on the caller's thread.
            notifyReadyToSecureListener(true, 0, null)
        }
    }

    override fun removeInitialisationListener(listener: TicketSecurityInitialisationListener): Boolean {
        return mInitListeners.remove(listener)
    }

    override fun removeReadyToSecureListener(listener: TicketSecurityReadyToSecureListener): Boolean {
        return mReadyToSecureListeners.remove(listener)
    }

    /**
     * Each call reads the device id again and notifies every initialisation listener registered so
     * far, so this is how a listener added after construction receives a success callback.
     */
    override fun startInitialisation(context: Context) {
        init(context)
    }
}
