package haf

import android.content.Context
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.core.*
import app.core.RequestParams3 as HoveringRequestParams
import app.core.TalnolorSubscriptionRequest.GlobalPauseTask
import app.core.TalnolorSubscriptionRequest.PauseSubscriptionTask
import app.core.TalnolorSubscriptionRequest.SubscriptionIdsTask
import de.talnolor.app.MainConfig
import de.talnolor.common.R
import de.talnolor.data.ConnectionPushAbo
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.push.PushAboManager
import de.talnolor.hci.model.HCIReconstructionContextConvertMode
import de.talnolor.hci.model.HCIRequest
import de.talnolor.hci.model.HCIServiceMethod
import de.talnolor.hci.model.HCIServiceRequestFrame
import de.talnolor.hci.model.HCIServiceRequest_ReconstructionContextConverter
import de.talnolor.hci.model.HCIServiceRequest_SubscrDelete
import de.talnolor.hci.model.HCIServiceRequest_SubscrUserCreate
import de.talnolor.hci.model.HCIServiceRequest_SubscrUserDelete
import de.talnolor.hci.model.HCIServiceRequest_SubscrUserUpdate
import de.talnolor.hci.model.HCIServiceResult_SubscrDelete
import de.talnolor.hci.model.HCIServiceResult_SubscrUserDelete
import de.talnolor.hci.model.HCISubscrResultCode
import de.talnolor.net.hci.ConnectivityChecker
import de.talnolor.notification.registration.PushRegistrationHandler
import de.talnolor.utils.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object TalnolorSubscriptionRequest {
    /**
     * Customer type sent along with push channels, or null if none is configured.
     */
    val customerType = MainConfig.instance.getString("PUSH_CUSTOMER_TYPE", "").let { if (it.isEmpty()) {
        null
    } else {
        it
    } }
    /**
     * Unit of work for safeRun. run may be called more than once on the same instance, and cancel
     * is always called between a failed run and the retry.
     */
    interface Operation<T> {
        @Throws(Exception::class)
        suspend fun run(): T
        fun cancel()
    }

    @Throws(Exception::class)
    suspend fun updateUser(context: Context, userId: String, enableLogging: Boolean): Boolean {
        //Check if push is enabled.
        requireSetUp(context)
        checkUserAgreement(context, "updateUser called without user agreement.")
        ensureServerRegistration(context, enableLogging)
        val client = TalnolorClientFactory.createInterfaceClient(context)
        val req = client.createRequest(listOf(
            HCIServiceRequestFrame(
                HCIServiceRequest_SubscrUserUpdate(userId), HCIServiceMethod.SUBSCR_USER_UPDATE, HciConfigProvider.getConfig(), id = "0"
            )
        ))

        val response = ConnectivityChecker(context).execute(req)

        val newUserId = SubscriptionParser.parseUserId(response)
        // True only when the server echoes the same user id back.
        return newUserId == userId
    }

    fun setSubscribedChannel(abo: PushAbo, userId: String) {
        val channelIds = ArrayList<String>()
        val channel = ActiveChannelFinder.loadChannelOptions(userId)
        if (channel != null) {
            channelIds.add(channel.id)
        }
        // The abo's channel list is always replaced. It holds at most one id.
        abo.subscribedChannelIds = channelIds
    }

    @Throws(Exception::class)
    private suspend fun syncBaimState(context: Context, prefsAbo: BaimPushAbo?) {
        if (prefsAbo == null) return
        // A missing reconstruction context leaves baimEnabled untouched.
        val baimReconstructionContext: String = prefsAbo.baimCtxRecon ?: return
        try {
            val interfaceClient = HciInterfaceClientImpl(
                AppUtils.getHciVersion(),
                context.resources.getString(R.string.haf_config_language_key3),
                TalnolorClientFactory.getAuth(),
                TalnolorClientFactory.getClientInfo(),
                TalnolorClientFactory.getExtension(context)
            )
            val converterRequest = HCIServiceRequest_ReconstructionContextConverter(
                HCIReconstructionContextConvertMode.TO_BAIM, listOf()
            )
            // The converter is built with an empty list and then given exactly one context, the
            // abo's own.
            converterRequest.ctxL = listOf(baimReconstructionContext)
            val request: HCIRequest =
                interfaceClient.buildSingleServiceRequest(
                    converterRequest,
                    HCIServiceMethod.RECONSTRUCTION_CONTEXT_CONVERTER
                )
            val response = ConnectivityChecker(context).execute(request)
            prefsAbo.setBaimEnabled(BaimFlags.parseBaimEnabled(response))
        } catch (ex: Exception) {
            throw TalnolorException(-2, context.getString(R.string.haf_error_push_parse))
        }
    }

    @Throws(TalnolorException::class)
    private fun checkFeatureEnabled(featureFlag: Int, context: Context) {
        if (!MainConfig.instance.isPushFlagEnabled(featureFlag)) {
            // -4 marks a push feature that is not enabled in the configuration.
            throw TalnolorException(
                -4,
                context.resources.getString(R.string.haf_error_push_not_set_up)
            )
        }
    }

    @Throws(TalnolorException::class)
    private fun requireSetUp(context: Context) {
        // Every public push method except the RSS ones calls this first. The RSS methods check
        // flag 16 directly.
        checkFeatureEnabled(Integer.MAX_VALUE, context)
    }

    /**
     * Creates a new user on the server for notifications of delays.
     * Do not call this if you already have a userId.
     *
     * @param context        Application context (or Activity) from which this was called.
     * @param enableLogging  True, if the request should be sent even if push is currently not allowed.
     * @return Returns the new user Id.
     * @throws Exception     TalnolorException will be thrown if the request fails.
     * TalnolorException will be throw if the server returned an error.
     */
    @Throws(Exception::class)
    suspend fun createUser(context: Context, enableLogging: Boolean): String {
        requireSetUp(context)
        checkUserAgreement(context, "createUser called without user agreement.")

        ensureServerRegistration(context, enableLogging)

        val client = TalnolorClientFactory.createInterfaceClient(context)
        val req = client.createRequest(listOf(
            HCIServiceRequestFrame(
                HCIServiceRequest_SubscrUserCreate(), HCIServiceMethod.SUBSCR_USER_CREATE, HciConfigProvider.getConfig(), id = "0"
            )
        ))

        val response = ConnectivityChecker(context).execute(req)

        return SubscriptionParser.parseUserId(response)
    }

    /**
     * Deletes a push channel on the server.
     *
     * @param context        Application context (or Activity) from which this was called.
     * @return Returns a boolean value that defines whether channel was successfully deleted from Talnolor or not.
     * @throws Exception     TalnolorException will be thrown if the request fails.
     * TalnolorException will be throw if the server returned an error.
     */
    @Throws(Exception::class)
    suspend fun deleteChannel(context: Context, channelId: String?, userId: String?): Boolean {
        requireSetUp(context)
        checkUserAgreement(context, "deleteChannel called without user agreement.")

        try {
            val client: HciRequestFactory2 = TalnolorClientFactory.createInterfaceClient(context)
            val req: HCIRequest = client.deleteChannelRequest(channelId!!, userId!!)
            val response = ConnectivityChecker(context).execute(req)
            return SubscriptionParser.parseDeleteChannel(response)

        } catch (ex: Exception) {
            // Every failure, including TalnolorException, is rethrown as a plain Exception with the
            // original as its cause.
            throw Exception("Push channel deletion failed", ex)
        }
    }

    /**
     * Report types that are enabled for push channels in the configuration.
     */
    val enabledChannelTypes: ArrayList<PushChannel.ReportType>
        get() {
            // A new list is built on each access, so callers may modify it.
            val types = ArrayList<PushChannel.ReportType>()
            val mc: MainConfig = MainConfig.instance
            // Each push feature is a separate bit flag: 1, 2, 4, 8 and 16. Line statistics come
            // from the ENABLE_LINE_PUSH boolean instead of a flag.
            if (mc.isPushFlagEnabled(1)) types.add(
                PushChannel.ReportType.DETAILS_CONNECTION
            )
            if (mc.isPushFlagEnabled(2)) types.add(
                PushChannel.ReportType.DETAILS_INTERVAL
            )
            if (mc.isPushFlagEnabled(4)) types.add(
                PushChannel.ReportType.DETAILS_JOURNEY
            )
            if (mc.isPushFlagEnabled(8)) types.add(PushChannel.ReportType.STATISTICS_REGION)
            if (mc.getBoolean("ENABLE_LINE_PUSH", false)) types.add(PushChannel.ReportType.STATISTICS_LINE)
            if (mc.isPushFlagEnabled(16)) types.add(PushChannel.ReportType.FEED_RSS)
            return types
        }

    /**
     * Whether push can actually be sent at the moment.
     *
     * @param context Application context (or activity) from which this was called.
     * @return Whether push can be scheduled with the async methods in this class.
     */
    @Throws(Exception::class)
    suspend fun isPushAllowed(context: Context): Boolean {
        // The registration check runs on the IO dispatcher, so callers on the main thread are not
        // blocked.
        return withContext(Dispatchers.IO) {
            PushRegistrationHandler.getInstance().isRegistrationAllowed(
                context
            )
        }
    }

    @JvmStatic
    fun runIfUserHasAgreed(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        activityResultLauncher: ActivityResultLauncher<Array<String>>
    ) {
        // The work is tied to the owner's lifecycle scope and is cancelled when that scope ends.
        lifecycleOwner.lifecycleScope.launch {
            // Below Android 13, notifications need no runtime permission. So when they are
            // disabled in the system settings, only a hint is shown and no dialog or permission
            // request follows.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                && !NotificationManagerCompat.from(context).areNotificationsEnabled()
            ) {
                ForegroundNotifications.showNotificationsDisabled(context)
                return@launch
            }
            val isUserAgreementRequired = withContext(Dispatchers.IO) {
                PushRegistrationHandler.getInstance().isUserAgreementRequired(context)
            }

            // If agreement is still needed, the permission request is left to the dialog's
            // positive button. Otherwise the POST_NOTIFICATIONS request is launched directly.
            if (isUserAgreementRequired) {
                val builder = AlertDialog.Builder(context)
                builder.setMessage(context.getString(R.string.haf_push_user_agreement))
                builder.setPositiveButton(
                    R.string.haf_yes,
                    NotificationPermissionClickListener(context, activityResultLauncher)
                )
                builder.setNegativeButton(
                    R.string.haf_no,
                    DialogClickListener(
                        context, 0
                    )
                )
                builder.show()
            } else {
                activityResultLauncher.launch(arrayOf("android.permission.POST_NOTIFICATIONS"))
            }
        }
    }

    @Throws(Exception::class)
    suspend fun subscribe(context: Context, request: PushAbo) {
        withContext(Dispatchers.IO) {
            requireSetUp(context)
            checkUserAgreement(
                context,
                "subscribe called without user agreement. Please use runIfUserHasAgreed instead."
            )

            val registrationHandler: PushRegistrationHandler = PushRegistrationHandler.getInstance()
            // Registration is attempted with logging enabled, then checked again. If the app is
            // still not registered, the subscription fails with -3 before any duplicate check or
            // server call.
            if (!registrationHandler.isRegisteredOnServer(context)) {
                registrationHandler.updateServerRegistration(context, true)
            }
            if (!PushRegistrationHandler.getInstance().isRegisteredOnServer(context)) {
                throw TalnolorException(
                    -3,
                    context.getString(R.string.haf_error_push_reg_title)
                )
            }

            //Check if there is a duplicate request
            val rpm: PushAboManager = PushAboManager.instance
            val raf: PushAboDao = rpm.dao
            var isDup = false
            if (request is ConnectionPushAbo) {
                isDup = raf.existsOtherConnectionAbo(
                    request.id,
                    request.checksum,
                    request.checksumAnyDay,
                    Converters.weekdaysToString(request.selectedWeekdays)
                )
            } else if (request is IntervalPushAbo) {
                val ipa: HoveringRequestParams = request.reqParams
                // Interval abos are duplicates only when a stored request for the same id and
                // weekday string matches start, target, vias, search mode and request time. After
                // that, both sides get the same filter context and their attribute filters are
                // compared.
                isDup =
                    raf.findOtherIntervalRequestParams(request.id, Converters.weekdaysToString(request.selectedWeekdays)).filterIsInstance<HoveringRequestParams>().any {
                        if (it.start != ipa.start
                            || it.target != ipa.target
                            || !it.viaLocations.contentEquals(ipa.viaLocations)
                            || it.searchMode != ipa.searchMode
                            || it.requestDate?.timeInt != ipa.requestDate?.timeInt
                        ) return@any false
                        val filterContext = TalnolorClientFactory.getFilterContext(context)
                        RequestFilterUtils.applyFilters(it, filterContext)
                        RequestFilterUtils.applyFilters(ipa, filterContext)
                        val storedFilters = it.attributeFilters
                        val newFilters = ipa.attributeFilters

                        // Both filters null counts as a duplicate, and exactly one null does not.
                        if (storedFilters == null && newFilters == null) return@any true
                        if (storedFilters == null || newFilters == null) return@any false

                        // This is a containment test, not equality: each stored attribute must
                        // appear, compared by toString, in the new request. For example, stored
                        // [A] against new [A, B] is a duplicate, while stored [A, B] against new
                        // [A] is not.
                        storedFilters.all {
                            newFilters.any { second -> it.toString() == second.toString() }
                        }

                    }
            }
            if (isDup) throw TalnolorException(
                -8,
                context.getString(R.string.haf_error_push_duplicate)
            )

            val userId: String = PushRegistrationHandler.getInstance().getUserId(context)

            //An Abo should always be associated with a channel. When a new abo is created, this channel is guaranteed to
            //be this one - so we assume this.
            if (request.id.isEmpty() && request.subscribedChannelIds.size == 0) {
                setSubscribedChannel(request, userId)
            }

            //Init Baim
            syncBaimState(context, request as? BaimPushAbo)
            safeRun(
                context,
                SubscribeStep(
                    context,
                    request,
                    userId
                )
            )
        }
    }

    /**
     * Deletes a single subscription from the server.
     *
     * @param context        Application context (or Activity) from which this was called.
     * @param channelId      Push channel the subscription belongs to.
     * @param subscriptionId Subscription to delete.
     * @throws Exception     TalnolorException will be thrown if the request fails.
     * TalnolorException will be throw if the server returned an error.
     */
    @Throws(Exception::class)
    suspend fun unsubscribe(context: Context, channelId: String, subscriptionId: String): String {
        requireSetUp(context)
        val message: String = context.resources.getString(R.string.haf_error_push_not_set_up)
        checkUserAgreement(context, message)

        val logFailureMessage = "unsubscribe called when registration on server is not allowed."
        ensureServerRegistration(context, logFailureMessage = logFailureMessage)

        val client = TalnolorClientFactory.createInterfaceClient(context)
        val req = client.deleteSubscriptionRequest(channelId, subscriptionId)
        val response = ConnectivityChecker(context).execute(req)

        return SubscriptionParser.parseRemoveSubscription(response)
    }

    @Throws(Exception::class)
    suspend fun updateChannel(
        context: Context,
        channelId: String,
        channel: PushChannel,
        enableLogging: Boolean
    ): PushChannel {
        requireSetUp(context)
        checkUserAgreement(context, "updateChannel called without user agreement.")
        ensureServerRegistration(
            context,
            enableLogging,
            context.getString(R.string.haf_error_push_reg_postponed)
        )

        // Report types are reset from the current configuration on every update, replacing
        // whatever the channel carried before.
        channel.setReportTypes(enabledChannelTypes)

        // Entry key 7 carries the customer type.
        val channelFlags = channel.getEntries()
        // Only the first entry with key 7 is removed. A new one is added only when a customer type
        // is configured, so an unset type clears the old value from the channel.
        channelFlags.find { entryFilter -> entryFilter.key == 7 }
            ?.let { channelFlags.remove(it) }
        customerType?.takeIf { it.isNotEmpty() }?.let {
            channelFlags.add(
                PushChannel.KeyValueEntry(
                    7, it
                )
            )
        }
        channel.setEntries(channelFlags)
        channel.setLanguage(context.getString(R.string.haf_config_language_key2))
        try {
            val client = TalnolorClientFactory.createInterfaceClient(context)
            val req = client.updateChannelRequest(channelId, channel)
            val response = ConnectivityChecker(context).execute(req)

            // A null parse result raises NullPointerException. The catch below wraps that, and any
            // TalnolorException, into a plain Exception with the original as its cause.
            return SubscriptionParser.parseChannel(response)!!
        } catch (ex: Exception) {
            throw Exception("Push channel update failed", ex)
        }
    }

    /**
     * Adds a rss feed to a channel.
     *
     * @param context       Application context.
     * @param feedUrl       Url of rss feed.
     * @param enableLogging Whether the app should be registered if push is disabled for some reason.
     * @return Id for rss feed.
     * @throws Exception TalnolorException will be thrown if the request fails.
     *                   TalnolorException will be throw if the server returned an error.
     */
    @Throws(Exception::class)
    suspend fun addRSSFeed(context: Context, feedUrl: String, enableLogging: Boolean): Any {
        //Check if push is enabled.
        checkFeatureEnabled(16, context)
        checkUserAgreement(
            context,
            "addRSSFeed called without user agreement. Please use runIfUserHasAgreed instead."
        )

        //Make sure we are registered, or try to register.
        val registrationHandler: PushRegistrationHandler = PushRegistrationHandler.getInstance()
        // Unlike subscribe, registration here uses the caller's enableLogging. If the app is still
        // not registered afterwards, this fails with -3.
        if (!registrationHandler.isRegisteredOnServer(context)) {
            registrationHandler.updateServerRegistration(context, enableLogging)
        }
        if (!PushRegistrationHandler.getInstance().isRegisteredOnServer(context)) {
            throw TalnolorException(
                -3,
                context.getString(R.string.haf_error_push_reg_title)
            )
        }
        val userId = PushRegistrationHandler.getInstance().getUserId(context)
        val cb = AddRssFeedRequest(context, userId, feedUrl)

        return safeRun(context, cb)
    }

    /**
     * Deletes multiple subscriptions from the server by sending multiple SUBSR_DELETE requests in
     * on request.
     *
     * @param context         Application context (or Activity) from which this was called.
     * @param userId          User id of the owning user.
     * @param subscriptionIds List of subscription ids to delete.
     * @throws Exception TalnolorException will be thrown if the request fails.
     *                   TalnolorException will be throw if the server returned an error.
     */
    @Throws(Exception::class)
    suspend fun bulkUnsubscribe(
        context: Context, userId: String,
        subscriptionIds: Iterable<String>
    ) {
        requireSetUp(context)
        val message: String = context.resources.getString(R.string.haf_error_push_not_set_up)
        checkUserAgreement(context, message)
        val logFailureMessage: String = "unsubscribe called when registration on server is not allowed."
        ensureServerRegistration(context, logFailureMessage = logFailureMessage)

        val client = TalnolorClientFactory.createInterfaceClient(context)
        val campi = ConnectivityChecker(context)

        val hciRequestFrames = subscriptionIds.mapIndexed { i, id ->
            HCIServiceRequestFrame(
                HCIServiceRequest_SubscrDelete(
                    id.toInt(),
                    userId
                ),
                HCIServiceMethod.SUBSCR_DELETE,
                HciConfigProvider.getConfig(),
                id = i.toString()
            )
        }
        val requestContainer = client.createRequest(hciRequestFrames)
        val response = campi.execute(requestContainer)
        SubscriptionParser.checkResult(response)
        SubscriptionParser.checkServiceResults(response)

        // Only SubscrDelete results are checked. The first one whose code is not OK aborts with
        // -2, and results of other types are ignored.
        for (serviceResult in response.svcResL) {
            val subscrDeleteResult = serviceResult
                .res
            if (subscrDeleteResult
                        is HCIServiceResult_SubscrDelete
            ) {
                if (subscrDeleteResult.result.resultCode !== HCISubscrResultCode.OK) {
                    throw TalnolorException(-2, "Result error")
                }
            }
        }
    }

    @Throws(Exception::class)
    private suspend fun ensureServerRegistration(
        context: Context,
        enableLogging: Boolean = false,
        logFailureMessage: String = context.getString(R.string.haf_error_push_reg_postponed),
    ) {
        // Throws -3 only when push is not allowed and logging is off. With enableLogging true, the
        // request goes ahead even though push is not allowed.
        if (!isPushAllowed(context) && !enableLogging) throw TalnolorException(
            -3,
            logFailureMessage
        )
    }

    @Throws(Exception::class)
    private suspend fun checkUserAgreement(context: Context, errorMessage: String) {
        val isUserAgreementRequired =
            withContext(Dispatchers.IO) { PushRegistrationHandler.getInstance().isUserAgreementRequired(context) }
        // -7 means the user has not agreed yet. The lookup runs on the IO dispatcher.
        if (isUserAgreementRequired) throw TalnolorException(
            -7,
            errorMessage
        )
    }

    @Throws(Exception::class)
    suspend fun createChannel(
        context: Context,
        channelId: String,
        channelName: String,
        enableLogging: Boolean
    ): PushChannel {
        requireSetUp(context)
        checkUserAgreement(context, "createChannel called without user agreement.")
        ensureServerRegistration(context, enableLogging)
        try {
            val client = TalnolorClientFactory.createInterfaceClient(context)

            //Have a filter list that specifies what notifications this channel wants. (Could also be done for the single push abos)
            val filterFlags: MutableList<PushChannel.ReportType> = enabledChannelTypes
            val req = client.createChannelRequest(
                channelId, channelName,
                context.getString(R.string.haf_config_language_key2), filterFlags,
                customerType
            )
            val response = ConnectivityChecker(context).execute(req)
            return SubscriptionParser.parseChannel(response)!!
        } catch (ex: Exception) {
            throw Exception("Push channel creation failed", ex)
        }
    }

    @Throws(Exception::class)
    suspend fun deleteAllAbos(context: Context) {
        val subscriptionIds = getSubscriptionIds(context)
        // Returns early when there is nothing to delete, so bulkUnsubscribe is never sent an empty
        // frame list from here.
        if (subscriptionIds.isEmpty()) return
        val userId = PushRegistrationHandler.getInstance().getUserId(context)
        bulkUnsubscribe(context, userId, subscriptionIds)
    }

    /**
     * Deleting the user data from TALNOLOR for the global user id.
     *
     * @param context        Application context (or Activity) from which this was called.
     * @throws Exception     TalnolorException will be thrown if the request fails.
     * TalnolorException will be throw if the server returned an error.
     */
    @Throws(Exception::class)
    suspend fun deleteUser(context: Context) {
        // The user id is read before the setup and agreement checks run.
        val userId: String = PushRegistrationHandler.getInstance().getUserId(context)
        requireSetUp(context)
        val message: String = context.resources.getString(R.string.haf_error_push_not_set_up)
        checkUserAgreement(context, message)
        val logFailureMessage: String = "unsubscribe called when registration on server is not allowed."
        ensureServerRegistration(context, logFailureMessage = logFailureMessage)

        val client = TalnolorClientFactory.createInterfaceClient(context)
        val campi = ConnectivityChecker(context)

        val request = HCIServiceRequest_SubscrUserDelete(userId)
        val hciRequestFrames = listOf(
            HCIServiceRequestFrame(
                request, HCIServiceMethod.SUBSCR_USER_DELETE, HciConfigProvider.getConfig(), id = "0"
            )
        )

        val requestContainer = client.createRequest(hciRequestFrames)
        val response = campi.execute(requestContainer)
        SubscriptionParser.checkResult(response)
        SubscriptionParser.checkServiceResults(response)

        // Only the first service result is inspected. One request frame is sent, so one result is
        // expected.
        val subscrUserDeleteResult = response.svcResL.get(0)
            .res
        if (subscrUserDeleteResult
                    is HCIServiceResult_SubscrUserDelete
        ) {
            if (subscrUserDeleteResult.result.resultCode !== HCISubscrResultCode.OK) {
                throw TalnolorException(-2, "Result error")
            }
        }
    }

    /* PUSH Channels */

    /**
     * Requesting the Channels that a User has signed up to
     *
     * @param context        Application context (or Activity) from which this was called.
     * @return Returns a list of the Channel.
     * @throws Exception     TalnolorException will be thrown if the request fails.
     * TalnolorException will be throw if the server returned an error.
     */
    @Throws(Exception::class)
    suspend fun getChannels(context: Context): MutableList<PushChannel?> {
        requireSetUp(context)
        val message: String = context.resources.getString(R.string.haf_error_push_not_set_up)
        checkUserAgreement(context, message)
        // When push is not allowed, this returns an empty list instead of throwing. Setup and
        // agreement problems still throw.
        if (!isPushAllowed(context)) return ArrayList()
        try {
            val client = TalnolorClientFactory.createInterfaceClient(context)
            val campi = ConnectivityChecker(context)
            val cb = ChannelsCallback(client, campi, context)
            return safeRun(context, cb).toMutableList()
        } catch (ex: Exception) {
            throw Exception("Push channel list request failed", ex)
        }
    }

    /**
     * Requesting the details for a subscription.
     *
     * @param context         Application context (or Activity) from which this was called.
     * @param subscriptionIds List of subscription-Ids for which to query details/
     * @return Returns details about the subscription.
     * @throws Exception     TalnolorException will be thrown if the request fails.
     * TalnolorException will be throw if the server returned an error.
     */
    @Throws(Exception::class)
    suspend fun getSubscriptionDetails(
        context: Context,
        userId: String,
        subscriptionIds: List<String>
    ): SubscriptionDetailsResult {
        requireSetUp(context)
        val message: String = context.resources.getString(R.string.haf_error_push_not_set_up)
        checkUserAgreement(context, message)

        // No request is sent when push is not allowed or no ids are given.
        if (!isPushAllowed(context)) return SubscriptionDetailsResult.empty()
        if (subscriptionIds.isEmpty()) return SubscriptionDetailsResult.empty()
        try {
            val cb = SubscriptionDetailsCallback(userId, context, subscriptionIds)
            return safeRun(context, cb)
        } catch (ex: Exception) {
            throw Exception("Push subscription ID list request failed", ex)
        }
    }

    /**
     * Requesting a list of every id of the push abos for the user.
     *
     * @param context        Application context (or Activity) from which this was called.
     * @return List of all subscription ids.
     * @throws Exception     TalnolorException will be thrown if the request fails or if an error occurs while parsing the request.
     */
    @Throws(Exception::class)
    suspend fun getSubscriptionIds(context: Context): List<String> {
        requireSetUp(context)
        val message: String = context.resources.getString(R.string.haf_error_push_not_set_up)
        checkUserAgreement(context, message)

        // When push is not allowed, the result is empty. deleteAllAbos then does nothing.
        if (!isPushAllowed(context)) return emptyList()

        val client = TalnolorClientFactory.createInterfaceClient(context)
        val campi = ConnectivityChecker(context)
        val task = SubscriptionIdsTask(client, campi, context)
        return safeRun(context, task)
    }

    /**
     * Temporarily pause a subscription until a given date or until it is continued.
     *
     * @param context                     Application context.
     * @param channelId                   ChannelId of the subscription.
     * @param subscriptionId              SubscriptionId of the subscription.
     * @param pauseRequestFromActivity    If `false` request will set the global pause
     * on the server. Otherwise, it will pause a single subscription.
     * @throws TalnolorException Exception if updating the subscription fails.
     * Exception if global pause is not allowed.
     * Exception if requests fails.
     */
    @Throws(Exception::class)
    suspend fun pauseSubscription(
        context: Context,
        channelId: String?,
        subscriptionId: String?,
        pauseUntilDate: Boolean,
        pauseRequestFromActivity: Boolean
    ) {
        requireSetUp(context)
        val message: String = context.resources.getString(R.string.haf_error_push_not_set_up)
        checkUserAgreement(context, message)
        val errorMessage: String = context.resources.getString(R.string.haf_error_push_not_set_up)
        ensureServerRegistration(context, logFailureMessage = errorMessage)

        // false selects the global pause for the channel, and true pauses the single subscription.
        // In both cases, a false result from the task becomes -6 with its own message.
        if (!pauseRequestFromActivity) {
            val ok = safeRun(
                context, GlobalPauseTask(
                    context, channelId!!, pauseUntilDate
                )
            )
            if (!ok) throw TalnolorException(
                -6,
                context.getString(R.string.haf_error_push_global_pause_failed)
            )
        } else {
            val ok = safeRun(
                context, PauseSubscriptionTask(
                    context, channelId!!, pauseUntilDate, subscriptionId!!
                )
            )
            if (!ok) throw TalnolorException(
                -6,
                context.getString(R.string.haf_error_push_snooze_today_failed)
            )
        }
    }

    /**
     * Removing a rss feed from a channel.
     *
     * @param context        Application context.
     * @param channelId      ChannelId of the subscription of the rss Feed.
     * @param rssId          RSS id of the rss Feed you want to remove.
     * @return String of server response.
     * @throws Exception TalnolorException will be thrown if the request fails.
     * TalnolorException will be throw if the server returned an error.
     */
    @Throws(Exception::class)
    suspend fun removeRSSFeed(context: Context, channelId: String?, rssId: String): String {
        checkFeatureEnabled(16, context)
        val message: String = context.resources.getString(R.string.haf_error_push_not_set_up)
        checkUserAgreement(context, message)
        val errorMessage: String = context.resources.getString(R.string.haf_error_push_reg_missing)
        ensureServerRegistration(context, logFailureMessage = errorMessage)

        val client = TalnolorClientFactory.createInterfaceClient(context)
        val req = client.deleteSubscriptionRequest(channelId!!, rssId)
        val campi = ConnectivityChecker(context)
        // Timeout of 5000 for this call only, because the checker is created for this request.
        campi.timeout = (5 * 1000).toLong()
        val response = campi.execute(req)

        return SubscriptionParser.parseRemoveSubscription(response)
    }

    /**
     * Runs an operation and maps its TalnolorException codes. Codes -10 and -9 refresh the server
     * registration without logging, cancel the operation and run it once more through safeRun, so
     * the retry gets the same handling except that a second -10 or -9 is rethrown unchanged. Code
     * -2 is rethrown with the localized parse message, and every other code is rethrown unchanged.
     * Exceptions that are not TalnolorException pass through untouched.
     */
    @Throws(Exception::class)
    suspend fun <T> safeRun(context: Context, operation: Operation<T>, retry: Boolean = true): T {
        try {
            return operation.run()
        } catch (ex: TalnolorException) {
            when (ex.code) {
                -10, -9 -> {
                    if (!retry) throw ex
                    PushRegistrationHandler.getInstance().updateServerRegistration(context, false)
                    operation.cancel()
                    return safeRun(context, operation, false)
                }

                -2 -> throw TalnolorException(
                    -2,
                    context.getString(R.string.haf_error_push_parse)
                )

                else -> throw ex
            }
        }
    }
}
