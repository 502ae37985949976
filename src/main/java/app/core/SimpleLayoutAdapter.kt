package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter whose rows are all inflated from one layout; subclasses fill a row in
 * [bindView] (or [bind]).
 */
abstract class SimpleLayoutAdapter(@LayoutRes val layout: Int) : RecyclerView.Adapter<SimpleLayoutAdapter.RowHolder>() {
    class RowHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        bindView(position, holder.itemView)
    }

    open fun bindView(position: Int, view: View) = bind(position, view)

    open fun bind(position: Int, view: View) {}
}
