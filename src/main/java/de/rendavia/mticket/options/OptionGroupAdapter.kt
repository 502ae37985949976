/*
 * Renders the option screen as a RecyclerView list in which each row is one OptionGroup, built as
 * a vertical LinearLayout whose children are created in code at bind time. The adapter creates a
 * single holder kind; bind clears the container, checks the group's visibility for the session's
 * auth type, then adds an optional headline and one view per visible item, picked by item type.
 * Each holder reads the MobileShopSession once on creation and uses it for every visibility check
 * and the login card state. Item clicks call BaseOptionItem.onAction with the owning
 * InfoOptionFragment, and toggles then re-read checkboxState.
 */
package de.rendavia.mticket.options

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import de.rendavia.mticket.backend.BackendManager
import de.rendavia.mticket.di.product.MainComponentLocator
import de.rendavia.mticket.helper.EosViewUtils
import de.rendavia.mticket.options.items.BaseOptionItem
import de.rendavia.mticket.session.MobileShopSession
import de.tickeos.mobile.android.R
import eos.uptrade.ui_components.EosUiButton
import eos.uptrade.ui_components.EosUiDivider
import eos.uptrade.ui_components.EosUiIcon
import eos.uptrade.ui_components.EosUiListItem
import eos.uptrade.ui_components.EosUiUserCard

/**
 * Keeps the fragment only to pass it to each item's onAction, so clicks can act on the screen that
 * hosts the list.
 */
