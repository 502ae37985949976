/*
 * Shows the titles of the quick-access location history as a plain scrolling list. The titles are
 * read once, when the view is created, and kept by an inline adapter whose rows are single text
 * views, so a later history change shows only once the view is built again.
 */
package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.data.history.History

/** The kids app's favourites (stack KidsFavorites): the quick-access places, one row each. */
class StationListController : ScreenFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setTitle(R.string.haf_nav_title_kidsapp_favorites)
        // The layout's root must be the RecyclerView itself; otherwise this cast throws.
        val list = inflater.inflate(R.layout.haf_screen_kidsapp_favorites, container, false) as RecyclerView
        val favorites = History.getQuickAccessLocationHistory().items.map { it.data.title }
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = favorites.size
            // The platform's simple_list_item_1 row has a TextView as its root, which
            // onBindViewHolder casts to.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                inflater.inflate(android.R.layout.simple_list_item_1, parent, false)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as TextView).text = favorites[position]
            }
        }
        return list
    }
}
