/*
 * Adapts a request-params view model into a function that passes each DepartureRequestParams to
 * setParams.
 */
package app.core

import de.talnolor.ui.viewmodel.RequestParamsViewModel

class RequestUpdateReference(
    private val receiver: RequestParamsViewModel<DepartureRequestParams>
) : (DepartureRequestParams) -> Unit {
    override fun invoke(p1: DepartureRequestParams) {
        receiver.setParams(p1)
    }
}
