package app.core

import androidx.lifecycle.Observer

/** Once the favourite page's favourite is saved, the onboarding goes on ([OnboardingFavoritePage.pendingOnSuccess]). */
internal class SavedEventAction(private val owner: OnboardingFavoritePage) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        val onSuccess = owner.pendingOnSuccess ?: return
        owner.pendingOnSuccess = null
        onSuccess.run()
    }
}
