/*
 * Builds the settings screen by inflating a layout and then binding each SettingsButton in one of
 * two ways. A SettingsItem supplies visibility, description, switch status and a click handler,
 * while a toggle binding takes a visibility flag and a Runnable. The items are inner classes that
 * read AppSettings, MainConfig and registry state, so they need an attached fragment. The privacy
 * group is shown only when at least one of its three buttons ends up visible, and each group's
 * last visible divider is hidden. When dangerous permissions exist, a permission list is built in
 * onViewCreated and refreshed in every onResume.
 */
package app.core

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.app.AppPrefs
import de.talnolor.app.MainConfig
import de.talnolor.app.menu.NavigationActionProvider
import de.talnolor.data.history.History
import de.talnolor.ticketing.TicketEosConnector
import de.talnolor.tracking.Webbug
import de.talnolor.ui.view.SettingsButton
import de.talnolor.utils.PermissionUtils
import de.talnolor.utils.ViewUtils

open class SettingsFragment : ScreenFragment() {
    /**
     * TrackingItem reads isTrackingEnabled from this for both its subtitle and its switch state.
     */
    val tracker = AppPrefs.getInstance()
    /**
     * Assigned only when the permission list is built, and stays null otherwise, so onResume then
     * skips the refresh.
     */
    var permissionAdapter: PermissionListAdapter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hasDefaultActions = true
        setTitle(context.getString(R.string.haf_nav_title_settings))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.haf_screen_settings, container, false)
    }

    override fun onResume() {
        super.onResume()
        Webbug.trackScreen(requireActivity(), "settings-main")
        // Re-reads each permission item's state on every resume, so a state that changed while the
        // screen was not resumed is shown again.
        val adapter = permissionAdapter
        if (adapter != null) {
            adapter.items.forEach { item ->
                item.state.setValue(
                    PermissionUtils.getPermissionsState(adapter.context, item.permissions)
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindItem(R.id.button_settings_ticket, TicketSettingsItem())

        val webviewEnabled = WebTicketing.isEnabled()
        // Visible only when web ticketing is enabled, the settings URL builds to a non-empty
        // string and no profile URL is set. For example, a non-empty built URL with an empty
        // profile URL shows the button, but any profile URL hides it.
        val webviewVisible = if (webviewEnabled) {
            val settingsUrl = AppSettings.instance.getString("TICKETING_WEB_SETTING_URL", "")
            if (UrlParamBuilder.buildUrl(AppSettings.instance.appContext, settingsUrl).isNotEmpty() &&
                AppSettings.instance.getString("TICKETING_WEB_PROFILE_URL", "").isEmpty()
            ) true else false
        } else false
        bindToggle(R.id.button_settings_webviewticket, webviewVisible, WebTicketSettingsRunnable(this, 3))
        bindItem(R.id.button_settings_main_stack, MainStackItem())
        bindItem(R.id.button_takemethere_addresses, MyAddressesItem())

        val systemLanguageButton = bindToggle(
            R.id.button_settings_language,
            AppSettings.instance.getBoolean("SETTINGS_SHOW_SYSTEM_LANGUAGE_BUTTON", false),
            SystemLanguageSettingsRunnable(this, 1)
        )
        // The button can be null when the layout lacks the id, and the extra description is set
        // only on API 33 (TIRAMISU) and above.
        systemLanguageButton?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.setDescription(requireContext().getString(R.string.haf_settings_app_lang_descr))
            }
        }

        bindToggle(
            R.id.button_settings_feedback,
            AppSettings.instance.getBoolean("SMARTREVIEW_SETTING_BUTTON_ENABLED", false),
            FeedbackMailTask(this)
        )
        bindToggle(
            R.id.button_settings_reset,
            AppSettings.instance.getBoolean("SETTINGS_RESTORE_DEFAULT_SHOW", false),
            ManageSettingsRunnable(this, 1)
        )
        bindToggle(
            R.id.button_settings_about,
            AppSettings.instance.getBoolean("SETTINGS_APP_INFO_SHOW", true),
            UnrealizedTask(this)
        )
        // Both flags must be true, and TUTORIAL_ENABLED defaults to false, so the button stays
        // hidden unless that flag is set. The whats-new button below follows the same pattern with
        // WHATS_NEW_ENABLED.
        bindToggle(
            R.id.button_settings_tutorial,
            AppSettings.instance.getBoolean("SETTINGS_TUTORIAL_SHOW", true) &&
                    AppSettings.instance.getBoolean("TUTORIAL_ENABLED", false),
            TutorialRunnable(this)
        )
        bindToggle(
            R.id.button_settings_whatsnew,
            AppSettings.instance.getBoolean("SETTINGS_WHATSNEW_SHOW", true) &&
                    AppSettings.instance.getBoolean("WHATS_NEW_ENABLED", false),
            WhatsNewRunnable(this, 1)
        )

        // Becomes true if any of the push, tracking or privacy buttons exists and is VISIBLE. A
        // visible SettingsItem keeps whatever visibility the layout gave it, because bindItem sets
        // only GONE.
        var privacyVisible = false
        bindItem(R.id.button_settings_push, PushItem())?.let { if (it.visibility == View.VISIBLE) privacyVisible = true }
        bindItem(R.id.button_settings_tracking, TrackingItem())?.let { if (it.visibility == View.VISIBLE) privacyVisible = true }
        bindToggle(
            R.id.button_settings_privacy,
            AppSettings.instance.getBoolean("SETTINGS_PRIVACY_SHOW", false),
            PrivacyActivityRunnable(this, 2)
        )?.let { if (it.visibility == View.VISIBLE) privacyVisible = true }

        val privacyGroup = view.findViewById<LinearLayout>(R.id.layout_settings_privacy)
        ViewUtils.setVisible(privacyGroup, privacyVisible)
        // Runs only when the group is shown, while the general group below always has its divider
        // trimmed.
        if (privacyVisible) {
            hideLastDivider(privacyGroup)
        }
        hideLastDivider(view.findViewById(R.id.layout_settings_general))

        // Ids that are missing from the layout are skipped.
        listOf(R.id.text_allow_access, R.id.heading_settings_general, R.id.heading_settings_privacy).forEach { id ->
            view.findViewById<View>(id)?.let { ViewCompat.setAccessibilityHeading(it, true) }
        }

        val allowAccessText = requireView().findViewById<TextView>(R.id.text_allow_access)
        val dangerousPermissions = PermissionUtils.getDangerousPermissions(context)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.layout_permission_button_list)
        // The caption is hidden when there is no list view or no dangerous permissions. Otherwise
        // a vertical list is built, and its adapter is kept for the refresh in onResume.
        if (recyclerView == null || dangerousPermissions.size <= 0) {
            ViewUtils.setVisible(allowAccessText, false)
        } else {
            val layoutManager: LinearLayoutManager = PermissionListLayoutManager(context)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            recyclerView.layoutManager = layoutManager
            val adapter = PermissionListAdapter(context, this, dangerousPermissions)
            permissionAdapter = adapter
            adapter.listener = PermissionButtonListener(this, 1)
            recyclerView.adapter = adapter
        }
    }

    /**
     * Returns null when the id is not in the layout. A hidden item is set to GONE and gets no
     * listener. A visible item keeps its layout visibility and gets its description, status and
     * click listener. The returned button lets the caller inspect its final visibility.
     */
    fun bindItem(@IdRes id: Int, item: SettingsItem): SettingsButton? {
        val button = requireView().findViewById<SettingsButton>(id) ?: return null
        if (!item.isVisible) {
            button.visibility = View.GONE
            return button
        }
        bindButton(item, button)
        button.setOnClickListener(SettingsItemClickListener(this, item, button))
        return button
    }

    /**
     * Unlike bindItem, this sets visibility explicitly both ways, and a click runs the runnable on
     * the calling thread.
     */
    fun bindToggle(@IdRes id: Int, isVisible: Boolean, runnable: Runnable): SettingsButton? {
        val button = requireView().findViewById<SettingsButton>(id) ?: return null
        if (isVisible) {
            button.visibility = View.VISIBLE
            button.setOnClickListener { runnable.run() }
        } else {
            button.visibility = View.GONE
        }
        return button
    }

    /**
     * By default only PushItem reports a switch, TrackingItem overrides hasSwitch to true, and
     * isSwitchOn is false unless overridden.
     */
    abstract class SettingsItem {
        open val isSwitchOn: Boolean get() = false
        open fun hasSwitch(): Boolean = this is PushItem

        abstract fun onClick(callback: SettingChangeCallback)
        abstract val subtitle: String?
        abstract val key: String
        abstract val isVisible: Boolean

        interface SwitchMarker
    }

    inner class TicketSettingsItem : SettingsItem() {
        /**
         * Visible only when a TicketEosConnector was registered at the time this item was
         * constructed.
         */
        override val isVisible: Boolean
            get() = ticketConnector != null
        override val subtitle: String? get() = null
        override val key: String get() = "ticket-settings"

        /**
         * Both connectors are looked up once, when the item is created in onViewCreated, and are
         * not refreshed later.
         */
        val ticketConnector = ServiceRegistry.get(TicketEosConnector::class.java)
        val fallbackConnector = ServiceRegistry.get(FallbackConnector::class.java)

        override fun onClick(callback: SettingChangeCallback) {
            val connector = ticketConnector
            if (connector != null) {
                connector.showSettingsScreen(this@SettingsFragment.requireActivity(), true)
            } else {
                fallbackConnector?.openSettings()
            }
        }
    }

    inner class PushItem : SettingsItem() {
        /**
         * Requires PUSH_USER_AGREEMENT_REQUIRED, plus either isPushFlagEnabled(Int.MAX_VALUE) or
         * ENABLE_LINE_PUSH.
         */
        override val isVisible: Boolean
            get() = (MainConfig.instance.isPushFlagEnabled(Int.MAX_VALUE) || MainConfig.instance.getBoolean("ENABLE_LINE_PUSH", false)) &&
                    MainConfig.instance.getBoolean("PUSH_USER_AGREEMENT_REQUIRED", false)
        override val subtitle: String get() = requireContext().getString(R.string.haf_settings_push_description)
        override val key: String get() = "push-useragreement"
        override val isSwitchOn: Boolean get() = UserPreferences.isPushEnabled(this@SettingsFragment.context)

        /**
         * Shows a yes/no dialog, and PushRunnable receives both this item and the callback so the
         * change can be reported back.
         */
        override fun onClick(callback: SettingChangeCallback) {
            val runnable = PushRunnable(this, callback)
            YesOrNoDialog(
                this@SettingsFragment.requireContext(),
                R.string.haf_settings_push,
                R.string.haf_settings_push_question
            ).showDialog(runnable)
        }
    }

    inner class TrackingItem : SettingsItem() {
        override val isVisible: Boolean
            get() = AppSettings.instance.getBoolean("TRACKING_AVAILABLE", false)
        /**
         * Rebuilt on every read, so it follows the current tracking state.
         */
        override val subtitle: String get() = requireContext().getString(
            if (tracker.isTrackingEnabled) R.string.haf_settings_tracking_enabled
            else R.string.haf_settings_tracking_disabled
        )
        override val key: String get() = "usage-tracking"
        override fun hasSwitch(): Boolean = true
        override val isSwitchOn: Boolean get() = tracker.isTrackingEnabled

        override fun onClick(callback: SettingChangeCallback) {
            val runnable = TrackingRunnable(this, callback)
            YesOrNoDialog(
                this@SettingsFragment.requireContext(),
                R.string.haf_settings_tracking,
                R.string.haf_settings_tracking_question
            ).showDialog(runnable)
        }
    }

    inner class MyAddressesItem : SettingsItem() {
        /**
         * Hidden whenever an "openid_login" action is registered, even when take-me-there is
         * enabled.
         */
        override val isVisible: Boolean
            get() = AppSettings.instance.isTakeMeThereEnabled() &&
                    NavigationActionProvider.getActionByTag("openid_login") == null
        /**
         * Joins the quick-access history titles with ", ": Home and Work give "Home, Work", and an
         * empty history gives an empty string.
         */
        override val subtitle: String get() {
            val items = History.getQuickAccessLocationHistory().items
            val sb = StringBuilder()
            items.forEach { item ->
                if (sb.isNotEmpty()) sb.append(", ")
                sb.append(item.data.title)
            }
            return sb.toString()
        }
        override val key: String get() = "myaddresses"

        override fun onClick(callback: SettingChangeCallback) {
            ScreenNavigator.from(this@SettingsFragment).show(MyAddressesFragment(), 7)
        }
    }

    inner class MainStackItem : SettingsItem() {
        /**
         * actions and titles are filled together in init, which keeps their indexes in step.
         */
        val actions = ArrayList<ActiveFragment>()
        val titles = ArrayList<String>()

        /**
         * Needs at least two resolved actions, since a single entry leaves nothing to choose.
         */
        override val isVisible: Boolean
            get() = AppSettings.instance.getBoolean("SETTINGS_MAIN_STACK", false) && actions.size > 1
        /**
         * Relies on actions and titles sharing indexes. A main action that is not in actions
         * gives an empty subtitle.
         */
        override val subtitle: String get() = titles.getOrElse(actions.indexOf(BaseNavigationActivity.getMainAction())) { "" }
        override val key: String get() = "open-with"

        /**
         * Tags that resolve to null or to something other than an ActiveFragment are skipped, and
         * requireContext throws if the fragment is detached.
         */
        init {
            AppSettings.instance.getStringArray("SETTINGS_MAIN_STACK_VALUES", "").forEach { tag ->
                val action = NavigationActionProvider.getActionByTag(tag)
                if (action is ActiveFragment) {
                    actions.add(action)
                    titles.add(this@SettingsFragment.requireContext().getString(action.title))
                }
            }
        }

        override fun onClick(callback: SettingChangeCallback) {
            val rootNode = this
            val builder = AlertDialog.Builder(this@SettingsFragment.requireContext())
            builder.setTitle(this@SettingsFragment.requireContext().getString(R.string.haf_settings_main_stack))
            // The preselected index is the main action's position in actions, and -1 when it is
            // absent, which leaves no entry checked.
            builder.setSingleChoiceItems(
                rootNode.titles.toTypedArray(),
                rootNode.actions.indexOf(BaseNavigationActivity.getMainAction()),
                MainStackChoiceListener(1, rootNode, callback)
            )
            builder.create().show()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun bindButton(item: SettingsItem, button: SettingsButton) {
            button.setDescription(item.subtitle)
            val statusRes = if (item.hasSwitch()) {
                if (item.isSwitchOn) R.string.haf_settings_permissions_on else R.string.haf_settings_permissions_off
            } else 0
            button.setStatus(statusRes, item.isSwitchOn)
        }

        @JvmStatic
        fun hideLastDivider(group: ViewGroup) {
            var i = group.childCount - 1
            var found = false
            while (!found) {
                if (i < 0) break
                val child = group.getChildAt(i)
                val divider = child.findViewById<View>(R.id.divider_bottom)
                if (child.visibility == View.VISIBLE && divider != null) {
                    divider.visibility = View.GONE
                    found = true
                }
                i--
            }
        }

        @JvmStatic
        fun trackSettingsPress(key: String) {
            Webbug.trackEvent("settings-button-pressed", Webbug.TrackingParam2("type", key))
        }
    }
}
