package app.core

import de.talnolor.map.viewmodel.MapViewModel

/** An expandable map screen made for a request screen, with the view model it shows. */
class MapScreenResult(val fragment: ScreenFragment, val viewModel: MapViewModel)
