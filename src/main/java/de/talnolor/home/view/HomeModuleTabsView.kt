/*
 * Base for home-screen modules that show tabs in a pager. The tabs layout is inflated once.
 * Binding stores the fragment manager and then builds the tabs through TabbedViewPagerHelper into
 * the module's pager.
 */
package de.talnolor.home.view

import androidx.annotation.UiThread
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.core.FragmentOwnerBindable
import app.core.HomeFragment
import app.core.TabItem
import de.talnolor.android.R
import de.talnolor.ui.view.TabbedViewPagerHelper

abstract class HomeModuleTabsView(activity: FragmentActivity) : HomeModuleView(activity, null, 0),
    FragmentOwnerBindable {

    @JvmField var fragmentManager: FragmentManager? = null
    lateinit var lifecycleOwner: HomeFragment
    @JvmField var tabs: List<TabItem>? = null

    init {
        inflateLayout(R.layout.haf_view_home_module_tabs)
    }

    /**
     * The lifecycleOwner parameter is not stored; setupTabHost reads the lifecycleOwner property,
     * which must be initialized first.
     */
    override fun bindFragments(fragmentManager: FragmentManager, lifecycleOwner: LifecycleOwner) {
        this.fragmentManager = fragmentManager
        setupTabHost()
    }

    @UiThread
    open fun setupTabHost() {
        TabbedViewPagerHelper(
            lifecycleOwner,
            TabbedViewPagerHelper.TabStyle.TEXT,
            4
        ).run {
            // Tabs are installed only if a fragment manager is bound and tabs is non-null.
            if (this@HomeModuleTabsView.fragmentManager != null) {
                this@HomeModuleTabsView.tabs?.let {
                    fixedTabs = true
                    setTabs(it, contentView, R.id.home_module_tabs_pager)
                }
            }
        }
    }
}
