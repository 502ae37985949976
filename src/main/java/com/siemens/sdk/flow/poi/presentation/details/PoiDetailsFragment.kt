/*
 * Shows one POI read from the host intent's "poi" extra, with buttons for favourite, directions
 * and share. The view model is initialised before any favourite lookup. A favourite click toggles
 * the id in preferences, then redraws the star from the stored set. Directions open a geo: URI
 * with whatever app handles it. Share sends the name, description and coordinates as plain text
 * through a chooser.
 */
package com.siemens.sdk.flow.poi.presentation.details

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.databinding.FragmentPoiDetailsBinding
import com.siemens.sdk.flow.poi.data.TrmPoi
import com.siemens.sdk.flow.poi.presentation.PoiViewModel
import java.text.DateFormat

/**
 * A POI in full: name, type, description, image, its active dates, and buttons to favour it,
 * share it and get directions to it.
 */
class PoiDetailsFragment : Fragment() {
    private val viewModel: PoiViewModel by viewModels()
    private lateinit var binding: FragmentPoiDetailsBinding
    private lateinit var poi: TrmPoi

    companion object {
        /**
         * The favourite button's click: toggles the POI and redraws the star.
         */
        @JvmStatic
        fun onFavoriteClick(fragment: PoiDetailsFragment, view: View) {
            fragment.viewModel.favoriteToggle(fragment.poi)
            fragment.showFavorite()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Must come before showFavorite, which reads preferences through the view model's utils.
        viewModel.init(requireContext(), requireActivity())
        binding = FragmentPoiDetailsBinding.inflate(inflater, container, false)
        // Precondition: the intent holds a TrmPoi under "poi", otherwise the cast throws.
        poi = requireActivity().intent.getSerializableExtra("poi") as TrmPoi
        binding.poiName.text = poi.name
        binding.poiType.text = poi.poiType?.name ?: ""
        binding.poiDescriptionTv.text = poi.description
        val dates = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
        // Shows the active window as two stamps, each a medium date with a short time.
        binding.poiNextDate.text = "${dates.format(poi.activeFrom)} - ${dates.format(poi.activeTill)}"
        if (poi.imagesRef.isNullOrBlank()) binding.poiImage.visibility = View.GONE
        else Glide.with(this).load(poi.imagesRef).placeholder(R.drawable.icon_loading).into(binding.poiImage)
        binding.favoriteButton.setOnClickListener { onFavoriteClick(this, it) }
        binding.poiDirectionsBtn.visibility = if (poi.latlng.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.poiDirectionsBtn.setOnClickListener {
            // Builds geo:lat,lng?q=lat,lng(name), e.g. geo:48.1,11.5?q=48.1,11.5(Cafe), so a map
            // app can show a labelled pin. The name is encoded so spaces or brackets keep the URI
            // intact.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:${poi.latlng}?q=${poi.latlng}(${Uri.encode(poi.name ?: "")})")))
        }
        binding.poiShareBtn.setOnClickListener {
            // Null parts are dropped, so a POI with only a name shares just that one line.
            val text = listOfNotNull(poi.name, poi.description, poi.latlng?.let { "geo:$it" }).joinToString("\n")
            startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), poi.name))
        }
        binding.poiSiteBtn.visibility = View.GONE
        showFavorite()
        return binding.root
    }

    private fun showFavorite() {
        // Null favourites, meaning none stored, count as not a favourite.
        val favorite = viewModel.favorites?.contains(poi.id.toString()) == true
        binding.favoriteButton.setImageResource(if (favorite) R.drawable.baseline_star_24 else R.drawable.baseline_star_border_24)
    }
}
