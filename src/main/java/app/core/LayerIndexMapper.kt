package app.core

import de.talnolor.ui.view.perl.PerlLayer

/**
 * Combines a layer's own value with the index shared by linked layers: in single-colour mode the
 * shared index wins once it is set, otherwise the layer's own value.
 */
class LayerIndexMapper(private val layer: PerlLayer) : (Int?, Int?) -> Int {
    override fun invoke(own: Int?, shared: Int?): Int =
        if (layer.singleColorMode && shared != null && shared != 0) shared else own ?: 0
}
