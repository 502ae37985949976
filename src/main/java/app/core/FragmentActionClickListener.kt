package app.core

import android.speech.RecognizerIntent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import de.talnolor.utils.getSpeechIntent

/**
 * The voice button of the location search (case 2, the one the callers pass): speech input, whose
 * first recognised text becomes the search text.
 */
class FragmentActionClickListener(private val fragment: LocationSearchFragment, private val case: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (case != 2) return
        val registry = fragment.requireActivity().activityResultRegistry
        var launcher: androidx.activity.result.ActivityResultLauncher<android.content.Intent>? = null
        launcher = registry.register("LocationSearchScreen.voiceInput", ActivityResultContracts.StartActivityForResult()) { result ->
            launcher?.unregister()
            result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()?.let {
                fragment.searchInput?.setText(it)
                fragment.searchInput?.setSelection(it.length)
            }
        }
        launcher.launch(getSpeechIntent())
    }
}
