/*
 * Builds the display state for one push abo's message list from arguments in its bundle. The init
 * block reads an abo id and type, picks the matching repository Flow and turns it into LiveData.
 * Most exposed fields are maps chained off that one source, with each text paired to a Boolean
 * flag from the small filter objects. buttonFlags joins the two button flags, and alertText
 * re-posts a formatted summary whenever one of four text fields changes.
 */
package de.talnolor.ui.notification.viewmodel

import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import de.talnolor.android.R
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.push.PushAboManager
import de.talnolor.proguard.Keep
import de.talnolor.ui.view.OptionDescriptionView
import de.talnolor.utils.ConnectionOptionDescriptionProvider
import de.talnolor.utils.TalnolorTextUtils
import de.talnolor.utils.PushUtils
import de.talnolor.utils.livedata.BitOperationLiveData
import de.talnolor.utils.viewmodel.BundledAndroidViewModel
import app.core.AboDescriptionFormatter
import app.core.AboTypeMapper
import app.core.AboWithEvents
import app.core.DatedListItem
import app.core.ListUtils2
import app.core.NoWhenBranchException
import app.core.PushAbo
import app.core.TabSelectionHelper
import kotlinx.coroutines.flow.Flow

@Keep
class PushMessageListViewModel(application: Application, bundle: Bundle) :
        BundledAndroidViewModel(application, bundle) {

    val abos: LiveData<PushAbo?>
    val icons: LiveData<Drawable?>
    val startNames: LiveData<String?>
    val destinationNames: LiveData<String?>
    val addInfos: LiveData<String?>
    val hasAddInfos: LiveData<Boolean>
    val intervalTexts: LiveData<String?>
    val hasIntervalTexts: LiveData<Boolean>
    val optionDescriptions: LiveData<CharSequence?>
    val hasOptionDescriptions: LiveData<Boolean>
    val statusTexts: LiveData<String?>
    val hasStatusTexts: LiveData<Boolean>
    val messages: LiveData<List<DatedListItem<PushAbo>>>
    val hasNoMessages: LiveData<Boolean>
    val showDetailsButton: LiveData<Boolean>
    val showAlternativesButton: LiveData<Boolean>
    val buttonFlags: BitOperationLiveData<Boolean>
    val alertText: MediatorLiveData<String?>

    /**
     * Matches on the enum's ordinal position rather than its constants, so reordering
     * PushAboStatus changes which text appears; ordinals not listed, such as 0 or 2, give null,
     * which hasStatusTexts turns into false.
     */
    private fun createStatusText(context: Context, status: PushAbo.PushAboStatus): String? {
        return when (status.ordinal) {
            1 -> context.getString(R.string.haf_push_invalid)
            5 -> context.getString(R.string.haf_push_expired)
            6 -> context.getString(R.string.haf_push_deactivated_by_user)
            7 -> context.getString(R.string.haf_push_not_matching)
            8 -> context.getString(R.string.haf_push_snoozed_today)
            else -> null
        }
    }

    init {
        // Without an id in the bundle, the lookup runs with an empty id.
        val aboID: String = bundle.getString("de.talnolor.ui.notification.screen.PushMessageListScreen.aboId", "")
        // a missing or unknown type falls back to type value 4
        val aboType = (bundle.getString("de.talnolor.ui.notification.screen.PushMessageListScreen.aboType")?.let { AboTypeMapper.parse(it) }?.takeIf { it != 0 } ?: 4)
        val manager = PushAboManager.instance
        // A decremented type outside 0 to 3 throws NoWhenBranchException during construction.
        val source: Flow<AboWithEvents?> = when (TabSelectionHelper.decrement(aboType)) {
            1 -> manager.repository.observeIntervalAbo(aboID)
            2 -> manager.repository.observeContextAbo(aboID)
            0 -> manager.repository.observeConnectionAbo(aboID)
            3 -> manager.repository.observeAnyAbo(aboID)
            else -> throw NoWhenBranchException()
        }
        // asLiveData collects the Flow only while something observes it or a LiveData derived from
        // it, so until then every field holds no value.
        val abosLiveData = source.asLiveData()
        abos = abosLiveData.map(AboExtractor)

        // Any abo that is not an IntervalPushAbo, null included, gets the connection icon.
        icons = abos.map { abo ->
            ContextCompat.getDrawable(application, if (abo is IntervalPushAbo) R.drawable.haf_ic_push_interval else R.drawable.haf_ic_connection)
        }
        startNames = abos.map(StartNameMapper)
        destinationNames = abos.map(DestinationNameMapper)
        // getAddInfo is called only for a non-null abo; null stays null, so hasAddInfos becomes
        // false.
        addInfos = abos.map {
            if (it != null) PushUtils.getAddInfo(application, it) else null
        }
        hasAddInfos = addInfos.map(NonEmptyAddInfoFilter)
        intervalTexts = abos.map {
            (it as? IntervalPushAbo)?.let { interval -> AboDescriptionFormatter.getIntervalText(application, interval) }
        }
        hasIntervalTexts = intervalTexts.map(IntervalTextFilter)
        // Only an IntervalPushAbo yields a description, built from its reqParams; other abos give
        // null.
        optionDescriptions = abos.map {
            (it as? IntervalPushAbo)?.let { interval -> OptionDescriptionView.buildDescription(ConnectionOptionDescriptionProvider(application, interval.reqParams), application.resources) }
        }
        hasOptionDescriptions = optionDescriptions.map(NonEmptyOptionFilter)
        statusTexts = abos.map {
            it?.let { abo -> createStatusText(application, abo.status) }
        }
        hasStatusTexts = statusTexts.map(NonEmptyStatusFilter)
        // Each push event becomes one item carrying its message, received time and new flag; a
        // null AboWithEvents or null events list gives an empty list, so hasNoMessages is true.
        messages = abosLiveData.map {
            it?.events
                    ?.map { pushEvent -> DatedListItem(application, it.abo, null, pushEvent.message, pushEvent.received, pushEvent.isNew, null) }
                    ?.let { items -> ListUtils2.toList(items) }
                    ?: emptyList()
        }
        hasNoMessages = messages.map(EmptyListFilter)
        showDetailsButton = abos.map(DetailsButtonFilter)
        showAlternativesButton = abos.map(AlternativesButtonFilter)

        // Takes both button-visibility LiveData, so they must be assigned before this line.
        buttonFlags = BitOperationLiveData(showDetailsButton, showAlternativesButton)

        // postAlert reads the current value of all four sources rather than only the one that
        // changed, so the text always combines the latest of each, with nulls turned into empty
        // strings.
        alertText = MediatorLiveData<String?>().also { mediator ->
            val postAlert: () -> Unit = {
                mediator.postValue(application.resources.getString(R.string.haf_descr_push_connection_alert,
                        TalnolorTextUtils.nullToEmpty(startNames.value),
                        TalnolorTextUtils.nullToEmpty(destinationNames.value),
                        TalnolorTextUtils.nullToEmpty(addInfos.value),
                        TalnolorTextUtils.nullToEmpty(statusTexts.value))
                )
            }
            // One abo emission can trigger up to four posts; postValue keeps only the latest
            // pending value.
            mediator.addSource(startNames) { postAlert() }
            mediator.addSource(destinationNames) { postAlert() }
            mediator.addSource(addInfos) { postAlert() }
            mediator.addSource(statusTexts) { postAlert() }
        }
    }
}
