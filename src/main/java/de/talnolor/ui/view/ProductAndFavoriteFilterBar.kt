package de.talnolor.ui.view

import android.content.Context
import android.util.AttributeSet
import de.talnolor.location.stationtable.view.ProductFilterBar

/** The product filter bar of the nearby departures module; [favoritesSelected]: the favourite stations are shown instead. */
class ProductAndFavoriteFilterBar(context: Context, attrs: AttributeSet?) : ProductFilterBar(context, attrs) {
    var favoritesSelected = false
}
