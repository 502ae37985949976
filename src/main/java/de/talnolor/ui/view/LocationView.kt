/*
 * Renders one location as a list cell and keeps it bound to a LocationItemViewModel. The view
 * inflates its layout in init, then applies optional XML attributes. Its LiveData observers are
 * registered against the view tree's lifecycle owner, either when the view is attached or when
 * setViewModel is called, and they are removed on detach or before a view model is swapped. Each
 * observer pushes one value into a child view. The favorite, location and description observers
 * then rebuild the accessibility content description from the title, the favorite and distance
 * state, the products, the info source and the subtitle.
 */
package de.talnolor.ui.view

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.core.BaseListAdapter
import app.core.CacheManager
import app.core.DescriptionListAdapter
import app.core.FavoriteActionListener
import app.core.IconResIdProvider
import app.core.ListSorter
import app.core.ListUtils2
import app.core.LocationItemViewModel
import app.core.MessageComparator
import app.core.MessageTextFormatter
import de.talnolor.common.R
import de.talnolor.data.GeoPoint
import de.talnolor.utils.AppUtils
import de.talnolor.utils.ImageUtils
import de.talnolor.utils.MessagingUtils
import de.talnolor.utils.StringUtils
import de.talnolor.utils.ViewUtils

/**
 * The view model must be set before observers can attach, because observeViewModel returns without
 * doing anything while viewModel is null.
 */
open class LocationView : ConstraintLayout {
    private lateinit var locationIcon: ImageView
    private lateinit var titleView: TextView
    lateinit var descriptionView: TextView
    private lateinit var productsView: LocationProductsView
    private lateinit var productSpacer: Space
    private lateinit var headerIconList: CustomListView

    lateinit var nextIcon: ImageView

    private lateinit var favoriteAndDistanceView: FavoriteAndDistanceView
    private lateinit var headerMessageList: CustomListView
    private lateinit var footerMessageList: CustomListView
    /**
     * Whenever this is non-null, updateContentDescription casts it to DescriptionListAdapter, so
     * only that adapter type may be stored here.
     */
    private var infoSource: BaseListAdapter? = null

    @JvmField
    protected var dividerBottom: View? = null

    @JvmField
    protected var closeButton: ImageButton? = null

    @JvmField
    var viewModel: LocationItemViewModel? = null

    /**
     * This is non-null exactly while the observers are registered, so it doubles as the flag that
     * removeObservers checks.
     */
    private var lifecycleOwner: LifecycleOwner? = null

    /**
     * When true, the content description is only the title text.
     */
    private var suppressDescription = false

    /**
     * The title goes through updateTitleText, which may append a warning icon text and also
     * applies the view model's typeface and max lines.
     */
    private val headerTextObserver: Observer<CharSequence> = Observer<CharSequence> { text ->
        updateTitleText(
            this,
            text
        )
    }
    private val subtitleObserver: Observer<CharSequence?> = Observer { text ->
        ViewUtils.setTextAndVisibility(descriptionView, text)
    }
    private val iconObserver: Observer<Drawable> = Observer { icon -> locationIcon.setImageDrawable(icon) }
    /**
     * The favorite state is part of the spoken description, so the description is rebuilt after
     * each change.
     */
    private val flagObserver: Observer<Boolean> = Observer { favorite ->
        favoriteAndDistanceView.setFavorite(favorite)
        updateContentDescription()
    }
    /**
     * The emitted point is ignored, and the distance is recomputed from the view model's selected
     * point and location.
     */
    private val locationObserver: Observer<GeoPoint?> = Observer { updateDistanceAndDirection() }
    private val descriptionObserver: Observer<CharSequence?> = Observer { updateContentDescription() }

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    /**
     * Registering again for the owner already in use is skipped, so attaching after setViewModel
     * with the same owner does not add duplicate observers.
     */
    private fun observeViewModel(owner: LifecycleOwner?) {
        val viewModel = viewModel
        if (viewModel == null || owner == null || owner === lifecycleOwner) {
            return
        }
        // Any observers bound to a previous owner are removed before the new owner is recorded.
        removeObservers()
        lifecycleOwner = owner
        // this observer is kept and removed in removeObservers()
        viewModel.descriptionData.observe(owner, descriptionObserver)
        viewModel.titleData.observe(owner, headerTextObserver)
        // The same descriptionData also feeds the subtitle text, so one emission updates both the
        // subtitle view and the content description.
        viewModel.descriptionData.observe(owner, subtitleObserver)
        viewModel.iconData.observe(owner, iconObserver)
        viewModel.isFavoriteData.observe(owner, flagObserver)
        viewModel.geoPointLiveData.observe(owner, locationObserver)
    }

