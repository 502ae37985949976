package de.rendavia.mticket.buyticket.product

import com.google.gson.JsonObject
import de.rendavia.mticket.dialog.CustomErrorDialog
import de.rendavia.mticket.request.HttpResponseStatus
import de.rendavia.mticket.request.RequestResultCallback

/**
 * The answer to the product screen's contingent registration: once registered, the validation of
 * the given kind goes on; a failure is shown.
 */
class ContingentRegistrationListener(
    private val fragment: ProductFragment,
    private val type: ValidationEventType,
) : RequestResultCallback<JsonObject> {

    override fun onSuccess(result: JsonObject) {
        fragment.mContingentRegistrationFinished = true
        fragment.viewModel.requestValidation(type)
    }

    override fun onError(status: HttpResponseStatus) {
        fragment.context?.let { CustomErrorDialog.build(it, status).show() }
    }
}
