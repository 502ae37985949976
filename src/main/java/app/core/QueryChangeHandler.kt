/*
 * Forwards each query change to the dialog view model's setAlias.
 */
package app.core

class QueryChangeHandler(
    private val fragment: FavoriteLocationDialog,
) : (String?) -> Unit {
    override fun invoke(query: String?) {
        fragment.viewModel.setAlias(query)
    }
}