    /**
     * Removal uses the current viewModel, so it must run while that field still holds the model
     * that was observed.
     */
    private fun removeObservers() {
        if (lifecycleOwner == null) {
            return
        }
        lifecycleOwner = null
        // lifecycleOwner is only assigned in observeViewModel after a null check on viewModel.
        val viewModel = viewModel!!
        viewModel.descriptionData.removeObserver(descriptionObserver)
        viewModel.titleData.removeObserver(headerTextObserver)
        viewModel.descriptionData.removeObserver(subtitleObserver)
        viewModel.iconData.removeObserver(iconObserver)
        viewModel.isFavoriteData.removeObserver(flagObserver)
        viewModel.geoPointLiveData.removeObserver(locationObserver)
    }

    /**
     * The layout is inflated with attachToRoot true, so this view is its parent and the children
     * can be looked up from it.
     */
    protected fun init(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.haf_location_cell, this, true)
        locationIcon = view.findViewById(R.id.image_location_icon)
        titleView = view.findViewById(R.id.text_location_name)
        descriptionView = view.findViewById(R.id.text_location_subtitle)
        productsView = view.findViewById(R.id.text_location_products)
        productSpacer = view.findViewById(R.id.location_product_view_spacer)
        headerIconList = view.findViewById(R.id.rt_location_header_message_icon_list)
        nextIcon = view.findViewById(R.id.image_next_icon)
        favoriteAndDistanceView = view.findViewById(R.id.location_compass_favorite)
        headerMessageList = view.findViewById(R.id.rt_location_header_message_list)
        footerMessageList = view.findViewById(R.id.rt_location_footer_message_list)
        dividerBottom = view.findViewById(R.id.divider_bottom)
        closeButton = view.findViewById(R.id.image_map_flyout_close)
        favoriteAndDistanceView.setFavoriteStatusChangedListener(
            FavoriteActionListener(this)
        )
        // The favorite button's touch area is enlarged by this dimension so a small icon is easier
        // to hit.
        val circleSizeEnlargement = resources
            .getDimensionPixelSize(R.dimen.haf_favorite_button_click_radius_extension)
        ViewUtils.extendClickArea(
            favoriteAndDistanceView.favoriteButton,
            favoriteAndDistanceView,
            circleSizeEnlargement
        )
        // Without XML attributes the defaults from the layout stay in place. With attributes, the
        // defaults are a regular title, 2 max lines, a visible favorite button and a visible icon.
        if (attrs != null) {
            val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.LocationView, 0, 0)
            try {
                titleView.typeface = if (ta.getBoolean(
                        R.styleable.LocationView_titleTextStyleBold,
                        false
                    )
                ) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                titleView.maxLines = ta.getInt(R.styleable.LocationView_titleTextMaxLines, 2)
                setFavoriteButtonVisible(
                    ta.getBoolean(
                        R.styleable.LocationView_favoriteButtonVisible,
                        true
                    )
                )
                val iconVisible = ta.getBoolean(
                    R.styleable.LocationView_locationIconVisible,
                    true
                )
                ViewUtils.setVisible(locationIcon, iconVisible)
            } finally {
                // Recycling happens in finally so the TypedArray is released even if applying an
                // attribute throws.
                ta.recycle()
            }
        }
        // This sets an initial description from the title as inflated, before any view model data
        // arrives.
        updateContentDescription()
    }

    /**
     * The container is kept visible if any of its parts is still showing. For example,
     * visible=false while the distance view is VISIBLE leaves the container shown with only the
     * favorite button hidden.
     */
    protected fun setFavoriteButtonVisible(visible: Boolean) {
        favoriteAndDistanceView.setShowFavorite(visible)
        val showDistanceAndDirection: Boolean =
            (visible || favoriteAndDistanceView.distanceView.getVisibility() != GONE
                    || favoriteAndDistanceView.directionView.getVisibility() != GONE)
        ViewUtils.setVisible(favoriteAndDistanceView, showDistanceAndDirection)
    }

    /**
     * The result has the form "title, distance/favorite, products, info, subtitle". Parts that are
     * empty still leave their separators, so a title "Main St" with nothing else gives "Main St, ,
     * , , ". When descriptions are suppressed, or the title equals the current position string,
     * the title alone is used.
     */
    private fun updateContentDescription() {
        var contentDescription: CharSequence = titleView.text.toString()
        if (!suppressDescription
            && contentDescription != context.getString(R.string.haf_current_position)
        ) {
            var distanceAndDirectionDescription: String
            // The favorite button gets its own description, naming the action a tap would perform:
            // remove if the location is already a favorite, add otherwise.
            favoriteAndDistanceView.favoriteButton.setContentDescription(
                if (favoriteAndDistanceView.isFavorite) context.getString(R.string.haf_descr_conn_remove_favorite) else context.getString(
                    R.string.haf_descr_conn_add_favorite
                )
            )
            // If the favorite button is shown, the distance is combined with a yes/no favorite
            // answer; otherwise only the distance text is used, and an empty string is used when
            // the container is hidden.
            distanceAndDirectionDescription = if (favoriteAndDistanceView.isVisible) {
                if (favoriteAndDistanceView.favoriteShown) {
                    val showedDistance = favoriteAndDistanceView.distanceText
                    context.getString(
                        R.string.haf_descr_distance_favorite,
                        showedDistance,
                        if (favoriteAndDistanceView.isFavorite) context.getString(R.string.haf_yes) else context.getString(
                            R.string.haf_no
                        )
                    )
                } else {
                    favoriteAndDistanceView.distanceText
                }
            } else ""
            val cdCenter = SpannableStringBuilder()
            val infoSource = infoSource
            if (infoSource != null) {
                cdCenter.append((infoSource as DescriptionListAdapter).createDescription())
            }
            // The subtitle counts only when it is both visible and non-empty, so a hidden stale
            // subtitle is not read out.
            val subtitle =
                if (descriptionView.isVisible && !TextUtils.isEmpty(descriptionView.text)) descriptionView.text.toString() else ""
            // lists the means of transport shown in the products view
            var productsDescription = ""
            val productData = productsView.productData
            if (productData != null) {
                val productNames = productData.productNames
                if (productNames.size != 0) {
                    // For product names Bus and Tram, this builds the means-of-transport label
                    // followed by ", Bus, Tram".
                    val builder = StringBuilder(
                        productsView.context.getString(R.string.haf_descr_stationlist_meansoftransport)
                    )
                    for (productName in productNames) {
                        builder.append(", ")
                        builder.append(productName)
                    }
                    productsDescription = builder.toString()
                }
            }
            contentDescription =
                SpannableStringBuilder(contentDescription).append(", ")
                    .append(distanceAndDirectionDescription)
                    .append(", ")
                    .append(productsDescription)
                    .append(", ")
                    .append(cdCenter)
                    .append(", ")
                    .append(subtitle)
        }
        setContentDescription(contentDescription)
    }

    /**
     * The viewModel must be non-null here. The else branch shows the container, points it from the
     * selected point to the location's geoPoint, and requests layout because the shown distance
     * and direction change its content.
     */
    fun updateDistanceAndDirection() {
        if (viewModel!!.showsDirection()) {
            if (favoriteAndDistanceView.favoriteButton.getVisibility() == GONE) {
                ViewUtils.setVisible(favoriteAndDistanceView, false)
            } else {
                favoriteAndDistanceView.setShowDirection(false)
            }
        } else {
            val selectedPoint = viewModel!!.selectedPoint
            val targetLocation = viewModel!!.location.geoPoint
            ViewUtils.setVisible(favoriteAndDistanceView, true)
            favoriteAndDistanceView.setCurrentLocation(selectedPoint)
            favoriteAndDistanceView.setLocation(targetLocation)
            favoriteAndDistanceView.setShowDirection(true)
            favoriteAndDistanceView.requestLayout()
        }
        // The description is refreshed last, so it reflects the visibility and distance just set.
        updateContentDescription()
    }

    /**
     * Observation starts only once a lifecycle owner can be found in the attached view tree.
     */
    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        observeViewModel(findViewTreeLifecycleOwner())
    }

    /**
     * Detaching removes the observers, so the view model's LiveData stops updating this view after
     * it leaves the window.
     */
    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeObservers()
    }

    /**
     * If the view is not attached yet, the owner is null; observeViewModel then does nothing and
     * observation waits for onAttachedToWindow.
     */
    open fun setViewModel(viewModel: LocationItemViewModel) {
        val owner = findViewTreeLifecycleOwner()
        setViewModel(viewModel, owner)
    }

    open fun setViewModel(
        viewModel: LocationItemViewModel,
        owner: LifecycleOwner?
    ) {
        // Binding the same model with the same owner again is a no-op.
        if (this.viewModel === viewModel && lifecycleOwner === owner) {
            return
        }
        // The old observers are removed before viewModel is replaced, because removeObservers
        // reads this.viewModel to find them.
        removeObservers()
        this.viewModel = viewModel
        observeViewModel(owner)
        // The distance and direction refresh goes through AppUtils.runOnUiThread because it
        // changes child views.
        AppUtils.runOnUiThread { updateDistanceAndDirection() }
    }

    companion object {
        const val DEFAULT_FLAG = 0
        /**
         * The title is built from the first header message for the location. Messages come from
         * the cached "LocationInfoHeaderInfo" entry, are deduplicated when that entry exists, and
         * are sorted by MessageComparator when there is more than one. The typeface and max lines
         * from the view model override the values set from XML in init.
         */
        private fun updateTitleText(view: LocationView, baseText: CharSequence) {
            val context = view.context
            val cacheManager = CacheManager.getInstance(view.context)
            val headerInfo = cacheManager.getEntry("LocationInfoHeaderInfo")

            val headerMessages = IconResIdProvider.Builder(headerInfo)
                .build(view.viewModel!!.location)
            if (headerInfo != null) {
                MessageTextFormatter(headerInfo).dedupeMessages(headerMessages)
            }
            if (headerMessages.size > 1) {
                ListSorter.sort(headerMessages, MessageComparator())
            }
            val message = ListUtils2.first(headerMessages)
            val viewDescriptions = ArrayList<Int?>()
            val warningIcon = ImageUtils.getMessageIconResIdByType(context, message)
            val warningIconText: CharSequence =
                if (message != null) StringUtils.getTextFromImage(context, warningIcon) else ""
            if (message != null) {
                viewDescriptions.add(warningIcon)
                val warningDescription = MessagingUtils.getMessageContentDescription(
                    context,
                    message.messageStyleType,
                    MessagingUtils.getMessageLongText(message),
                    false
                )
            }
            var resultText = baseText
            // The icon text is appended only when present, for example "Central Station" followed
            // by a space and the icon's text.
            if (!TextUtils.isEmpty(warningIconText)) {
                resultText = TextUtils.concat(resultText, " ", warningIconText)
            }
            ViewUtils.setTextAndVisibility(view.titleView, resultText)

            view.titleView.typeface = view.viewModel!!.typeface
            view.titleView.maxLines = view.viewModel!!.maxLines
        }
    }
}
