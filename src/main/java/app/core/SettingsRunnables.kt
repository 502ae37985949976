package app.core

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import de.talnolor.android.R
import de.talnolor.app.menu.WhatsNew

/** The web-ticket settings row: DispatchRunnable5's settings branch. */
typealias WebTicketSettingsRunnable = DispatchRunnable5

/** The privacy row: BackgroundTask's privacy branch. */
typealias PrivacyActivityRunnable = BackgroundTask

/** The settings screen under the name its rows navigate with. */
typealias ScreenNavigator = FragmentNavigation

/** The language row (API 33 on): the system's per-app language settings of this app. */
class SystemLanguageSettingsRunnable(private val fragment: SettingsFragment, private val kind: Int) : Runnable {
    override fun run() {
        SettingsFragment.trackSettingsPress("language")
        val context = fragment.requireContext()
        val intent = Intent(Settings.ACTION_APP_LOCALE_SETTINGS, Uri.fromParts("package", context.packageName, null))
        context.startActivity(intent)
    }
}

/** The reset row: after a yes, every stored setting is cleared and the activity starts again. */
class ManageSettingsRunnable(private val fragment: SettingsFragment, private val kind: Int) : Runnable {
    override fun run() {
        SettingsFragment.trackSettingsPress("reset")
        val activity = fragment.requireActivity()
        YesOrNoDialog(activity, R.string.haf_settings_reset, R.string.haf_settings_reset_question).showDialog { yes ->
            if (yes) {
                PrefsStorage.clearAll()
                activity.recreate()
            }
        }
    }
}

/** The "what's new" row. */
class WhatsNewRunnable(private val fragment: SettingsFragment, private val kind: Int) : Runnable {
    override fun run() {
        SettingsFragment.trackSettingsPress("whatsnew")
        WhatsNew.execute(fragment.requireActivity())
    }
}

/** The "about" row: the app's build information. */
class UnrealizedTask(private val fragment: SettingsFragment) : Runnable {
    override fun run() {
        SettingsFragment.trackSettingsPress("about")
        FragmentNavigation.of(fragment).show(AppInfoScreen(), 7)
    }
}

/** Shows [BuildInfoFragment] as a screen of the settings stack. */
class AppInfoScreen : ScreenFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setTitle(R.string.haf_settings_about)
        return FrameLayout(requireContext()).apply { id = R.id.layout_app_info }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (childFragmentManager.findFragmentById(R.id.layout_app_info) == null) {
            childFragmentManager.beginTransaction().replace(R.id.layout_app_info, BuildInfoFragment()).commit()
        }
    }
}
