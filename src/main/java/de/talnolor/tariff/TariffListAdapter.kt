/*
 * Turns a tariff list into the flat item tree shown by a RecyclerView: fare groups become caption
 * items whose children are filtered tariff entries plus optional fare-set message sections, and
 * each group is followed by a padding item. The mode decides whether the source groups are kept or
 * merged into one unnamed group, and whether captions can be toggled. The init block sets the mode
 * flags and the layout choice, then calls buildItems, which fills itemList. The diff callbacks
 * compare items by type, expansion state and the chain of indexes, so that items in a rebuilt tree
 * can be matched to the old ones.
 */
package de.talnolor.tariff

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.data.Message
import de.talnolor.ui.view.CustomListView
import de.talnolor.utils.HafaslibUtils
import de.talnolor.utils.setVisible

import app.core.BaseItemAdapter
import app.core.BaseListAdapter
import app.core.CaptionClickListener
import app.core.ChildMessageHolder
import app.core.ConnectionItemClickListener
import app.core.ConnectionSectionAdapter
import app.core.CacheManager
import app.core.TariffFilterState

import java.util.Collections
import java.util.LinkedList

/**
 * With a null filter every tariff definition is kept; with a null tariffList there are no groups,
 * so buildItems shows only the no-results item.
 */
internal class TariffListAdapter(
    private val context: Context,
    private val tariffList: TariffList?,
    private val showFareSets: Boolean,
    private val filter: TariffFilterState?,
    clickListener: ExternalLinkOpener?,
    mode: MainConfig.TariffListMode
) : BaseItemAdapter() {

    /**
     * True only in AUTO_EXPAND_FIRST mode; it is assigned in init before buildItems reads it.
     */
    private val autoExpandFirst: Boolean
    /**
     * True in EXPANDABLE and AUTO_EXPAND_FIRST modes; when false every group is built expanded and
     * captions get no expand indicator or click listener.
     */
    private val expandable: Boolean
    private val clickListener: TariffEntryView.TariffClickListener?
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Root item handed to the base adapter in init; each buildItems call replaces its children.
     */
    internal val itemList = Item()
    /**
     * In UNGROUPED mode all groups are merged into one group with no name, icon or description
     * that holds every definition and message in source order; because its name is empty,
     * buildItems always marks it expanded. Other modes use the source groups unchanged.
     */
    private val groups =
        if (tariffList == null) ArrayList<TariffGroup>() else when (mode) {
            MainConfig.TariffListMode.UNGROUPED -> {
                val definitions: MutableList<TariffDefinition> = ArrayList()
                val messages: MutableList<Message> = ArrayList()
                for (group in tariffList.tariffGroups) {
                    definitions.addAll(group.tariffDefinitions)
                    HafaslibUtils.messages(group).forEach(messages::add)
                }
                Collections.singletonList(TariffGroup(null, null, definitions, null, messages))
            }
            else -> tariffList.tariffGroups
        }
    /**
     * Set by buildItems: true when at least one group kept an entry after filtering, checked
     * before the no-results item or list-level sections are added.
     */
    internal var hasTariffs = false
    private var simpleLayout = false
    /**
     * Read only by buildItems for the no-results text; it is still null during construction, so a
     * value set later shows only after buildItems runs again.
     */
    internal var filterText: String? = null
    /**
     * No-results items match by equality and group items match while their expansion flag is
     * unchanged; a toggled group (the same item) counts as new, so its caption is bound again.
     * Every other item type counts as the same item.
     */
    override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean = when {
        oldItem.type == TYPE_NO_RESULTS -> oldItem == newItem
        oldItem is TariffGroupItem -> oldItem !== newItem && oldItem.isExpanded == newItem.isExpanded
        else -> true
    }

    /**
     * Both message types share MessagesViewHolder and differ only in layout. Entry and padding
     * views follow the simple or full layout setting read from MainConfig when the holder is
     * created. An unknown type gets an empty View.
     */
    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = this.context
        val inflater = inflater
        return when (viewType) {
            TYPE_MESSAGES, TYPE_MESSAGES_EXPANDED -> {
                val view = inflater.inflate(
                    when (viewType) {
                        TYPE_MESSAGES -> R.layout.haf_tariff_messages
                        else -> if (MainConfig.getInstance().tariffLayoutMode == MainConfig.TariffLayoutMode.SIMPLE) R.layout.haf_tariff_group_messages_simple else R.layout.haf_tariff_group_messages
                    },
                    group,
                    false
                )
                MessagesViewHolder(view)
            }
            TYPE_GROUP_CAPTION -> {
                val view = TariffCaptionView(context)
                CaptionViewHolder(view as TariffCaptionView)
            }
            TYPE_TARIFF_ENTRY -> {
                val view = when {
                    MainConfig.getInstance().tariffLayoutMode == MainConfig.TariffLayoutMode.SIMPLE -> SimpleTariffEntryView(context)
                    else -> TariffEntryView(context, null)
                }
                EntryViewHolder(view)
            }
            TYPE_GROUP_PADDING -> {
                val paddingView = inflater.inflate(
                    if (MainConfig.getInstance().tariffLayoutMode == MainConfig.TariffLayoutMode.SIMPLE) R.layout.haf_view_tariff_padding_simple else R.layout.haf_view_tariff_padding,
                    group, false
                )
                ViewHolder(paddingView)
            }
            TYPE_NO_RESULTS -> {
                val noFilterResultView = inflater.inflate(R.layout.haf_view_tariff_list_no_results, group, false)
                NoResultsViewHolder(noFilterResultView)
            }
            TYPE_HEADER -> {
                val view = inflater.inflate(R.layout.haf_view_tariff_list_header, group, false)
                ViewHolder(view)
            }
            else -> ViewHolder(View(context))
        }
    }

    /**
     * With no item animator, rebuilt lists and toggled groups redraw at once, without change
     * animations.
     */
    override fun onAttachedToRecyclerView(view: RecyclerView) {
        view.itemAnimator = null
    }

    /**
     * Two items hold the same content when their types agree and every level of the parent chain
     * has the same index. Example: the entry with index 2 under group 0 differs from the entry
     * with index 2 under group 1, because the parents' indexes 0 and 1 differ. Header and
     * no-results items always match once their types agree. Any other item that is not an
     * IndexedItem matches only if it is the same object.
     */
    override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean {
        if (oldItem === newItem) return true
        val type = oldItem.type
        if (type != newItem.type) return false
        if (type == TYPE_HEADER || type == TYPE_NO_RESULTS) return true
        val parent = oldItem.parent
        // Whenever the old item has a parent, the new one is expected to have one as well; a null
        // parent there throws.
        return (parent == null || areContentsTheSame(parent, newItem.parent!!))
                && oldItem is IndexedItem<*> && newItem is IndexedItem<*>
                && (oldItem as IndexedItem<*>).index == (newItem as IndexedItem<*>).index
    }

    /**
     * Adds a message section built from the cached entry named by resourceName. This happens only
     * when fare sets are shown, a holder is given and the section has at least one row. Position 0
     * inserts the section at the head and any other position appends it; the position is also
     * stored as the item's index. topLevel true selects TYPE_MESSAGES_EXPANDED, which buildItems
     * uses for sections inside a group.
     */
    private fun addSectionItem(
        list: LinkedList<Item>,
        holder: ChildMessageHolder?,
        resourceName: String?,
        position: Int,
        topLevel: Boolean
    ) {
        var adapter: ConnectionSectionAdapter? = null
        if (showFareSets && holder != null) {
            val cache = CacheManager.getInstance(context)
            adapter = ConnectionSectionAdapter(context, cache.getEntry(resourceName), holder)
            if (adapter.getItemCount() <= 0) adapter = null
        }
        adapter?.let {
            list.add(
                if (position == 0) 0 else list.size,
                MessagesItem(it, position, topLevel)
            )
        }
    }

    /**
     * Rebuilds the whole item tree from groups and the current filter and hands it to itemList.
     * The mode flags and simpleLayout must already be set, which is why init calls this last.
     */
    fun buildItems() {
        val list = LinkedList<Item>()
        var first = true
        for (i in groups.indices) {
            val group = groups[i]
            val children = LinkedList<Item>()
            val tariffDefinitions = group.tariffDefinitions
            for (t in tariffDefinitions.indices) {
                val filter = filter
                if (filter != null) {
                    var matchesFilter = true
                    val tariffDefinition = tariffDefinitions[t]
                    // A definition is dropped as soon as one selected category lists values that
                    // do not contain the selected value. A category the definition lacks, or lists
                    // as empty, does not exclude it. Example: the selection zone=A drops a
                    // definition whose zone values are B and C but keeps one with no zone entry.
                    for ((filterCategory, filterValue) in filter.selections) {
                        val availableValues = tariffDefinition.filterValues[filterCategory]
                        if (availableValues != null && availableValues.isNotEmpty() && !availableValues.contains(
                                filterValue
                            )
                        ) {
                            matchesFilter = false
                            break
                        }
                    }
                    if (!matchesFilter) {
                        continue
                    }
                }
                // t is the position in the unfiltered list, so an entry keeps the same index when
                // the filter hides its neighbours.
                children.add(TariffEntryItem(tariffDefinitions[t], t))
            }
            if (children.isNotEmpty()) {
                // The group's fare-set header goes to the front of its children and the footer to
                // the end.
                addSectionItem(children, group, "TariffDetailsFareSetHeader", 0, true)
                addSectionItem(children, group, "TariffDetailsFareSetFooter", 1, true)
            }
            if (children.isNotEmpty()) {
                val groupItem: Item = TariffGroupItem(group, i)
                groupItem.setChildren(children)
                // Only the first group that kept entries is auto-expanded, since first turns false
                // only after a group has been added. In a non-expandable mode, or for a group with
                // an empty name, the group is always expanded.
                groupItem.isExpanded = (first && autoExpandFirst || !expandable || TextUtils.isEmpty(group.name))
                list.add(groupItem)
                // The padding item carries its group's index, so areContentsTheSame can tell the
                // paddings of different groups apart.
                list.add(TariffGroupFooterItem(i))
                first = false
            }
        }
        hasTariffs = !list.isEmpty()
        if (!hasTariffs) {
            list.add(NoResultsItem(filterText))
        } else {
            // The box header goes to index 0; the box footer and the details footer are appended
            // in that order.
            addSectionItem(list, tariffList, "TariffDetailsBoxHeader", 0, false)
            addSectionItem(list, tariffList, "TariffDetailsBoxFooter", 1, false)
            addSectionItem(list, tariffList, "TariffDetailsFooter", 2, false)
            // In simple layout with a filter, the header item is inserted at index 0 after the box
            // header was placed, so the header ends up first.
            if (filter != null && simpleLayout) {
                list.add(0, ValueItem<Any?>(TYPE_HEADER, null))
            }
        }
        itemList.setChildren(list)
    }

    /**
     * index is the value areContentsTheSame compares: the group position for captions and
     * paddings, the source position for entries, and the placement code for message sections.
     */
    internal open class IndexedItem<T>(
        type: Int,
        @JvmField val index: Int,
        value: T
    ) : ValueItem<T>(type, value)

    internal class TariffGroupItem(
        value: TariffGroup,
        index: Int
    ) : IndexedItem<TariffGroup>(TYPE_GROUP_CAPTION, index, value)

    private class NoResultsItem(text: String?) : ValueItem<String?>(TYPE_NO_RESULTS, text)
    private class TariffGroupFooterItem(index: Int) : IndexedItem<Void?>(TYPE_GROUP_PADDING, index, null)
    private inner class MessagesItem(
        value: ConnectionSectionAdapter,
        index: Int,
        topLevel: Boolean
    ) : IndexedItem<Any?>(if (topLevel) TYPE_MESSAGES_EXPANDED else TYPE_MESSAGES, index, value)

    private class TariffEntryItem(
        value: TariffDefinition,
        index: Int
    ) : IndexedItem<TariffDefinition>(TYPE_TARIFF_ENTRY, index, value)

    private class NoResultsViewHolder(view: View) : ViewHolder(view) {
        private val errorText = view.findViewById<TextView>(R.id.text_tariff_error_text)
        /**
         * Shows the item's text when one was given, otherwise the default no-filter-results
         * string.
         */
        override fun bind(item: Item) {
            errorText.run {
                if (item is NoResultsItem && item.value != null) {
                    text = item.value
                } else {
                    setText(R.string.haf_tariff_no_filter_results)
                }
            }
        }
    }

    private inner class CaptionViewHolder(private val captionView: TariffCaptionView) : ViewHolder(captionView) {
        private val expandIndicator = captionView.findViewById<ImageView>(R.id.image_tariffgroup_expand_indicator)

        private fun updateExpandIndicator(indicator: ImageView?, expanded: Boolean) {
            indicator?.run {
                visibility = View.VISIBLE
                contentDescription = if (expanded) context.getString(R.string.haf_descr_information_hide) else context.getString(R.string.haf_descr_information_show)
                setImageResource(if (expanded) R.drawable.haf_ic_collapse else R.drawable.haf_ic_expand)
            }
        }

        /**
         * Dividers show only in simple layout. When the mode is not expandable, the indicator and
         * click listener are left untouched, so tapping the caption does not toggle the group.
         */
        override fun bind(item: Item) {
            if (item !is TariffGroupItem) {
                return
            }
            val group = item.value
            val captionView = captionView
            captionView.setCaptionText(group.name)
            captionView.setIcon(group.icon)
            captionView.setTextDescription(group.desc)
            val simpleLayout = simpleLayout
            captionView.topDivider.setVisible(simpleLayout)
            captionView.bottomDivider.setVisible(simpleLayout)
            if (expandable) {
                val expanded = item.isExpanded
                updateExpandIndicator(expandIndicator, expanded)
                captionView.setOnClickListener(CaptionClickListener(this, 1))
            }
            captionView.setMessages(group)
        }
    }

    private inner class EntryViewHolder(private val entryView: TariffEntryView) : ViewHolder(entryView) {
        override fun bind(item: Item) {
            if (item !is TariffEntryItem) {
                return
            }
            val definition = item.value
            val entryView = entryView
            // Listeners are attached only when the adapter was given one; that same listener
            // serves both the tariff and its additional-info link.
            entryView.setTariffDefinition(definition, true)
            this@TariffListAdapter.clickListener?.let {
                entryView.setTariffClickListener(it)
                entryView.setAdditionalInfoClickListener(it)
            }
        }
    }

    private inner class MessagesViewHolder(view: View) : ViewHolder(view) {
        private val messageList: CustomListView = view.findViewById<CustomListView>(R.id.message_list)

        override fun bind(item: Item) {
            if (item !is MessagesItem) {
                return
            }
            // The value is the ConnectionSectionAdapter built in addSectionItem, and it drives the
            // embedded list directly.
            val adapter = item.value as BaseListAdapter
            val listView = messageList
            listView.setAdapter(adapter)
            listView.setOnItemClickListener(ConnectionItemClickListener(this@TariffListAdapter.context))
        }
    }

    /**
     * Runs after all property initializers, so simpleLayout changes here from false to the
     * configured value before buildItems reads it.
     */
    init {
        setRootItem(itemList)
        autoExpandFirst = mode == MainConfig.TariffListMode.AUTO_EXPAND_FIRST
        expandable = mode == MainConfig.TariffListMode.EXPANDABLE || autoExpandFirst
        this.clickListener = clickListener
        simpleLayout =
            MainConfig.getInstance().tariffLayoutMode === MainConfig.TariffLayoutMode.SIMPLE
        buildItems()
    }

    /**
     * Both message types bind through MessagesViewHolder; areContentsTheSame uses the type to
     * reject mismatched items first.
     */
    companion object {
        private const val TYPE_MESSAGES = 1
        private const val TYPE_GROUP_CAPTION = 2
        private const val TYPE_MESSAGES_EXPANDED = 3
        private const val TYPE_TARIFF_ENTRY = 4
        private const val TYPE_GROUP_PADDING = 6
        private const val TYPE_HEADER = 7
        private const val TYPE_NO_RESULTS = 8
    }
}
