/*
 * View model for the push subscription screen. It exposes the four subscription lists from the
 * PushAboManager store, the channel and RSS data of a NewsNotificationViewModel, and per-section
 * visibility flags derived from the app config. Each section flag is mapped from its list, and
 * canSubscribeAny folds all six flags through BitOperationLiveData. The loading state starts from
 * the push registration status and is cleared when a query is empty or a DelegatingListener
 * completes.
 */
package app.core

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import de.talnolor.data.push.PushAboManager
import de.talnolor.data.rss.ChannelWithItems
import de.talnolor.utils.livedata.BitOperationLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Collections
import kotlin.coroutines.coroutineContext

/**
 * Provides the subscription lists, RSS feeds and the visibility of each push section in one view model.
 */
class PushSubscriptionListViewModel(context: Application) : BaseViewModel(context) {

    var pendingUpdate: UpdateResult<Any>? = null
    var pendingRequest: Job? = null

    val repository = NewsNotificationViewModel(getApplication<Application>())
    val isLoading: MutableLiveData<Boolean>
    val availableSubscriptions: LiveData<List<AboWithEvents>>
    val pendingSubscriptions: LiveData<List<AboWithEvents>>
    val activeSubscriptions: LiveData<List<AboWithEvents>>
    val expiredSubscriptions: LiveData<List<AboWithEvents>>

    /**
     * Each aboStore flow becomes LiveData that collects only while it is observed.
     */
    init {
        val pushAboManager = PushAboManager.instance
        isLoading = MutableLiveData()
        availableSubscriptions = pushAboManager.aboStore.availableSubscriptions().asLiveData()
        pendingSubscriptions = pushAboManager.aboStore.pendingSubscriptions().asLiveData()
        activeSubscriptions = pushAboManager.aboStore.activeSubscriptions().asLiveData()
        expiredSubscriptions = pushAboManager.aboStore.expiredSubscriptions().asLiveData()
    }

    val subscriptionList = repository.channelsData
    val rssFeeds: LiveData<List<ChannelWithItems>> = repository.rssSources

    // the presence of either of these flag, allows the display of that section
    val canSubscribeTopics: LiveData<Boolean> = availableSubscriptions.map { list ->
        !AppSettings.config.isPreventTripSearchCall
                && AppSettings.config.isPushFlagEnabled(1)
                && !(!AppSettings.config.isPushShowEmptyGroups && list.isEmpty())
    }

    /**
     * Each flag needs its config condition, and an empty list hides the section unless empty
     * groups are shown; e.g. an empty list with isPushShowEmptyGroups false gives false.
     */
    val canSubscribeAlerts: LiveData<Boolean> = pendingSubscriptions.map { list ->
        !AppSettings.config.isPreventTripSearchCall
                && AppSettings.config.isPushFlagEnabled(2)
                && !(!AppSettings.config.isPushShowEmptyGroups && list.isEmpty())
    }

    /**
     * Offers, reminders and saved skip the isPreventTripSearchCall check that topics, alerts and
     * news apply.
     */
    val canSubscribeOffers: LiveData<Boolean> = activeSubscriptions.map { list ->
        AppSettings.config.isPushFlagEnabled(8)
                && !(!AppSettings.config.isPushShowEmptyGroups && list.isEmpty())
    }

    val canSubscribeReminders: LiveData<Boolean> = expiredSubscriptions.map { list ->
        AppSettings.config.isPushFlagEnabled(4)
                && !(!AppSettings.config.isPushShowEmptyGroups && list.isEmpty())
    }

    /**
     * News depends on isDetailsRemindersEnabled instead of a push flag bit.
     */
    val canSubscribeNews: LiveData<Boolean> = repository.channelsData.map { u ->
        !AppSettings.config.isPreventTripSearchCall
                && AppSettings.config.isDetailsRemindersEnabled
                && !(!AppSettings.config.isPushShowEmptyGroups && u.isEmpty())
    }

    val canSubscribeSaved: LiveData<Boolean> = rssFeeds.map { list ->
        AppSettings.config.isPushFlagEnabled(16)
                && !(!AppSettings.config.isPushShowEmptyGroups && list.isEmpty())
    }

    /**
     * The six flags are combined by BitCombiner, and the result is then kept only while
     * isPushShowEmptyGroups is false, so canSubscribeAny is false whenever empty groups are shown.
     */
    val canSubscribeAny: LiveData<Boolean> = BitOperationLiveData(
        BitCombiner(),
        canSubscribeTopics,
        canSubscribeAlerts,
        canSubscribeOffers,
        canSubscribeReminders,
        canSubscribeNews,
        canSubscribeSaved
    ).map { clear: Boolean ->
        clear && !AppSettings.config.isPushShowEmptyGroups
    }

    /**
     * Placed after the LiveData fields, so it runs once they are initialised; isLoading starts as
     * the push registration state.
     */
    init {
        isLoading.postValue(repository.isPushRegistered())
    }

    /**
     * Created on first access only.
     */
    val subscriptionStorage by lazy {
        SubscriptionStorage(getApplication<Application>())
    }

    /** The loading state: the screen's refresh indicator follows it. */
    val uiUpdates: LiveData<Boolean> get() = loading

    /** Ends region subscriptions; cancelling its pendingTask stops the running one. */
    val helper: LiveData<PushSubscriptionHelper> = MutableLiveData(PushSubscriptionHelper(getApplication<Application>(), viewModelScope))

    /** Loads the push user's subscriptions and messages from the server in the calling coroutine; [listener] hears how it went. */
    suspend fun loadSubscriptions(listener: TextLoadListener) {
        // The scope is built from the caller's coroutine context, so any coroutine PushSync
        // launches on it is a child of the caller's job rather than of viewModelScope.
        PushSync(getApplication<Application>(), CoroutineScope(coroutineContext)).loadMessages(listener, true)
    }

    val subscriptionHelper by lazy {
        SubscriptionHelper(getApplication<Application>(), viewModelScope)
    }

    override suspend fun updateSubscriptions() {
        // Reads all reminders from ReminderManager on the IO dispatcher and posts them as an
        // unmodifiable list; postValue is used because this does not run on the main thread.
        withContext(Dispatchers.IO) {
            repository.channels.postValue(
                Collections.unmodifiableList(
                    ReminderManager.getInstance(repository.context).all
                )
            )
        }
    }

    /**
     * A non-empty query launches UpdateRssDataCoroutine in viewModelScope, and an empty one only
     * clears loading.
     */
    override fun setQuery(value: String) {
        if (value.isNotEmpty()) {
            viewModelScope.launch(block = UpdateRssDataCoroutine(this@PushSubscriptionListViewModel, value, null))
        } else {
            setLoading(false)
        }
    }

    /**
     * Forwards callbacks to an optional delegate; onComplete also clears loading, even when the
     * delegate is null.
     */
    inner class DelegatingListener(delegate: SubscriptionsFragment.RegionLoadingCallbacks?) : TextLoadListener {
        val delegate: TextLoadListener? = delegate

        override fun onText(errormessage: CharSequence) {
            delegate?.onText(errormessage)
        }

        override fun onComplete() {
            delegate?.onComplete()
            setLoading(false)
        }

        override fun onStart() {
            delegate?.onStart()
        }
    }
}
