/*
 * Holds a tariff list and its info box groups as one pair and derives UI state from it. Each
 * LiveData here maps tariffData or tariffList, so all of them follow changes to the pair, and link
 * texts fall back to an empty string.
 */
package app.core

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import de.talnolor.tariff.ExternalLink
import de.talnolor.tariff.TariffInfoBoxGroupDefinition
import de.talnolor.tariff.TariffList

class TariffViewModel(application: Application) : AndroidViewModel(application) {

    private val tariffData =
        MutableLiveData<Pair<TariffList?, List<TariffInfoBoxGroupDefinition>?>>()

    val tariffList = tariffData.map { it.first }

    val tariffInfoBoxGroups = tariffData.map { it.second }

    /**
     * True only when the groups are non-null and non-empty and the list asks to show info boxes in
     * details.
     */
    val hasTariffInfoBoxes = tariffData.map {
            ((it.second?.isNotEmpty() == true) && (it.first?.showTariffInfoBoxesInDetails == true))
        }

    val externalLink = tariffList.map { it?.externalLink }

    val overviewLink = tariffList.map { it?.overviewActionExternalLink }

    val stickyLink = tariffList.map { it?.stickyActionExternalLink }

    val hasStickyLink = tariffList.map { ExternalLinkHelpers.isValid(it?.stickyActionExternalLink) }

    val stickyLinkText = tariffList.map { it?.stickyActionExternalLink?.text ?: "" }

    val hasOverviewLink = tariffList.map { ExternalLinkHelpers.isValid(it?.overviewActionExternalLink) }

    val overviewLinkText = tariffList.map { it?.overviewActionExternalLink?.text ?: "" }

    /**
     * Gives null rather than false when the list or its external link is missing, unlike the other
     * link flags.
     */
    val hasExternalLink = tariffList.map { it?.externalLink?.let { link -> ExternalLinkHelpers.isValid(link) } }

    val externalLinkText = tariffList.map { it?.externalLink?.text ?: "" }

    val hasQuickAction = tariffList.map { it?.quickActionExternalLink != null }

    /**
     * Needs an overview tariff plus a non-null but empty group list; a null group list gives
     * false.
     */
    val overviewTariffVisible =
        tariffData.map { it.first?.hasOverviewTariff() == true && it.second?.isEmpty() == true }

    /**
     * Reads the current value directly, so it is null until the list has a value.
     */
    val quickActionLink: ExternalLink?
        get() {
            return tariffList.value?.quickActionExternalLink
        }
}
