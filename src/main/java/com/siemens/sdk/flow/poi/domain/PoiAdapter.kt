/*
 * Binds TrmPoi items into RecyclerView rows inflated from poi_item, with ListAdapter and
 * PoiDiffCallback working out list changes. Each bind fills in the name, category, description and
 * type. It shows a distance only when a user location and coordinates exist, and a date range only
 * for POI_EVENT types. It marks the star from the favorites list and loads the image through one
 * shared Glide RequestManager. Favorite and row clicks go back to the caller through the
 * onFavorite and onClick callbacks.
 */
package com.siemens.sdk.flow.poi.domain

import android.content.Context
import android.location.Location
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.poi.data.TrmPoi
import com.bumptech.glide.RequestManager
import com.bumptech.glide.signature.ObjectKey
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * getFavorites must return POI ids as strings, since they are matched against poi.id.toString();
 * it is called again on every bind and every star click.
 */
class PoiAdapter(
    val context: Context,
    val userLocation: Location? = null,
    val getFavorites: () -> ArrayList<String>?,
    private val onFavorite: (TrmPoi) -> Unit,
    private val onClick: (TrmPoi) -> Unit
) :
    ListAdapter<TrmPoi, PoiAdapter.PoiViewHolder>(PoiDiffCallback) {

    /**
     * One RequestManager tied to the adapter's context is reused for every row's image load.
     */
    var glide: RequestManager = Glide.with(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PoiViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.poi_item, parent, false)
        // The adapter's onClick is handed to the holder, which keeps it as its own onClick
        // property.
        return PoiViewHolder(view, onClick)
    }

    override fun onBindViewHolder(holder: PoiViewHolder, position: Int) {
        val poi = getItem(position)
        holder.bind(poi)
    }

    /**
     * Inner class, so bind can read the adapter's userLocation, context, getFavorites, onFavorite
     * and glide directly.
     */
    inner class PoiViewHolder(itemView: View, val onClick: (TrmPoi) -> Unit) :
        RecyclerView.ViewHolder(itemView) {

        private val poiLayout: ConstraintLayout = itemView.findViewById(R.id.poi_cl)
        private val poiImage: ImageView = itemView.findViewById(R.id.poi_image)
        private val poiNameTv: TextView = itemView.findViewById(R.id.poi_name)
        private val poiCategoryTv: TextView = itemView.findViewById(R.id.poi_category)
        private val poiDescriptionTv: TextView = itemView.findViewById(R.id.poi_description)
        private val poiDistance: TextView = itemView.findViewById(R.id.poi_distance)
        private val poiDateTv: TextView = itemView.findViewById(R.id.poi_date)
        private val poiType: TextView = itemView.findViewById(R.id.poi_type)
        private val poiFavoriteBtn: Button = itemView.findViewById(R.id.poi_favorite_btn)

        // The year is only shown when a date is not in the current year
        private fun getActiveDate(from: Date, till: Date): String {
            // Date.year is counted from 1900, but it is only compared with other Date.year values,
            // so the offset cancels out.
            val year = Date().year
            val shortDate = SimpleDateFormat("dd.MM. HH:mm", Locale.getDefault())
            val longDate = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())

            // If the start is in another year, both ends use the long format. Otherwise only the
            // end switches to long when its own year differs, e.g. a start this year and an end
            // next year gives "dd.MM. HH:mm - dd.MM.yyyy HH:mm".
            val diffLocation = year != from.year
            val start =
                if (diffLocation) longDate.format(from) else shortDate.format(from)
            val end =
                if (diffLocation || year != till.year) longDate.format(till) else shortDate.format(
                    till
                )
            return "$start - $end"
        }

        fun bind(poi: TrmPoi) {
            poiNameTv.text = poi.name
            poiCategoryTv.text = poi.poiCategory?.name
            poiDescriptionTv.text = poi.description
            poiType.text = poi.poiType?.name ?: ""

            if (userLocation != null && poi.latlng != null && poi.latlng!!.isNotEmpty()) {
                poiDistance.visibility = View.VISIBLE
                poiDistance.text = poi.getDistanceString(userLocation)
            } else {
                poiDistance.visibility = View.GONE
            }

            // When getFavorites returns null, this step leaves the button background unchanged.
            getFavorites()?.let {
                poiFavoriteBtn.background = context.getDrawable(
                    if (it.contains(poi.id.toString())) {
                        R.drawable.baseline_star_24
                    } else {
                        R.drawable.baseline_star_border_24
                    }
                )
            }

            // onFavorite runs first, and the list is read again after it returns, so the star
            // shows the state after the callback; a null list gives the empty star.
            poiFavoriteBtn.setOnClickListener {
                onFavorite(poi)
                it.background = context.getDrawable(
                    if (getFavorites()?.contains(poi.id.toString()) == true) {
                        R.drawable.baseline_star_24
                    } else {
                        R.drawable.baseline_star_border_24
                    }
                )
            }

            // A missing poiType gives an empty code, so the date row stays hidden.
            val typeCode = poi.poiType?.typeCode ?: ""
            if (typeCode == "POI_EVENT") {
                poiDateTv.visibility = View.VISIBLE
                val activeDate = getActiveDate(poi.activeFrom, poi.activeTill)
                poiDateTv.text = activeDate
            } else {
                poiDateTv.visibility = View.GONE
            }

            // A null or blank imagesRef hides the image view and skips loading.
            if (poi.imagesRef.isNullOrBlank()) {
                poiImage.visibility = View.GONE
            } else {
                poiImage.visibility = View.VISIBLE
                // The suffix check is case-sensitive. Only refs ending exactly in ".gif" are
                // decoded as animated GIFs.
                val request = if (poi.imagesRef!!.endsWith(".gif")) {
                    glide
                        .asGif()
                        .load(poi.imagesRef)
                        .apply(
                            RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.icon_loading)
                                .signature(ObjectKey(poi.imagesRef))
                                .centerCrop()
                        )
                } else {
                    // The signature is keyed on the imagesRef string, so cached images are stored
                    // per reference.
                    glide
                        .load(poi.imagesRef)
                        .apply(
                            RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.icon_loading)
                                .signature(ObjectKey(poi.imagesRef))
                                .centerCrop()
                        )
                }
                // Starts the load into poiImage, which shows icon_loading until the image arrives.
                request.into(poiImage)
            }

            // A click anywhere on the row layout reports this POI.
            poiLayout.setOnClickListener { onClick(poi) }
        }
    }
}
