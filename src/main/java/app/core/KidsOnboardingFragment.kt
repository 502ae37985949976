package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import de.talnolor.android.R
import de.talnolor.app.menu.navigationactions.KidsConnection
import de.talnolor.utils.livedata.BindingUtils

/**
 * The kids app's onboarding (stack KidsOnboarding): the avatar page ([KidsAppAvatarViewModel]);
 * its button, enabled once the page is complete, releases the page and opens the kids trip search.
 */
class KidsOnboardingFragment : ScreenFragment() {
    private lateinit var page: OnboardingTextViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // the page registers its photo launchers, which must happen before the screen starts
        page = KidsAppAvatarViewModel(this, FragmentNavigation.of(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.haf_screen_kidsapp_onboarding, container, false)
        val pageContainer = view.findViewById<FrameLayout>(R.id.kidsapp_onboarding_page)
        pageContainer.addView(page.createView(pageContainer))
        val next = view.findViewById<Button>(R.id.kidsapp_onboarding_next)
        page.getBinding()?.let { BindingUtils.bindEnabled(next, this, it.getLiveData()) }
        next.setOnClickListener { page.onReleased { FragmentNavigation.of(this).navigateTo(KidsConnection) } }
        return view
    }

    override fun onPermissionsResult(map: Map<String, Boolean>) {
        (page as? PermissionsResultListener)?.onPermissionsResult(map)
    }
}
