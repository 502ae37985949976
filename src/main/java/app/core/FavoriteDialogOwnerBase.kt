package app.core

/**
 * An onboarding page written in Kotlin ([OnboardingFavoritePage]): [TariffItem3] with its state as
 * [model] and its end as [onSuccessSubmit], which calls the callback once the page's input is saved.
 */
abstract class FavoriteDialogOwnerBase(@JvmField val onboardingScreen: ScreenFragment) : TariffItem3(onboardingScreen) {
    abstract val model: LiveDataOwner

    abstract fun onSuccessSubmit(onSuccess: SuccessCallback)

    override fun getViewModel(): LiveDataOwner = model

    override fun finish(onSuccess: CompletionAction) = onSuccessSubmit(SuccessCallback { onSuccess.run() })
}

/** Goes on once an onboarding page ([FavoriteDialogOwnerBase]) has saved its input. */
fun interface SuccessCallback : Runnable