class OptionGroupAdapter(private val fragment: InfoOptionFragment) :
    ListAdapter<OptionGroup, RecyclerView.ViewHolder>(OptionGroupDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // There is one view type, so every row gets the same LinearLayout holder whatever viewType
        // is passed.
        return OptionGroupViewHolder.from(parent, fragment)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast always succeeds because onCreateViewHolder only ever returns
        // OptionGroupViewHolder.
        val optionGroupViewHolder = holder as OptionGroupViewHolder
        val group = getItem(position)
        optionGroupViewHolder.bind(group)
    }

    class OptionGroupDiffCallback : DiffUtil.ItemCallback<OptionGroup>() {
        override fun areItemsTheSame(
            oldItem: OptionGroup,
            newItem: OptionGroup
        ): Boolean {
            // Identity comparison means a freshly built group with equal content counts as a
            // different item, so resubmitting a rebuilt list removes and reinserts rows instead of
            // rebinding them in place.
            return oldItem === newItem
        }

        override fun areContentsTheSame(
            oldItem: OptionGroup,
            newItem: OptionGroup
        ): Boolean {
            // Uses OptionGroup equality; only reached when areItemsTheSame returned true, that is,
            // for the same instance.
            return oldItem == newItem
        }
    }

    class OptionGroupViewHolder(
        private val view: LinearLayout,
        private val fragment: InfoOptionFragment
    ) : RecyclerView.ViewHolder(view) {

        /**
         * Assigned in init from the main component and shared by bind, inflateOptionItems and
         * addUserCard.
         */
        val mobileShopSession: MobileShopSession

        /**
         * Creates a new instance of [EosUiListItem] and attaches it to [.view].
         * It also provides a click listener that will call [BaseOptionItem.onAction].
         *
         * @param item The [BaseOptionItem] to add to [.view].
         */
        private fun addListItem(item: BaseOptionItem) {
            val listItem = EosUiListItem(view.context, null, R.attr.eosUiListItemIconImageStyle)
            listItem.setHeadlineText(item.text)
            listItem.setHeadlineStyle(0)
            listItem.setSubtitleText(item.info)
            setListItemIcon(listItem, item)
            listItem.layoutParams = layoutParams
            listItem.setOnClickListener { item.onAction(fragment) }
            view.addView(listItem)
        }

        /**
         * Builds a new MATCH_PARENT by WRAP_CONTENT params object on each read, so no two children
         * share one instance.
         */
        private val layoutParams: ViewGroup.LayoutParams
            get() = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

        /**
         * Sets icon name and tint color on the provided [EosUiListItem].
         *
         * @param listItem The [EosUiListItem] to which the icon is added.
         * @param item     The needed data from which the name of the icon and the color is loaded.
         */
        private fun setListItemIcon(listItem: EosUiListItem, item: BaseOptionItem) {
            // When the item has no icon string, or the style has no left icon view, the list item
            // keeps its styled default icon and tint.
            if (listItem.leftIconView != null && item.icon != null) {
                val img: String = item.icon!!
                val leftIcon: Drawable?
                var tintColorStateList: ColorStateList? = null

                // If a specific icon is set, fetch the matching drawable now.
                leftIcon = if (!img.isBlank()) {
                    // Resolves the drawable by its resource name at runtime, so the name must
                    // match a drawable shipped in the app.
                    @SuppressLint("DiscouragedApi") val id: Int =
                        EosViewUtils.getResourceIdByDrawableName(view.context, img)
                    ResourcesCompat.getDrawable(view.context.resources, id, view.context.theme)
                } else {
                    // Fallback if no icon is set: Use icons based on option item type
                    val typeFallback: String = item.type!!
                    // Some types share a drawable (TEXT and SUBSCRIPTION both use the list icon,
                    // the link-like types share the external link icon); any unmatched type such
                    // as "xixo_billing" also falls to the list icon.
                    when (typeFallback) {
                        OptionItemType.CUSTOMER_DATA -> ContextCompat.getDrawable(
                            view.context,
                            R.drawable.eos_ui_ic_idcard
                        )

                        OptionItemType.CUSTOMER_DATA_PREFILL -> ContextCompat.getDrawable(
                            view.context,
                            R.drawable.eos_ui_ic_address_book
                        )

                        OptionItemType.PAYMENT -> ContextCompat.getDrawable(
                            view.context,
                            R.drawable.eos_ui_ic_wallet
                        )

                        OptionItemType.LOGIN -> ContextCompat.getDrawable(
                            view.context,
                            R.drawable.eos_ui_ic_sign_in
                        )

                        OptionItemType.BACKEND -> ContextCompat.getDrawable(
                            view.context,
                            R.drawable.eos_ui_ic_cart
                        )

                        OptionItemType.TEXT -> ContextCompat.getDrawable(
                            view.context,
                            R.drawable.eos_ui_ic_list
                        )

                        OptionItemType.BIOMETRIC -> ContextCompat.getDrawable(
                            view.context,
                            R.drawable.eos_ui_ic_biometric_finger
                        )

                        OptionItemType.CUSTOMER_CREDIT -> ContextCompat.getDrawable(
                            view.context,
                            R.drawable.eos_ui_ic_credits
                        )

                        OptionItemType.EXTERNAL -> ContextCompat.getDrawable(
                            view.context,
                            R.drawable.eos_ui_ic_external_link
                        )

                        OptionItemType.CREDENTIALS -> ContextCompat.getDrawable(
                            view.context,
                            R.drawable.eos_ui_ic_person_lock
                        )

                        OptionItemType.SUBSCRIPTION -> ContextCompat.getDrawable(
                            view.context,
                            R.drawable.eos_ui_ic_list
                        )

                        OptionItemType.EMAIL -> ContextCompat.getDrawable(
                            view.context,
                            R.drawable.eos_ui_ic_email
                        )

                        OptionItemType.LOCATION -> ContextCompat.getDrawable(
                            view.context,
                            R.drawable.eos_ui_ic_location
                        )

                        OptionItemType.CONNECT_PERMISSIONS -> ContextCompat.getDrawable(
                            view.context,
                            R.drawable.eos_ui_ic_person_lock
                        )

                        OptionItemType.WEBVIEW -> ContextCompat.getDrawable(
                            view.context,
                            R.drawable.eos_ui_ic_external_link
                        )

                        OptionItemType.BROWSER -> ContextCompat.getDrawable(
                            view.context,
                            R.drawable.eos_ui_ic_external_link
                        )

                        OptionItemType.PLAYSTORE -> ContextCompat.getDrawable(
                            view.context,
                            R.drawable.eos_ui_ic_external_link
                        )

                        OptionItemType.SEASON_TICKET -> ContextCompat.getDrawable(
                            view.context,
                            R.drawable.eos_ui_ic_idcard
                        )

                        else -> ContextCompat.getDrawable(
                            view.context,
                            R.drawable.eos_ui_ic_list
                        )
                    }
                }

                // Without the flag the tint stays null, and assigning null at the end clears any
                // tint the style applied.
                if (item.hasIconTint()) {
                    tintColorStateList = ColorStateList.valueOf(
                        EosViewUtils.getThemeColor(view.context, R.attr.eosUiIconTint)
                    )
                }
                // Icon and tint are set together so a recycled row never keeps the previous item's
                // tint.
                listItem.leftIconView!!.iconDrawable = leftIcon
                listItem.leftIconView!!.tintColorStateList = tintColorStateList
            }
        }

        /**
         * Adds a divider and a new instance of [EosUiListItem] together with its [EosUiIcon] child
         * and sets its borders.
         * It also provides a click listener that will call [BaseOptionItem.onAction].
         *
         * @param item The [BaseOptionItem] to add to [.view].
         */
        private fun addListItemBorder(item: BaseOptionItem) {
            // The BACKEND item is preceded by a divider with an info icon, spaced with margins in
            // raw pixels (36 above, 60 below).
            val divider =
                EosUiDivider(view.context, null, R.attr.eosUiDividerIcon)
            divider.iconDrawable =
                ContextCompat.getDrawable(
                    view.context, R.drawable.eos_ui_ic_info_fill
                )
            val layoutParams: ViewGroup.LayoutParams =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            (layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, 36, 0, 60)
            divider.layoutParams = layoutParams
            view.addView(divider)
            val listItem = EosUiListItem(view.context, null, R.attr.eosUiListItemIconStyle)
            listItem.setHeadlineText(item.text)
            listItem.setHeadlineStyle(0)
            setListItemIcon(listItem, item)
            // The subtitle shows the active backend's display name rather than the item's info
            // text.
            listItem.setSubtitleText(
                BackendManager.getActiveBackend().displayName
            )
            listItem.setHasBorder(true)
            listItem.layoutParams = this.layoutParams
            val layoutParamsDividerInfo: ViewGroup.LayoutParams =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            (layoutParamsDividerInfo as ViewGroup.MarginLayoutParams).setMargins(42, 20, 42, 20)
            // This replaces the row container's params with margin params; bind resets them on the
            // next bind.
            view.layoutParams = layoutParamsDividerInfo
            // After onAction, the checked state is re-read from the item so the view reflects
            // whatever the action left.
            listItem.setOnClickListener {
                item.onAction(fragment)
                listItem.setChecked(item.checkboxState)
            }
            view.addView(listItem)
        }

        /**
         * Creates a new instance of [EosUiListItem] together with its [EosUiIcon] child
         * and toggle setting activated or not.
         * It also provides a click listener that will call [BaseOptionItem.onAction].
         *
         * @param item The [BaseOptionItem] to add to [.view].
         */
        private fun addListItemToggle(item: BaseOptionItem) {
            // A backend feature flag chooses between a switch style and a selection (checkbox)
            // style for the same item.
            val listItemStyle: Int =
                if (BackendManager.getActiveBackend()
                        .hasFeatureDisplaySwitchesInsteadOfCheckboxes()
                ) R.attr.eosUiListItemIconToggleStyle else R.attr.eosUiListItemIconSelectionStyle
            val listItem = EosUiListItem(view.context, null, listItemStyle)
            listItem.setHeadlineText(item.text)
            listItem.setDescription(item.info)
            setListItemIcon(listItem, item)
            // Re-reads checkboxState after onAction so the control shows the state the action
            // produced, not just a local flip.
            listItem.setOnClickListener {
                item.onAction(fragment)
                listItem.setChecked(item.checkboxState)
            }
            // Sets the initial state at bind time from the item, since a recycled row creates this
            // view afresh.
            listItem.setChecked(item.checkboxState)
            listItem.layoutParams = layoutParams
            view.addView(listItem)
        }

        /**
         * Creates a new instance of [EosUiButton] and attaches it to [.view].
         * It also provides a click listener that will call [BaseOptionItem.onAction].
         *
         * @param item The [BaseOptionItem] to add to [.view].
         */
        private fun addHyperlinkButton(item: BaseOptionItem) {
            val hyperlinkButton =
                EosUiButton(view.context, null, R.attr.eosUiButtonTertiaryStyle)
            hyperlinkButton.text = item.text
            hyperlinkButton.setOnClickListener {
                item.onAction(fragment)
            }
            view.addView(hyperlinkButton)
        }

        /**
         * Creates a new instance of [TextView] and attaches it to [.view].
         *
         * @param item The [BaseOptionItem] to add to [.view].
         */
        private fun addText(item: BaseOptionItem) {
            val text = TextView(view.context, null, R.attr.eosUiTextBodyStyle)
            // Caps the message body at 100 lines.
            text.maxLines = 100
            text.text = item.text
            val layoutParams: ViewGroup.LayoutParams =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            (layoutParams as ViewGroup.MarginLayoutParams).setMargins(42, 20, 42, 20)
            text.layoutParams = layoutParams
            view.addView(text)
        }

        /**
         * Creates a new instance of [EosUiUserCard] and attaches it to [.view].
         *
         * @param item The [BaseOptionItem] to add to [.view].
         */
        private fun addUserCard(item: BaseOptionItem) {
            // Counts as signed in only when the current auth type is a registered one and the
            // session is authenticated; either false shows the sign-in variant.
            val isSignedIn =
                (mobileShopSession.isCurrentAuthTypeRegistered && mobileShopSession.isAuthenticated)
            val userCard = EosUiUserCard(view.context, null, R.attr.eosUiUserCardStyle)
            userCard.headlineText = view.context.getString(R.string.eos_ms_login_user)
            if (isSignedIn) {
                userCard.subtitleText = item.info
                userCard.iconDrawable =
                    ContextCompat.getDrawable(view.context, R.drawable.eos_ui_ic_sign_out)
            } else {
                userCard.subtitleText =
                    view.context.getString(R.string.eos_ms_login_user_description)
                userCard.iconDrawable =
                    ContextCompat.getDrawable(view.context, R.drawable.eos_ui_ic_sign_in)
            }
            // Uses the layoutParams property getter; the local of the same name declared below
            // does not exist yet at this point.
            userCard.layoutParams = layoutParams
            val layoutParams: ViewGroup.LayoutParams =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            (layoutParams as ViewGroup.MarginLayoutParams).setMargins(42, 20, 42, 20)
            // As in addListItemBorder, this overrides the row container's params with margins
            // until bind resets them.
            view.layoutParams = layoutParams
            userCard.setOnClickListener {
                item.onAction(fragment)
            }
            view.addView(userCard)
        }

        /**
         * Creates a new instance of [TextView] and attaches it to [.view].
         *
         * @param item The [OptionGroup] whose name is shown as headline.
         */
        private fun addHeadline(item: OptionGroup) {
            // Headline gets the headline style and then the Title3 text appearance, with 80 px top
            // margin to separate groups.
            val headline = TextView(view.context, null, R.attr.eosUiTextHeadlineStyle)
            headline.text = item.name
            TextViewCompat.setTextAppearance(headline, R.style.EosUiTextAppearance_Title3)
            val layoutParams: ViewGroup.LayoutParams =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            (layoutParams as ViewGroup.MarginLayoutParams).setMargins(42, 80, 42, 0)
            headline.layoutParams = layoutParams
            view.addView(headline)
        }

        /**
         * Goes through the items of a given group and adds them to [.view] with
         * the matching method based on the item type.
         *
         * @param item The [OptionGroup] to iterate through and add to [.view].
         */
        private fun inflateOptionItems(item: OptionGroup) {
            for (optionItem in item.items) {
                // Items hidden for the session's auth type are skipped entirely, so they add no
                // view and no spacing.
                if (!optionItem.isVisible(mobileShopSession.authType)) continue

                // The item type string selects the view kind; any type not listed, for example one
                // not in OptionItemType, adds nothing.
                when (optionItem.type) {
                    OptionItemType.WEBVIEW, OptionItemType.BROWSER, OptionItemType.PLAYSTORE -> addListItem(
                        optionItem
                    )
                    OptionItemType.BIOMETRIC, OptionItemType.CUSTOMER_DATA_PREFILL, OptionItemType.LOCATION -> addListItemToggle(
                        optionItem
                    )
                    OptionItemType.CREDENTIALS, OptionItemType.EXTERNAL, OptionItemType.CONNECT_PERMISSIONS, OptionItemType.SEASON_TICKET, OptionItemType.PAYMENT, OptionItemType.CUSTOMER_CREDIT, OptionItemType.CUSTOMER_DATA -> addListItem(
                        optionItem
                    )
                    OptionItemType.SUBSCRIPTION, OptionItemType.EMAIL -> addListItem(
                        optionItem
                    )
                    OptionItemType.BACKEND -> addListItemBorder(optionItem)
                    OptionItemType.LOGIN -> addUserCard(optionItem)
                    // A message item with null or blank text is dropped instead of adding an empty
                    // TextView.
                    OptionItemType.TEXT -> if (!optionItem.text.isNullOrBlank()) addText(optionItem)
                    // Account deletion is shown as a tertiary-style button rather than a list row.
                    OptionItemType.DELETE_ACCOUNT -> addHyperlinkButton(optionItem)
                    OptionItemType.XIXO_SETTINGS -> addListItem(optionItem)
                    OptionItemType.XIXO_BILLING -> addListItem(optionItem)
                    else -> {}
                }
            }
        }

        /**
         * Adds a headline via [.addHeadline] if the group has a non-blank name that is not
         * one of the predefined group titles.
         *
         * @param item The [OptionGroup] whose headline is added to [.view].
         */
        private fun inflateHeadline(item: OptionGroup) {
            // A null or blank name means no headline is added.
            val name = item.name()
            if (name != null && !name.isBlank()) {
                when (item.name()) {
                    "eos_ms_tickeos_option_group_title_management", "eos_ms_tickeos_option_group_title_backend", "eos_ms_tickeos_option_group_title_account", "eos_ms_tickeos_option_group_title_subscription", "eos_ms_tickeos_option_group_title_message" -> {}
                    else -> addHeadline(item)
                }
            }
        }

        /**
         * Inflates the headline and the option items of the given group if it is visible
         * for the current auth type.
         *
         * @param group The currently used [OptionGroup] data to fill.
         */
        fun bind(group: OptionGroup) {
            // Holders are recycled, so views from the previously bound group must be removed
            // before adding new ones.
            view.removeAllViews()
            // Restores plain params, undoing margin params that addListItemBorder or addUserCard
            // may have set on an earlier bind.
            view.layoutParams = layoutParams
            // An invisible group leaves an empty container, so the row takes up no visible space.
            if (!group.isVisible(mobileShopSession.authType)) {
                return
            }
            inflateHeadline(group)
            inflateOptionItems(group)
        }

        companion object {
            fun from(
                parent: ViewGroup,
                fragment: InfoOptionFragment
            ): OptionGroupViewHolder {
                // The row container is built in code as a full-width, wrap-height vertical
                // LinearLayout with no XML layout.
                val view = LinearLayout(parent.context)
                val layoutParams: ViewGroup.LayoutParams =
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                view.layoutParams = layoutParams
                view.orientation = LinearLayout.VERTICAL
                return OptionGroupViewHolder(view, fragment)
            }
        }

        init {
            // Looks up the session once per holder from the main component reached through the
            // view's context.
            mobileShopSession = MainComponentLocator.getMainComponent(view.context).session
        }
    }
}
