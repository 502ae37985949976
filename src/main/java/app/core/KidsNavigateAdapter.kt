/*
 * Shows each KidsNavigatePage as one RecyclerView page, where each holder wraps a
 * MagicalTransitionLayout with two layouts. onBindViewHolder first has prepareItem set the page's
 * previous, next and finish flags from its position, then binds the same page into both layouts.
 * Tapping the stops or walk controls in one layout switches to the other. Each root view keeps a
 * Runnable tag that removes the observers it added, and the next bind of that view runs it first.
 * Button taps are forwarded to the optional NavigationListener.
 */
package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import de.talnolor.android.R
import de.talnolor.ui.view.CustomListView
import de.talnolor.ui.view.MagicalTransitionLayout
import de.talnolor.ui.view.ProductSignetView
import de.talnolor.utils.ViewUtils

class KidsNavigateAdapter(private val lifecycleOwner: LifecycleOwner) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read by getItemCount and prepareItem, and the page objects in it are changed in place on
     * every bind.
     */
    var items: List<KidsNavigatePage> = emptyList()
    /**
     * When null, taps on the alternatives and navigation buttons do nothing, because each call
     * goes through `?.`.
     */
    var listener: NavigationListener? = null

    /**
     * Every view type inflates the same layout, and the cast throws ClassCastException unless its
     * root is a MagicalTransitionLayout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val rootView = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.haf_kids_navigate_page, parent, false) as MagicalTransitionLayout

        return TransitionViewHolder(rootView)
    }
    
    /**
     * Every lookup is null-safe, so a view missing from one of the two layouts is skipped.
     * onLayoutSwitch runs when the stops or walk indicator or button is tapped.
     */
    private fun bindPageViews(rootView: View, item: KidsNavigatePage, onLayoutSwitch: (
        () -> Unit
    )) {
        rootView.findViewById<TextView>(R.id.kids_navigate_instruction)?.apply {
            ViewUtils.setTextAndVisible(
                this,
                item.instruction,
                item.instruction != null
            )
        }
        rootView.findViewById<TextView>(R.id.kids_navigate_station_name)?.apply {
            ViewUtils.setTextAndVisible(
                this,
                item.title,
                item.title != null
            )
        }
        rootView.findViewById<TextView>(R.id.kids_navigate_additional_station_info)?.apply {
            ViewUtils.setTextAndVisible(
                this,
                item.subtitle,
                item.subtitle != null
            )
        }
        rootView.findViewById<ImageView>(R.id.kids_navigate_header_icon)?.apply {
            setImageDrawable(item.icon)
            ViewUtils.setVisible(this, item.icon != null)
        }
        rootView.findViewById<ProductSignetView>(R.id.kids_navigation_header_signet)?.apply {
            setProductAndVisibility(item.product)
        }
        rootView.findViewById<View>(R.id.kids_navigate_stops_container)?.apply {
            tag = item.tag
        }
        // The observers of the page bound here before are removed, so they no longer write into
        // these views.
        (rootView.getTag(R.id.kids_navigate_stops_button) as? Runnable)?.run()
        // Visibility follows the page's current stopsText.value, while the text shown is the value
        // handed to the observer.
        val stopsObserver = Observer<CharSequence?> {
            rootView.findViewById<ImageView>(R.id.kids_navigate_expand_indicator)?.apply {
                ViewUtils.setVisible(this, item.stopsText.value != null)
                setOnClickListener { onLayoutSwitch() }
            }
            rootView.findViewById<TextView>(R.id.kids_navigate_stops_button)?.apply {
                ViewUtils.setTextAndVisible(this, it, item.stopsText.value != null)
                setOnClickListener { onLayoutSwitch() }
            }
        }
        // Bound to the adapter's lifecycleOwner, so it stays attached until the Runnable stored
        // below runs or that owner's lifecycle removes it.
        item.stopsText.observe(lifecycleOwner, stopsObserver)
        val walkObserver = Observer<CharSequence?> {
            rootView.findViewById<ImageView>(R.id.kids_navigate_expand_indicator_walk_instructions)?.apply {
                ViewUtils.setVisible(this, item.walkText.value != null)
                setOnClickListener { onLayoutSwitch() }
            }
            rootView.findViewById<TextView>(R.id.kids_navigate_walk_instructions_button)?.apply {
                ViewUtils.setTextAndVisible(this, it, item.walkText.value != null)
                setOnClickListener { onLayoutSwitch() }
            }
        }
        item.walkText.observe(lifecycleOwner, walkObserver)
        // The stops-button id is only used as a tag key on the root view, and the Runnable is run
        // at the start of this view's next bind.
        rootView.setTag(R.id.kids_navigate_stops_button, Runnable {
            item.stopsText.removeObserver(stopsObserver)
            item.walkText.removeObserver(walkObserver)
        })
        rootView.findViewById<TextView>(R.id.kids_navigate_duration)?.apply {
            ViewUtils.setTextAndVisible(this, item.durationText, item.durationText != null)
        }
        rootView.findViewById<View>(R.id.kids_navigate_alternatives_container)?.apply {
            // View.INVISIBLE is passed as the hidden state here, while the finish button uses the
            // default.
            ViewUtils.setVisible(this, item.hasAlternatives(), View.INVISIBLE)
            tag = item.tag
        }
        rootView.findViewById<View>(R.id.kids_navigate_alternatives_text)?.apply {
            ViewUtils.setVisible(this, item.hasAlternatives(), View.INVISIBLE)
            // The alternatives text and the signet text both report this page through
            // onItemChanged.
            setOnClickListener {
                listener?.onItemChanged(item)
            }
        }
        rootView.findViewById<TextView>(R.id.signet_text)?.apply {
            // Visibility depends on hasAlternatives(), not on whether frequencyText is null.
            ViewUtils.setTextAndVisible(this, item.frequencyText, item.hasAlternatives())
            setOnClickListener {
                listener?.onItemChanged(item)
            }
        }
        rootView.findViewById<TextView>(R.id.kids_navigate_additional_infos)?.apply {
            ViewUtils.setTextAndVisibility(this, item.description)
        }
        rootView.findViewById<RecyclerView>(R.id.kids_navigate_stop_list)?.apply {
            // A new stop-list adapter is created on every bind.
            adapter = item.createStopListAdapter(rootView.context, lifecycleOwner)
        }
        rootView.findViewById<CustomListView>(R.id.navigate_rt_gis_message_list)?.apply {
            setAdapter(item.messageListAdapter)
            setOnItemClickListener(ConnectionItemClickListener(context))
        }
        rootView.findViewById<View>(R.id.kids_navigate_button_left)?.apply {
            setOnClickListener {
                listener?.onPrevious()
            }
            // hasPrevious and hasNext come from prepareItem, so the left button is hidden on the
            // first page and the right one on the last.
            ViewUtils.setVisible(this, item.hasPrevious, View.INVISIBLE)
        }
        rootView.findViewById<View>(R.id.kids_navigate_button_right)?.apply {
            setOnClickListener {
                listener?.onNext()
            }
            ViewUtils.setVisible(this, item.hasNext, View.INVISIBLE)
        }
        rootView.findViewById<View>(R.id.kids_navigate_button_finish)?.apply {
            setOnClickListener {
                listener?.onFinish()
            }
            ViewUtils.setVisible(this, item.showFinish)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The two layouts get opposite callbacks: a tap in layoutA selects layout 2, and a tap in
     * layoutB selects layout 1.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val transitionLayout = (holder as TransitionViewHolder).layout
        val kidsNavigatePage = prepareItem(position)

        bindPageViews(transitionLayout.layoutA, kidsNavigatePage) {
            transitionLayout.setCurrentLayout(2)
        }

        bindPageViews(transitionLayout.layoutB, kidsNavigatePage) {
            transitionLayout.setCurrentLayout(1)
        }

        // 2 shows the alternate layout, 1 the default one
        transitionLayout.setCurrentLayout(if (kidsNavigatePage.isLayoutSwitched) 2 else 1)
    }

    /**
     * With 3 items, position 0 gives hasPrevious=false and hasNext=true. Position 2 gives
     * hasPrevious=true, hasNext=false, and showFinish only if the preference is true. A single
     * item has neither a previous nor a next page.
     */
    private fun prepareItem(position: Int): KidsNavigatePage {
        val kidsNavigatePage = items[position]
        kidsNavigatePage.hasPrevious = position != 0
        kidsNavigatePage.hasNext = position < items.size - 1
        kidsNavigatePage.showFinish =
            position == items.size - 1 && AppSettings.preferences.getBoolean("KIDS_NAVIGATION_SHOW_FINISH_BUTTON", false)
        return kidsNavigatePage
    }

    interface NavigationListener {
        fun onItemChanged(item: KidsNavigatePage)
        fun onPrevious()
        fun onNext()
        fun onFinish()
    }

    /**
     * Keeps the typed layout so onBindViewHolder can reach layoutA and layoutB, and its cast
     * assumes every holder came from onCreateViewHolder.
     */
    class TransitionViewHolder(val layout: MagicalTransitionLayout) : RecyclerView.ViewHolder(layout)
}
