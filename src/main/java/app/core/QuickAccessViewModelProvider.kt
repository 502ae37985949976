package app.core

import androidx.lifecycle.ViewModelProvider
import app.core.FavoriteLocationViewModel.FavoriteLocationViewModelFactory

import de.talnolor.data.history.History
import de.talnolor.data.history.SmartLocationCandidate
import de.talnolor.data.history.SmartLocationResourceProvider

internal class QuickAccessViewModelProvider(private val fragment: MenuActionFragment, private val provider: OnboardingFavoritePage) :
    Function0<SmartLocationCandidateItem> {
    override fun invoke(): SmartLocationCandidateItem {
        val owner = fragment.requireActivity()
        val page = provider.page
        val context = provider.context
        // stored quick access location, else the template for this position, else an empty one
        val smartLocationCandidate: SmartLocationCandidate = History.getQuickAccessLocationHistory().items
            .getOrNull(page.pageId)?.data ?: SmartLocationResourceProvider(
            context
        ).templateItems
            .getOrNull(page.pageId)
            ?: SmartLocationCandidate.empty

        val factory =
            FavoriteLocationViewModelFactory(smartLocationCandidate, true)
        // The key is the page's id, so each page gets its own model within the
        // activity. The factory is used only when no model exists under that key.
        return ViewModelProvider(owner, factory).get(provider.page.pageId.toString(), SmartLocationCandidateItem::class.java)
    }
}
