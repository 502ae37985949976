/*
 * Main screen view model whose online flag is true only for ONLINE search when connectionGroupMode
 * is not 1.
 */
package app.core

import android.app.Application
import androidx.compose.runtime.internal.StabilityInferred
import de.talnolor.app.MainConfig

@StabilityInferred(parameters = 0)
class MainScreenViewModel(application: Application) : ConnectionOverviewViewModel(
    application,
    online = !(AppSettings.mainConfig.searchMethod != MainConfig.SearchMethod.ONLINE || AppSettings.mainConfig.connectionGroupMode == 1)
)
