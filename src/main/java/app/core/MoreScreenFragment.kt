/*
 * Shows the more screen. Menu groups are built once, filtered to enabled items in onCreate and
 * published through groupsData. Each new value rebuilds all buttons inside the inflated container.
 * Once the view exists, the fragment starts observing and sets up per-item updates: the news item
 * loads in a coroutine tied to the view, and the network-maps item follows a combined source of
 * map configs and navigation data. Clicks go to a listener given the item and this fragment.
 */
package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import de.talnolor.android.R
import de.talnolor.app.menu.buildMoreScreenItems
import de.talnolor.app.menu.navigationactions.NetworkMaps
import de.talnolor.app.menu.navigationactions.News
import de.talnolor.data.more.MoreScreenGroup
import de.talnolor.ui.view.SettingsButton
import de.talnolor.utils.GraphicUtils
import de.talnolor.utils.TalnolorTextUtils
import de.talnolor.utils.livedata.multiMapLiveData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Most of the more screen is defined in buildMoreScreenItems.
 */

class MoreScreenFragment : ScreenFragment() {

    /**
     * Built when the fragment is constructed. This unfiltered list is also what onViewCreated
     * scans for news and network-maps items, so disabled items are included there.
     */
    val groups = buildMoreScreenItems()
    val groupsData = MutableLiveData<List<MoreScreenGroup>>(emptyList())
    var container: ViewGroup? = null

    init {
        hasDefaultActions = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        filterEnabledItems()
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        // Reads the int EXTRA_TITLE_RES_ID from the arguments. requireArguments throws if there
        // are no arguments, and a missing key yields 0.
        setTitle(requireContext().resources.getString(requireArguments().getInt("EXTRA_TITLE_RES_ID")))
        val content = inflater.inflate(R.layout.haf_screen_more, parent, false) as ViewGroup
        container = content.findViewById(R.id.container_more_screen)

        return content
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observation starts here, so the value set in onCreate is delivered once the view
        // lifecycle is started, and that draws the groups.
        groupsData.observe(viewLifecycleOwner, Observer(::refreshContent))

        for (group in groups) {
            for (item in group.itemList) {
                if (item.action == News) {
                    // The scope uses the view lifecycle's context, so the load is cancelled when
                    // the view is destroyed.
                    CoroutineScope(viewLifecycleOwner.lifecycleScope.coroutineContext).launch {
                        loadNewsItem(item, this@MoreScreenFragment)
                    }
                }
                if (item.action == NetworkMaps) {
                    val context = requireContext()
                    multiMapLiveData(
                        EventGroupConfigHolder.networkMapConfigs,
                        NavigationHelper.data,
                        NetworkMapTransform(context)
                    ).observe(
                        viewLifecycleOwner,
                        Observer(
                            NetworkMapsHandler(
                                item = item,
                                view = this@MoreScreenFragment
                            )
                        )
                    )
                }
            }
        }
    }

    fun filterEnabledItems() {
        // The full list stays in groups, and only copies with the enabled items are published. A
        // group left with no items is still published and drawn with its title.
        groupsData.value = groups.map { group ->
            group.copy(
                itemList = group.itemList.filter { item -> item.enabled }
            )
        }
    }

    private fun refreshContent(groups: List<MoreScreenGroup>) {
        val inflater = LayoutInflater.from(requireContext())

        // Clears the previous rendering, so every emission redraws everything. If container is
        // null, the groups are inflated but never attached.
        container?.removeAllViews()
        for (group in groups) {
            val groupContainer = inflater.inflate(R.layout.haf_group_container_more, container, false) as LinearLayout

            // A title of 0 means the group has no heading.
            if (group.title != 0) {
                (inflater.inflate(R.layout.haf_group_title_more, groupContainer, false) as TextView).also { textView ->
                    textView.text = textView.context.getString(group.title)
                }.let(groupContainer::addView)
            }

            for (item in group.itemList) {
                (inflater.inflate(R.layout.haf_settings_button_more, groupContainer, false) as SettingsButton).apply {
                    setDescription(TalnolorTextUtils.getStringOrNull(context, item.desc))
                    setTitle(TalnolorTextUtils.getStringOrNull(context, item.title))
                    setIcon(GraphicUtils.getDrawableOrNull(context, item.icon))
                    setOnClickListener(MoreScreenItemClickListener(item, this@MoreScreenFragment))
                    groupContainer.addView(this)

                    // Hides the divider under the group's last item. The check uses equals, so an
                    // earlier item equal to the last one also loses its divider.
                    if (item == group.itemList.last()) {
                        setDividerVisible(false)
                    }
                }
            }

            container?.addView(groupContainer)
        }
    }
}
