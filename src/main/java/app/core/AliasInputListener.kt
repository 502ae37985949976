package app.core

/** The favourite page's name field: each change becomes the favourite's alias. */
internal class AliasInputListener(private val owner: OnboardingFavoritePage) : OneArgFunction {
    override fun invoke(text: Any?): Any? {
        owner.favoriteViewModel.setAlias(text?.toString())
        return null
    }
}
