package app.core

/** Sends the request of a result group again. */
object RefreshSelection : (GroupRepository) -> Unit {
    override fun invoke(repository: GroupRepository) {
        repository.refresh()
    }
}
