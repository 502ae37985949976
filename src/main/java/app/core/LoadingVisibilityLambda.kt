/*
 * Switches three views for a loading state: the progress bar shows while loading, and the content
 * view and action button show otherwise.
 */
package app.core

import android.view.View
import android.widget.Button
import android.widget.ProgressBar

import de.talnolor.utils.setVisible

import kotlin.jvm.internal.Lambda

class LoadingVisibilityLambda(
    val progressBar: ProgressBar,
    val contentView: View,
    val actionButton: Button
) : Lambda<Unit>(1), Function1<Boolean?, Unit> {
    override fun invoke(loading: Boolean?) {
        // A null value throws NullPointerException here, before any view changes.
        val booleanValue = loading!!
        progressBar.setVisible(booleanValue)
        val contentVisible = !booleanValue
        contentView.setVisible(contentVisible)
        val buttonVisible = !booleanValue
        actionButton.setVisible(buttonVisible)
    }
}
