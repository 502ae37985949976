/*
 * Builds the header of a connection request form. It inflates a compact or a regular layout,
 * chosen by an app setting, and then looks up each child by id. A child may be missing from the
 * chosen layout, so every child field is nullable. `setActions` routes user input on those
 * children to a `RequestActions`. `setViewModel` ties their text, tags, selection, visibility and
 * enabled state to `ConnectionRequestViewModel` LiveData for the given `LifecycleOwner`. Both
 * methods work only on the children that were found.
 */
package de.talnolor.ui.planner.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import app.core.AppSettings
import app.core.ConnectionRequestViewModel
import app.core.ConnectionViaAnchorsListener
import app.core.CurrentPositionClickListener
import app.core.DescriptionTextSetter
import app.core.NowClickListener
import app.core.ObserverAdapter
import app.core.OnlineSearchToggleListener
import app.core.OptionClickListener
import app.core.OptionResetListener
import app.core.OptionSwipeBinder
import app.core.OptionSwipeListener
import app.core.RequestActions
import app.core.StartClickListener
import app.core.StartTagObserver
import app.core.SwitchDirectionClickListener
import app.core.TargetClickListener
import app.core.TargetTagObserver
import app.core.ViaClickListener
import app.core.ViaDescriptionClickListener
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.ui.draganddrop.view.RequestInputField
import de.talnolor.ui.view.AbAnIconView
import de.talnolor.ui.view.OnlineOfflineSearchButton
import de.talnolor.ui.view.OptionDescriptionView
import de.talnolor.utils.GraphicUtils
import de.talnolor.utils.ViewUtils
import de.talnolor.utils.livedata.BindingUtils

/**
 * The layout is inflated and attached to this view in `init`, so all child lookups run against
 * this header's own hierarchy.
 */
