package app.core

class QueryChangeHandler(
    private val fragment: BottomSheetFragment,
) : (String?) -> Unit {
    override fun invoke(query: String?) {
        // A null query is passed through unchanged.
        fragment.viewModel.setQuery(query)
    }
}
