/*
 * Resolves the icon picker PresenterFactory under KEY_ICON_PICKER_PROVIDER and builds a new
 * factory on each getValue call without reading context or args.
 */
package de.talnolor.utils

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import app.core.TalnolorViewNavigation
import app.core.PresenterFactory
import app.core.ValueResolver

class IconPickerProvider(
    private val viewNavigation: TalnolorViewNavigation,
    private val lifecycleOwner: LifecycleOwner,
) : ValueResolver<PresenterFactory> {
    override fun getKey(): String = KEY_ICON_PICKER_PROVIDER

    override suspend fun getValue(context: Context, args: Bundle): IconPickerFactoryImplementation {
        // The key doubles as the request key, so results use "HAF.KEY_ICON_PICKER_PROVIDER.icon"
        // and "HAF.KEY_ICON_PICKER_PROVIDER.initials".
        return IconPickerFactoryImplementation(viewNavigation, lifecycleOwner, KEY_ICON_PICKER_PROVIDER)
    }

    companion object {
        const val KEY_ICON_PICKER_PROVIDER = "HAF.KEY_ICON_PICKER_PROVIDER"
    }
}