class ConnectionRequestHeaderView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    //Views
    val startInput: RequestInputField?

    val targetInput: RequestInputField?

    val viaDescription: TextView?

    val abAnIcon: AbAnIconView?

    val startDivider: View?

    val targetDivider: View?

    val currentPositionButton: ImageButton?

    val switchDirectionButton: ImageButton?

    val nowButton: TextView?

    val optionsButton: Button?

    val searchButton: OnlineOfflineSearchButton?

    val optionDescription: OptionDescriptionView?

    val datetimeButton: View?

    val viaButton: TextView?

    init {
        // Each flag is read once at construction with the default shown, so a settings change only
        // affects headers built afterwards.
        val isCompactStyle =
            AppSettings.instance.getBoolean("REQUEST_COMPACT_STYLE", false)
        val disableOptions =
            AppSettings.instance.getBoolean("DISABLE_CONNECTION_REQUEST_OPTIONS", false)
        val startWithCurrentPosition =
            AppSettings.instance.getBoolean("REQUEST_START_CURRENT_POS", true)
        val searchMode = AppSettings.instance.searchMethod
        orientation = VERTICAL
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        // The compact style is applied to the context theme before inflation, so the compact
        // layout's children resolve their attributes from it. Applying it after inflation would
        // not restyle views that already exist.
        if (isCompactStyle) {
            context.theme.applyStyle(R.style.HaConTheme_CompactStyle, true)
            LayoutInflater.from(context)
                .inflate(R.layout.haf_view_connection_request_header_compact, this, true)
        } else {
            LayoutInflater.from(context)
                .inflate(R.layout.haf_view_connection_request_header, this, true)
        }

        // The options button exists only when the layout has this stub and options are not
        // disabled by the setting; otherwise the field stays null. The inflated layout's root must
        // be a `Button`, or the cast fails.
        val stubOptions: ViewStub? = findViewById(R.id.button_options)
        if (stubOptions != null && !disableOptions) {
            stubOptions.layoutResource = R.layout.haf_view_imagebutton_options
            optionsButton = stubOptions.inflate() as Button
        } else {
            optionsButton = null
        }
        // `findViewById` yields null for an id missing from the chosen layout, which is why every
        // later use is null-checked.
        startInput = findViewById(R.id.input_start)
        targetInput = findViewById(R.id.input_target)
        viaDescription = findViewById(R.id.text_via_description)
        abAnIcon = findViewById(R.id.aban_icon)

        startDivider = findViewById(R.id.input_start_divider)
        targetDivider = findViewById(R.id.input_target_divider)
        currentPositionButton = findViewById(R.id.button_current_position)
        switchDirectionButton = findViewById(R.id.button_switch_direction)
        nowButton = findViewById(R.id.button_now)
        searchButton = findViewById(R.id.button_search)

        optionDescription = findViewById(R.id.options_description)
        datetimeButton = findViewById(R.id.button_datetime)
        viaButton = findViewById(R.id.button_via)

        GraphicUtils.invalidateVectorCache(currentPositionButton)

        // The reset control of the option description starts hidden.
        optionDescription?.setResetButtonVisibility(View.GONE)
        // Either condition hides the button. For example, an `OFFLINE` search method hides it even
        // when `REQUEST_START_CURRENT_POS` is true. `INVISIBLE` keeps the button's space in the
        // layout.
        if (searchMode == MainConfig.SearchMethod.OFFLINE || !startWithCurrentPosition) {
            currentPositionButton?.visibility = View.INVISIBLE
        }

        // The via button is shown only when its setting is true, and it is hidden by default.
        ViewUtils.setVisible(
            viaButton,
            AppSettings.instance.getBoolean(
                "SHOW_VIA_BUTTON_CONNECTION_REQUEST", false
            )
        )
    }

    /**
     * Every listener forwards to the same `actions` object. The number passed to a listener is
     * handed over as it stands. A second call replaces the earlier click listeners on each child.
     */
    fun setActions(actions: RequestActions) {
        searchButton?.setOnSearchListener(OnlineSearchToggleListener(actions))
        startInput?.setOnClickListener(StartClickListener(actions, 2))
        targetInput?.setOnClickListener(TargetClickListener(actions, 2))
        currentPositionButton?.setOnClickListener(CurrentPositionClickListener(actions, 2))
        switchDirectionButton?.setOnClickListener(SwitchDirectionClickListener(actions, 0))
        nowButton?.setOnClickListener(NowClickListener(actions, 1))
        // Uses a lambda instead of a listener class and calls the date-time picker directly.
        datetimeButton?.setOnClickListener { actions.showDateTimePicker() }
        viaButton?.setOnClickListener(ViaClickListener(actions))
        // A single `OptionClickListener` instance serves both the options button and the option
        // description, so clicking either one triggers the same action.
        val optionListener =
            OptionClickListener(actions)
        val vd =
            ViaDescriptionClickListener(actions, 1)
        viaDescription?.setOnClickListener(vd)
        optionsButton?.setOnClickListener(optionListener)
        optionDescription?.setOnClickListener(optionListener)
        optionDescription?.setResetClickListener(OptionResetListener(actions, 0))
        optionDescription?.setOnSwipeListener(OptionSwipeListener(actions))
    }

    /**
     * Every binding and observer is tied to `owner`, so updates stop with that owner's lifecycle.
     * Only children that were found get bindings, and a missing child is skipped silently.
     */
    fun setViewModel(
        viewModel: ConnectionRequestViewModel,
        owner: LifecycleOwner
    ) {
        //input_start
        if (startInput != null) {
            // `StartTagObserver` is used as a plain function and wrapped so that LiveData can
            // observe with it.
            viewModel.fromTitle
                    .observe(
                        owner,
                        FunctionObserver(StartTagObserver(startInput))
                    )
            BindingUtils.bindTag(startInput, owner, viewModel.fromLocation)
            BindingUtils.bindDescriptionResource(startInput, owner, viewModel.fromText)
            // The start input and its divider both follow `canSearch`, so their selected state
            // always changes together.
            BindingUtils.bindSelected(startInput, owner, viewModel.canSearch)
            BindingUtils.bindFocussed(startInput, owner, viewModel.toLocationValue)
            // `loading` disables the inputs and buttons this method binds, keeping them unusable
            // while it is true.
            BindingUtils.bindDisabled(startInput, owner, viewModel.loading)
        }
        //input_start_divider
        if (startDivider != null) {
            BindingUtils.bindSelected(
                startDivider,
                owner,
                viewModel.canSearch
            )
        }
        //text_via_description
        if (viaDescription != null) {
            // The via description text comes from a resource in `viaText`, and the view is shown
            // only while `hasVia` is true.
            BindingUtils.bindTextResource(viaDescription, owner, viewModel.viaText)
            BindingUtils.bindVisibleOrGone(viaDescription, owner, viewModel.hasVia)
        }
        //aban_icon
        if (abAnIcon != null) {
            // `hasVia` also drives this listener, which receives both the icon and this header.
            viewModel.hasVia.observe(
                owner,
                FunctionObserver(ConnectionViaAnchorsListener(abAnIcon, this))
            )
        }
        //input_target
        if (targetInput != null) {
            viewModel.toTitle.observe(owner, FunctionObserver(TargetTagObserver(targetInput)))
            BindingUtils.bindTag(targetInput, owner, viewModel.toLocation)
            BindingUtils.bindDescriptionResource(targetInput, owner, viewModel.toText)
            // The target input and its divider both follow `pendingFlag`, mirroring the start
            // pair.
            BindingUtils.bindSelected(
                targetInput,
                owner,
                viewModel.pendingFlag
            )
            BindingUtils.bindFocussed(targetInput, owner, viewModel.swapEnabled)
            BindingUtils.bindDisabled(targetInput, owner, viewModel.loading)
        }
        //input_target_divider
        if (targetDivider != null) {
            BindingUtils.bindSelected(
                targetDivider,
                owner,
                viewModel.pendingFlag
            )
        }
        //button_current_position
        if (currentPositionButton != null) {
            BindingUtils.bindDisabled(
                currentPositionButton,
                owner,
                viewModel.loading
            )
            // The tag of the current position button follows `currentLocation`.
            BindingUtils.bindTag(currentPositionButton, owner, viewModel.currentLocation)
        }
        //button_switch_direction
        if (switchDirectionButton != null) {
            BindingUtils.bindDisabled(
                switchDirectionButton,
                owner,
                viewModel.loading
            )
            // `viaVisible` decides whether the switch direction button is shown or removed from
            // the layout.
            BindingUtils.bindVisibleOrGone(
                switchDirectionButton,
                owner,
                viewModel.viaVisible
            )
        }
        //button_now
        if (nowButton != null) {
            BindingUtils.bindDisabled(nowButton, owner, viewModel.loading)
            BindingUtils.bindVisibleOrGone(
                nowButton,
                owner,
                viewModel.requestNowVisible
            )
        }
        //button_options
        if (optionsButton != null) {
            BindingUtils.bindDisabled(
                optionsButton,
                owner,
                viewModel.loading
            )
            // The options button is activated while `hasOptions` is true, and its description
            // comes from `optionsText`.
            BindingUtils.bindActivated(optionsButton, owner, viewModel.hasOptions)
            BindingUtils.bindDescriptionResource(optionsButton, owner, viewModel.optionsText)
        }
        //button_search
        if (searchButton != null) {
            BindingUtils.bindDisabled(
                searchButton,
                owner,
                viewModel.loading
            )
            // `optionsFlag` controls whether the search button is shown or gone.
            BindingUtils.bindVisibleOrGone(
                searchButton,
                owner,
                viewModel.optionsFlag
            )
        }
        //options_description
        if (optionDescription != null) {
            // The option description gets its text and its swipe behaviour from separate LiveData
            // sources, each wrapped by `ObserverAdapter`.
            viewModel.optionsDescription.observe(
                owner,
                ObserverAdapter(DescriptionTextSetter(optionDescription))
            )
            BindingUtils.bindVisibleOrGone(optionDescription, owner, viewModel.optionsDescriptionVisible)
            viewModel.swipeToDelete.observe(
                owner, ObserverAdapter(
                    OptionSwipeBinder(optionDescription)
                )
            )
        }
        //button_datetime
        if (datetimeButton != null) {
            // `bindText` receives null when the date-time view is not a `TextView`. The focus and
            // disabled bindings below still apply to it.
            BindingUtils.bindText(datetimeButton as? TextView, owner, viewModel.dateText)
            BindingUtils.bindFocussed(
                datetimeButton,
                owner,
                viewModel.dateVisible
            )
            BindingUtils.bindDisabled(
                datetimeButton,
                owner,
                viewModel.loading
            )
        }
    }
}
