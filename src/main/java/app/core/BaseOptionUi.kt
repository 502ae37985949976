package app.core

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import de.talnolor.data.request.options.ui.OptionUiGroup
import de.talnolor.ui.viewmodel.RequestParamsViewModel

/**
 * An options presenter ([RequestOptionsScreen]) whose link entries can be opened by the hosting
 * screen ([navigationExtension]).
 */
open class BaseOptionUi(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    uiGroup: OptionUiGroup,
    viewModel: RequestParamsViewModel<*>,
) : RequestOptionsScreen(context, lifecycleOwner, uiGroup, viewModel) {

    /** Opens a page of an options group. */
    interface NavigationExtension {
        fun openUrl(groupUrl: String?, url: String)
    }

    var navigationExtension: NavigationExtension? = null
}
