package app.core

import androidx.lifecycle.ViewModelProvider

import de.talnolor.data.history.History
import de.talnolor.data.history.SmartLocationCandidate
import de.talnolor.data.history.SmartLocationResourceProvider

class QuickAccessViewModelProvider(private val fragment: MenuActionFragment, private val provider: OnboardingFavoritePage) :
    Function0<SmartLocationCandidateItem> {
    override fun invoke(): SmartLocationCandidateItem {
        val owner = fragment.requireActivity()
        val page = provider.page
        val context = provider.context
        // stored quick access location, else the template for this position, else an empty one
        val smartLocationCandidate: SmartLocationCandidate = History.getQuickAccessLocationHistory().items
            .getOrNull(page.titleRes)?.data ?: SmartLocationResourceProvider(
            context
        ).getTemplateItems()
            .getOrNull(page.titleRes)
            ?: SmartLocationCandidate.Companion.getEmpty()

        val factory =
            FavoriteLocationViewModelFactory(smartLocationCandidate, true)
        // The key is the page's title resource id, so each page gets its own model within the
        // activity. The factory is used only when no model exists under that key.
        return ViewModelProvider(owner, factory).get(provider.page.titleRes.toString(), SmartLocationCandidateItem::class.java)
    }
}
