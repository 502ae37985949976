package app.core

import android.os.Bundle
import de.talnolor.utils.getRequestParams

/**
 * Applies request params delivered as a fragment result to [RequestActions]
 * when they differ from the current ones.
 */
class RequestResultListener(val owner: RequestActions) : FragmentResultCallback {

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val params = getRequestParams(result, "de.talnolor.fragmentresults.RQ_PARAMS") as AboParams?
        if (params != null && this.owner.requestParams.current() != params) {
            this.owner.requestParams.update(params)
            this.owner.controller().reload()
        }
    }
}
