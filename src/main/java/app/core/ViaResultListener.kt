package app.core

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import de.talnolor.ui.planner.screen.ViaEditScreen

/**
 * Puts the location chosen in the location search into the request the via screen edits: result code 100 is the
 * start, 200 the target, 300 + i the via at index i. A left search changes nothing.
 */
class ViaResultListener(private val screen: ViaEditScreen, context: Context) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val location = LocationSelectionResult.fromBundle(result)?.location ?: return
        val requestParams = screen.viewModel.mutableRequestParams.value ?: return
        val code = result.getInt("LocationSearch.ResultId")
        when {
            code == 100 -> requestParams.start = location
            code == 200 -> requestParams.target = location
            code - 300 in requestParams.vias.indices -> requestParams.viaLocations[code - 300] = location
            else -> return
        }
        screen.viewModel.postRequestParams(requestParams)
    }
}
