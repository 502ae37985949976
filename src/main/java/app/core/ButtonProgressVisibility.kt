/*
 * Shows the button unless isLoading is true, and shows the progress bar only when it is true, so
 * null counts as not loading.
 */
package app.core

import android.widget.Button
import android.widget.ProgressBar
import de.talnolor.utils.ViewUtils

class ButtonProgressVisibility(private val button: Button, private val progressBar: ProgressBar) :
        (Boolean?) -> Unit {

    override fun invoke(isLoading: Boolean?) {
        ViewUtils.setVisible(button, isLoading != true)
        ViewUtils.setVisible(progressBar, isLoading == true)
    }
}
