/*
 * Builds an IconPickerImplementation for the PresenterFactory contract, joining the navigation,
 * lifecycle owner and request key held since construction with the context and result caller
 * passed to each create call.
 */
package de.talnolor.utils

import android.content.Context
import androidx.activity.result.ActivityResultCaller
import androidx.lifecycle.LifecycleOwner
import app.core.TalnolorViewNavigation
import app.core.IconSelector
import app.core.PresenterFactory

class IconPickerFactoryImplementation(
    private val viewNavigation: TalnolorViewNavigation,
    private val lifecycleOwner: LifecycleOwner,
    private val requestKey: String
) : PresenterFactory {
    override fun create(
        context: Context,
        activityResultCaller: ActivityResultCaller
    ): IconSelector {
        return IconPickerImplementation(context, viewNavigation, lifecycleOwner, requestKey, activityResultCaller)
    }
}
