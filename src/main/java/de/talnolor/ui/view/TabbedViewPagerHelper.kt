package de.talnolor.ui.view

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.core.TabItem
import app.core.TabbedTabConfigurator
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Tabs over a pager of fragments in a tab host view of a screen ([fragment], whose child fragments they are):
 * a tab row (titles, icons or both, as [displayMode]) above the pages; the selected tab's key is observed.
 */
open class TabbedViewPagerHelper @JvmOverloads constructor(
    val fragment: Fragment,
    val displayMode: Mode = Mode.TEXT,
    private val offscreenPageLimit: Int = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT,
) {
    enum class Mode { TEXT, ICON, TEXT_AND_ICON }

    /** The modes under the name the tab styles are given. */
    object TabStyle {
        @JvmField val TEXT = Mode.TEXT
        @JvmField val ICON = Mode.ICON
        @JvmField val TEXT_AND_ICON = Mode.TEXT_AND_ICON
    }

    /** Tabs that share the row's width instead of scrolling. */
    var fixedTabs = false

    var swipeEnabled = true
        set(value) {
            field = value
            pager?.isUserInputEnabled = value
        }

    private var tabs: List<TabItem> = emptyList()

    @IdRes
    private var tabHostId = 0

    private var pager: ViewPager2? = null

    /** The tab row and the pager of the tab host, once the tabs are set up. */
    var tabLayout: TabLayout? = null
        private set

    val viewPager: ViewPager2? get() = pager

    private val selectedTab = MutableLiveData<String>()

    private var mediator: TabLayoutMediator? = null

    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            tabs.getOrNull(position)?.let { selectedTab.value = it.key }
        }
    }

    /** The key of the selected tab; null before the tabs are set up or without tabs. */
    val selectedTabTag: String? get() = selectedTab.value

    /** Shows [tabs] (the [TabItem]s among them) in the tab host [tabHostId] of [view]. */
    fun setupTabs(tabs: List<Any?>, view: View, @IdRes tabHostId: Int) {
        this.tabs = tabs.filterIsInstance<TabItem>()
        this.tabHostId = tabHostId
        setupView(view)
    }

    fun setTabs(tabs: List<Any?>, view: View, @IdRes tabHostId: Int) = setupTabs(tabs, view, tabHostId)

    /**
     * Shows the tabs in the tab host of [view]: in its tab row and pager, or in ones added to it when it has none.
     */
    fun setupView(view: View) {
        val host = view.findViewById<ViewGroup>(tabHostId) ?: return
        val tabLayout = host.findChild(TabLayout::class.java) ?: TabLayout(host.context).also {
            host.addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        val pager = host.findChild(ViewPager2::class.java) ?: ViewPager2(host.context).also {
            it.id = View.generateViewId()
            host.addView(it, if (host is LinearLayout) LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
                else ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        this.tabLayout = tabLayout
        tabLayout.tabMode = if (fixedTabs) TabLayout.MODE_FIXED else TabLayout.MODE_SCROLLABLE
        tabLayout.visibility = if (tabs.size > 1) View.VISIBLE else View.GONE
        pager.isUserInputEnabled = swipeEnabled
        pager.offscreenPageLimit = offscreenPageLimit
        pager.adapter = PageAdapter(fragment, tabs)
        this.pager?.unregisterOnPageChangeCallback(pageCallback)
        this.pager = pager
        mediator?.detach()
        mediator = TabLayoutMediator(tabLayout, pager, TabbedTabConfigurator(this, tabs)).also { it.attach() }
        pager.registerOnPageChangeCallback(pageCallback)
        tabs.getOrNull(pager.currentItem)?.let { selectedTab.value = it.key }
    }

    /** Selects the tab with [key], if there is one. */
    fun selectTab(key: String) {
        val index = tabs.indexOfFirst { it.key == key }
        if (index >= 0) pager?.currentItem = index
    }

    fun observeSelectedTab(owner: LifecycleOwner, observer: (String) -> Unit) {
        selectedTab.observe(owner) { observer(it) }
    }

    private fun <T : View> ViewGroup.findChild(type: Class<T>): T? {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (type.isInstance(child)) return type.cast(child)
            if (child is ViewGroup && child !is ViewPager2) child.findChild(type)?.let { return it }
        }
        return null
    }

    private class PageAdapter(fragment: Fragment, private val tabs: List<TabItem>) : FragmentStateAdapter(fragment) {
        override fun getItemCount() = tabs.size

        override fun createFragment(position: Int): Fragment = tabs[position].fragment ?: Fragment()
    }
}

/** The tabs of a screen of their own. */
class FragmentTabbedViewPagerHelper(fragment: Fragment) : TabbedViewPagerHelper(fragment)
