/*
 * Shows TConnect servers as bordered RecyclerView rows, each with an icon and the server label as
 * the headline. ListAdapter compares incoming lists using TConnectServerDiffCallback.
 * onCreateViewHolder builds each row in code through TConnectServerViewHolder.from, and
 * onBindViewHolder fills that row from the item at the given position. Taps pass from the row's
 * click listener, through a lambda, to the TConnectListItemCallback given to the adapter.
 */
package de.rendavia.mticket.fragment.login

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import de.tickeos.mobile.android.R
import eos.uptrade.ui_components.EosUiListItem

class TConnectServerListAdapter(
    private val onClick: TConnectListItemCallback,
) : ListAdapter<TConnectDisplayItem, RecyclerView.ViewHolder>(
    TConnectServerDiffCallback()
) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder =
        TConnectServerViewHolder.from(
            parent = parent,
            onClick = {
                onClick.onClick(it)
            },
        )

    /**
     * The cast holds because onCreateViewHolder only creates TConnectServerViewHolder instances.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TConnectServerViewHolder).bind(getItem(position))
    }

    class TConnectServerViewHolder(
        private val view: EosUiListItem,
        private val onClick: (TConnectDisplayItem) -> Unit,
    ) : RecyclerView.ViewHolder(view) {

        fun bind(item: TConnectDisplayItem) {
            // Falls back to the person icon when the item carries no drawable of its own.
            val drawable = item.drawable
                ?: ContextCompat.getDrawable(view.context, R.drawable.eos_ui_ic_person)
            // If leftIconView is null, no icon is set.
            view.leftIconView?.iconDrawable = drawable
            view.setHeadlineText(item.tConnectServer.label)
            // The listener is replaced on every bind, so a recycled row reports the item it shows
            // now and not an earlier one.
            view.setOnClickListener {
                onClick.invoke(item)
            }
        }

        companion object {

            fun from(
                parent: ViewGroup,
                onClick: (TConnectDisplayItem) -> Unit,
            ): TConnectServerViewHolder =
                EosUiListItem(
                    context = parent.context,
                    defStyleAttr = R.attr.eosUiListItemIconLabelStyle,
                ).apply {
                    setHasBorder(true)
                    // This ticket icon is only the initial value, because bind sets the icon again
                    // for every row.
                    leftIconView?.setIconDrawableRes(R.drawable.eos_ui_ic_ticket)
                    // MarginLayoutParams is needed for setMargins, and the row fills the parent's
                    // width while its height wraps the content.
                    layoutParams = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    ).also { layoutParams ->
                        val horizontalMarginPadding =
                            parent.context.resources.getDimension(R.dimen.eos_ms_eos_default_list_item_margin_horizontal)
                                .toInt()
                        // getDimension returns pixels as a float, and toInt truncates the
                        // fraction, so 16.5 becomes 16.
                        val verticalMarginPadding =
                            parent.context.resources.getDimension(R.dimen.eos_ms_eos_default_list_item_margin_vertical)
                                .toInt()
                        // The left and right margins share the horizontal dimension, and only the
                        // bottom margin is set, so adjacent rows are separated by one gap rather
                        // than two.
                        layoutParams.setMargins(
                            horizontalMarginPadding,
                            0,
                            horizontalMarginPadding,
                            verticalMarginPadding,
                        )
                    }
                }.let {
                    TConnectServerViewHolder(
                        view = it,
                        onClick = onClick,
                    )
                }
        }
    }

}
