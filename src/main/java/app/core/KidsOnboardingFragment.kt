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
 * The kids app's onboarding (stack KidsOnboarding): the avatar page ([KidsAppAvatarViewModel]), the
 * favourite pages ([OnboardingFavoritePage]: home, then another favourite), then the helper contact page
 * ([KidsContactsPage]). The button, enabled once the shown page is
 * complete, releases the page and shows the next one; after the last it opens the kids trip search.
 */
class KidsOnboardingFragment : ScreenFragment() {
    private lateinit var pages: List<OnboardingTextViewModel>
    private var index = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // the pages register their photo launchers, which must happen before the screen starts
        val navigation = FragmentNavigation.of(this)
        pages = listOf(KidsAppAvatarViewModel(this, navigation),
            OnboardingFavoritePage(this, navigation, OnboardingFavoritePage.OnboardingPage.OnboardingHomePage),
            OnboardingFavoritePage(this, navigation, OnboardingFavoritePage.OnboardingPage.OnboardingKidsFavoritePage),
            KidsContactsPage(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.haf_screen_kidsapp_onboarding, container, false)
        showPage(view)
        return view
    }

    private fun showPage(view: View) {
        val page = pages[index]
        val pageContainer = view.findViewById<FrameLayout>(R.id.kidsapp_onboarding_page)
        pageContainer.removeAllViews()
        page.createView(pageContainer)?.let { (it.parent as? ViewGroup)?.removeView(it); pageContainer.addView(it) }
        val next = view.findViewById<Button>(R.id.kidsapp_onboarding_next)
        page.getBinding()?.let { BindingUtils.bindEnabled(next, viewLifecycleOwner, it.getLiveData()) }
        next.setOnClickListener {
            page.onReleased {
                if (index < pages.size - 1) {
                    index++
                    showPage(view)
                } else {
                    FragmentNavigation.of(this).navigateTo(KidsConnection)
                }
            }
        }
    }

    override fun onPermissionsResult(map: Map<String, Boolean>) {
        (pages[index] as? PermissionsResultListener)?.onPermissionsResult(map)
    }
}
