package app.core

class RequestDateLambda(
    private val viewModel: ConnectionViewModel,
    private val dateRequest: DateRequest
) {
    /**
     * Updates the request state by setting the date requested by the user
     */
    fun requestDate() {
        viewModel.requestParams.modify {
            departure = dateRequest.departure
            setRequestDate(dateRequest.date, false)
        }
        // The cast throws ClassCastException if the current params are not RequestParams3.
        val newRequest = viewModel.requestParams.current() as RequestParams3
        viewModel.target.clear()
        viewModel.target.set(newRequest)
    }

}
