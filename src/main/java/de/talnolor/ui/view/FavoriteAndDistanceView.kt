package de.talnolor.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import de.talnolor.common.R
import de.talnolor.data.GeoPoint
import de.talnolor.utils.StringUtils
import de.talnolor.utils.bearing
import de.talnolor.utils.distance

/**
 * The favorite star of a location cell with the distance and direction from the current position to
 * the location.
 */
class FavoriteAndDistanceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** Hears when the user changes the favorite state. */
    interface Listener {
        fun onFavoriteStatusChanged(favorite: Boolean) {}
    }

    @JvmField
    val favoriteButton = ImageButton(context)

    @JvmField
    val distanceView = TextView(context)

    @JvmField
    val directionView = ImageView(context)

    private var listener: Listener? = null
    private var currentLocation: GeoPoint? = null
    private var location: GeoPoint? = null

    var isFavorite: Boolean = false
        private set

    val favoriteShown: Boolean
        get() = favoriteButton.isVisible

    /** The distance as shown, empty while unknown. */
    val distanceText: String
        get() = distanceView.text?.toString() ?: ""

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        directionView.setImageResource(R.drawable.haf_ic_direction)
        addView(favoriteButton)
        addView(directionView)
        addView(distanceView)
        favoriteButton.setOnClickListener {
            setFavorite(!isFavorite)
            listener?.onFavoriteStatusChanged(isFavorite)
        }
        setFavorite(false)
        setShowDirection(false)
    }

    fun setFavoriteStatusChangedListener(listener: Listener?) {
        this.listener = listener
    }

    fun setFavorite(favorite: Boolean) {
        isFavorite = favorite
        favoriteButton.setImageResource(if (favorite) R.drawable.haf_ic_favorite_active else R.drawable.haf_ic_favorite)
    }

    fun setShowFavorite(show: Boolean) {
        favoriteButton.isVisible = show
    }

    fun setCurrentLocation(point: GeoPoint?) {
        currentLocation = point
        update()
    }

    fun setLocation(point: GeoPoint?) {
        location = point
        update()
    }

    fun setShowDirection(show: Boolean) {
        directionView.isVisible = show
        distanceView.isVisible = show
        update()
    }

    private fun update() {
        val from = currentLocation
        val to = location
        if (from == null || to == null) {
            distanceView.text = ""
            return
        }
        distanceView.text = StringUtils.getFormattedDistance(context, distance(from, to))
        directionView.rotation = bearing(from, to).toFloat()
    }
}
