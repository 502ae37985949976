package de.talnolor.notification.registration

import android.content.Context
import androidx.annotation.WorkerThread
import de.talnolor.app.MainConfig
import de.talnolor.utils.concurrency.ControlledRunner
import app.core.ChannelPushRegistrationHandler
import app.core.CoroutineLauncher
import app.core.ProviderRegistry
import app.core.StandardPushRegistrationHandler
import app.core.TrmCampaigns
import app.core.UserPreferences

/**
 * Base class for registration on push notification cloud messaging servers
 */
abstract class PushRegistrationHandler() {

    /**
     * Shared by every updateServerRegistration call on this handler, so all server updates run
     * through one runner.
     */
    val runner = ControlledRunner<Unit>()

    /**
     * Returns the registration id currently used by push notification cloud messaging service to send message to known users.
     */
    public fun getRegistrationId(context: Context): String {
        return UserPreferences.getString(context, "dm_registration")
    }

    public fun getUserId(context: Context): String {
        return UserPreferences.getString(context, "dm_user_id")
    }

    public fun clearUserId(context: Context) {
        UserPreferences.putString(context, "dm_user_id", null)
    }

    /** Whether the user still has to agree to push (see [app.core.isUserAgreementRequired]). */
    suspend fun isUserAgreementRequired(context: Context): Boolean = app.core.isUserAgreementRequired(context)

    /** Whether this device may be registered on the server now: push is on and [app.core.RegistrationAllowedCheck] allows it. */
    suspend fun isRegistrationAllowed(context: Context): Boolean =
        MainConfig.instance.isPushEnabled && app.core.RegistrationAllowedCheck(context)()

    fun isRegisteredOnServer(context: Context): Boolean {
        return context.getSharedPreferences("com.google.android.c2dm", Context.MODE_PRIVATE).getBoolean("registered_on_server", false)
    }

    fun saveRegistrationId(context: Context, registrationId: String) {
        // A new id marks the app as not registered until a server update succeeds.
        UserPreferences.putBoolean(context, "registered_on_server", false)
        UserPreferences.putString(context, "dm_registration", registrationId)
    }

    /**
     * Called when a new registrationId was successfully send to cloud messaging service.
     */
    @WorkerThread
    fun setRegistrationId(context: Context, registrationId: String) {

        // Blocks the calling thread until the id is saved, the server is updated and TRM is told;
        // must not run on the main thread.
        CoroutineLauncher.runBlocking {
            saveRegistrationId(context, registrationId)

            // With push disabled, the id is only stored locally and still handed to TRM.
            if (MainConfig.instance.isPushEnabled) {
                updateServerRegistration(context, false)
            }
            TrmCampaigns.getTrmService()?.onNewFirebaseToken(context, registrationId)
        }
    }

    /**
     * Updates server about current registrationId.
     */
    suspend fun updateServerRegistration(context: Context, initiatedByUser: Boolean) {
        // Any exception, including a missing token, is swallowed; the stored registration state
        // then stays as it was.
        try {
            runner.cancelPreviousThenRun {
                val registrationId: String = getCurrentRegistrationId(context)
                val senderId = getSenderId(context)
                val result = registerOnServer(context, senderId, registrationId, initiatedByUser)
                saveRegistrationState(context, result)
                // Store the registration id that was sent to the server
                UserPreferences.putString(context, "dm_registration", registrationId)
            }
        } catch (e: Exception) {
            e.message
        }
    }

    @Throws(Exception::class)
    private suspend fun getCurrentRegistrationId(context: Context): String {
        // A null and an empty token are treated the same and both throw.
        val registrationId = ProviderRegistry.fetch(context, "HAF.KEY_MESSAGING_TOKEN_PROVIDER", null) as String?
        return registrationId?.ifEmpty { null } ?: throw Exception("No Registration ID set")
    }

    /**
     * Register user on server.
     *
     * @param context current context
     * @param senderId sender id of the messaging service
     * @param registrationId new registrationid
     * @param initiatedByUser is this request is started by user interaction, or automatically triggered
     * @return true if server registration was called successfully
     */
    abstract suspend fun registerOnServer(context: Context, senderId: String, registrationId: String, initiatedByUser: Boolean): Boolean

    private fun saveRegistrationState(context: Context, registered: Boolean) {
        if (registered) {
            UserPreferences.putBoolean(context, "registered_on_server", true)
        } else {
            UserPreferences.putBoolean(context, "registered_on_server", false)
        }
    }

    /**
     * Returns the sender id used for the server registration.
     */
    abstract fun getSenderId(context: Context): String

    companion object {
        @get:JvmName("lazyInstance")
        val instance: PushRegistrationHandler by lazy {
            // Chosen once on first access; changing PUSH_ENABLE_CHANNEL_MANAGEMENT later does not
            // switch the handler for this process.
            if (MainConfig.instance.getBoolean("PUSH_ENABLE_CHANNEL_MANAGEMENT", false)) {
                ChannelPushRegistrationHandler()
            } else {
                StandardPushRegistrationHandler()
            }
        }

        @JvmStatic
        fun getInstance(): PushRegistrationHandler = instance
    }
}
