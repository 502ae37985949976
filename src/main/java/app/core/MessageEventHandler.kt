package app.core

import com.google.android.material.snackbar.Snackbar
import androidx.lifecycle.Observer
import de.talnolor.map.screen.MapScreen
import de.talnolor.utils.material.SnackbarUtils

/** Shows the view model's latest message text in a snackbar over the map. */
class MessageEventHandler(private val screen: MapScreen) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        val text = screen.mapViewModel.messageText.value ?: return
        SnackbarUtils.createSnackbar(screen.viewScreen, text, Snackbar.LENGTH_LONG)?.show()
    }
}
