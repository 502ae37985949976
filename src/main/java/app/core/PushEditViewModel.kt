/*
 * Backs a screen that edits a push subscription: loadAbo spreads an abo into per-field LiveData,
 * the UI edits those fields, and applyToAbo writes them back into the held abo and returns it.
 * Channel toggles come from a database query at construction, and their combined state feeds an
 * active flag and a comma-separated name string. Pausing goes through AboPauseRequester instead of
 * applyToAbo. loadAbo uses postValue, so field values arrive later on the main thread, and an
 * applyToAbo call made straight after loading can still see the old values.
 */
package app.core

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.MyCalendar
import de.talnolor.data.WeekdayCountSource
import de.talnolor.data.push.PushAboManager
import de.talnolor.utils.ByteArrayTools
import de.talnolor.utils.Text
import de.talnolor.utils.livedata.BitOperationLiveData
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PushEditViewModel(application: Application) : AndroidViewModel(application) {

    private val aboData: MutableLiveData<PushAbo> = MutableLiveData<PushAbo>()
    /**
     * Same instance as aboData, so outside code can also replace the edited abo.
     */
    val aboLiveData: MutableLiveData<PushAbo> = aboData
    /**
     * Taken from a BaimPushAbo on load and null for every other abo type.
     */
    private var reqParams: AboParams? = null
    /**
     * Written directly by loadAbo, not posted, so it changes before the posted field values do.
     */
    var editingExisting: Boolean = false
        private set

    /**
     * Seven slots each; slot i pairs with index i of the abo's selectedWeekdays array.
     */
    private val countsPerWeekday = ArrayList<MutableLiveData<Int?>>()
    private val selectedWeekdays = ArrayList<MutableLiveData<Boolean?>>()
    /**
     * Filled by loadAbo, where applyToAbo removes each entry's required flags before adding the
     * current selection, so shown flags replace rather than pile up.
     */
    val monitorFlagEntries = CopyOnWriteArrayList<AboDescriptionFormatter.Entry>()
    val monitorFlags: MutableLiveData<List<String>>
    private val hasMonitorFlags: LiveData<Boolean>
    private val channelToggles: LinkedHashMap<PushChannel, MutableLiveData<Boolean>>
    private val channelsActive: BitOperationLiveData<Boolean>
    val channelNames: ChannelNamesLiveData
    val leadTime: MutableLiveData<Int?>
    val initialDelay: MutableLiveData<Int?>
    val noSound: MutableLiveData<Boolean?>

    val isPausedLive: LiveData<Boolean?>

    val intervalBegin: MutableLiveData<MyCalendar?>
    val intervalBeginLive: MutableLiveData<MyCalendar?>
    val intervalEnd: MutableLiveData<MyCalendar?>
    val intervalEndLive: MutableLiveData<MyCalendar?>

    init {
        // The seven slots must exist before loadAbo or applyToAbo index them.
        for (i in 0..6) {
            countsPerWeekday.add(MutableLiveData<Int?>(0))
            selectedWeekdays.add(MutableLiveData<Boolean?>(false))
        }
        monitorFlags = MutableLiveData(emptyList())
        hasMonitorFlags = monitorFlags.map { keys: List<String> -> keys!!.isNotEmpty() }
        channelToggles = LinkedHashMap()
        val context = getApplication<Application>()
        // The query runs under a lock on the finder class; each returned channel gets a toggle
        // starting at false, and LinkedHashMap keeps query order for the name string.
        synchronized(ActiveChannelFinder::class.java) {
            ActiveChannelFinder.queryChannels(
                context, "SELECT * FROM channels;"
            )
        }.map { pc -> Pair(pc, MutableLiveData(false)) }
            .toMap(channelToggles)
        channelsActive = BitOperationLiveData(
            BitOperationLiveData.OrOperation(), *channelToggles.values.toTypedArray()
        )
        // Must come after channelToggles is filled, because its init registers only the toggles
        // present at that moment.
        channelNames = ChannelNamesLiveData()
        leadTime = MutableLiveData<Int?>(0)
        initialDelay = MutableLiveData<Int?>(0)
        noSound = MutableLiveData<Boolean?>(false)
        intervalBegin = MutableLiveData<MyCalendar?>()
        intervalBeginLive = intervalBegin
        intervalEnd = MutableLiveData<MyCalendar?>()
        intervalEndLive = intervalEnd
        // Null for abos that are not IntervalPushAbo, which keeps that case apart from false.
        isPausedLive = aboLiveData.map { value ->
            val testAbo = value
            if (testAbo is IntervalPushAbo) testAbo.isPaused else null
        }
    }

    fun applyToAbo(): PushAbo? {
        val data = aboData.value
        if (data != null) {
            val weekdays = BooleanArray(7)
            // A weekday with no value counts as unselected.
            for (idx in 0..6) {
                weekdays[idx] = selectedWeekdays[idx].value ?: false
            }
            data.selectedWeekdays = weekdays
            // Only toggles holding exactly true count, and distinct drops repeated ids.
            data.subscribedChannelIds = channelToggles
                .filter { entry -> entry.value.value == true }
                .keys
                .map { channel -> channel.id }
                .distinct()
            // Example: an entry requiring flags A and B removes their ","-joined string, then the
            // current list, say [A], is joined the same way and added back.
            for (entry in monitorFlagEntries) {
                val monitorFlagString = ByteArrayTools.toString(entry.requiredFlags.toTypedArray(), ",")
                data.removeMonitorFlags(monitorFlagString)
            }
            val value = monitorFlags.value
            val monitorFlagString: String = ByteArrayTools.toString(value?.toTypedArray(), ",")
            data.addMonitorFlags(monitorFlagString)

            // Null fields leave the abo's existing values as they are.
            leadTime.value?.let { data.notifyLeadTime = it }
            initialDelay.value?.let { data.notifyInitialDelay = it }
            noSound.value?.let { data.noSound = it }
            if (data is IntervalPushAbo) {
                val begin = intervalBegin.value
                val end = intervalEnd.value
                // Bounds are written only when both are set, with the same cap, defaulting to 120
                // minutes, for begin and end.
                if (begin != null && end != null) {
                    data.setIntervalBegin(
                        begin,
                        AppSettings.current.getInt("PUSH_MAX_INTERVALL_MINUTES", 120),
                        5
                    )
                    data.setIntervalEnd(
                        end,
                        AppSettings.current.getInt("PUSH_MAX_INTERVALL_MINUTES", 120),
                        5
                    )
                }
            }
        }
        return data
    }

    suspend fun pauseAboToday(pause: Boolean): AboPauseRequester.Result {
        val current = aboLiveData.value
        // Already in the requested state, so success is returned without any request.
        if (current != null && current.isPaused == pause) {
            return AboPauseRequester.Result.Success
        }
        // A missing abo, a missing id and a null requester result all give the same "no abo"
        // error.
        val abo: PushAbo =
            aboLiveData.value ?: return AboPauseRequester.Result.Error(Text.FromString("no abo"))

        val gid: String? = abo.id
        if (gid == null) {
            return AboPauseRequester.Result.Error(Text.FromString("no abo"))
        }
        val context = getApplication<Application>()
        val reg = AboPauseRequester(context)

        return reg.pause(gid, pause, true)
            ?: AboPauseRequester.Result.Error(Text.FromString("no abo"))
    }

    /** Loads the stored abo [aboId] into this model, on a worker thread; nothing when no abo has this id. */
    fun reloadAboAsyncIfAllowed(aboId: String) {
        // Lookup and loading run off the main thread, which works because loadAbo posts every
        // LiveData value.
        viewModelScope.launch(Dispatchers.IO) {
            PushAboManager.getAbo(aboId)?.let { loadAbo(it, true) }
        }
    }

    fun loadAbo(abo: PushAbo, existingAbo: Boolean) {
        aboData.postValue(abo.createCopy())
        (abo as? BaimPushAbo)?.let {
            this.reqParams = it.reqParams
        } ?: run {
            this.reqParams = null
        }
        (abo as? IntervalPushAbo)?.let {
            this.intervalBegin.postValue(it.getIntervalBegin())
            this.intervalEnd.postValue(it.getIntervalEnd())
        }
        editingExisting = existingAbo
        // Counts become null for every weekday when the abo is not a WeekdayCountSource.
        val subscribedWeekdays = abo.selectedWeekdays
        val countAtWeekdays = (abo as? WeekdayCountSource)?.countAtWeekdays
        for (i in 0..6) {
            countsPerWeekday[i].postValue(countAtWeekdays?.get(i))
            val mutableLiveData = selectedWeekdays[i]
            val subscribedWeekday = subscribedWeekdays[i]
            mutableLiveData.postValue(subscribedWeekday)
        }
        // Toggles are only switched on here; a toggle that is already true stays true even if this
        // abo does not list its channel.
        for (s in abo.subscribedChannelIds) {
            channelToggles.filter { entry ->
                entry.key.id == s
            }.forEach { entry ->
                entry.value.postValue(
                    true
                )
            }
        }
        // Cleared and refilled so that applyToAbo removes only this abo's described flags.
        monitorFlagEntries.clear()
        monitorFlagEntries.addAll(AboDescriptionFormatter.entries(getApplication<Application>(), abo))
        // Locale.ROOT keeps upper-casing independent of the device language; a null flag list
        // becomes empty.
        monitorFlags.postValue(
            abo.monitorFlags
                ?.map { s: String -> s.uppercase(Locale.ROOT) }
                ?: emptyList<String>())
        leadTime.postValue(abo.notifyLeadTime)
        initialDelay.postValue(abo.notifyInitialDelay)
        noSound.postValue(abo.noSound)
    }

    /**
     * Any toggle change rebuilds the whole string: selected channel names in query order,
     * separated by ", ", and empty when none is selected.
     */
    inner class ChannelNamesLiveData : MediatorLiveData<String>() {
        init {
            for (data in channelToggles.values) {
                addSource(data) { _ ->
                    val builder = StringBuilder()
                    for ((channel, selected) in channelToggles) {
                        if (selected.value == true) {
                            if (builder.length > 0) {
                                builder.append(", ")
                            }
                            builder.append(channel.name)
                        }
                    }
                    // setValue works here because MediatorLiveData delivers source changes on the
                    // main thread.
                    setValue(builder.toString())
                }
            }
        }
    }
}
