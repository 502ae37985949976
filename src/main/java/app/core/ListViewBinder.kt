/*
 * List binding helpers: one installs a section adapter fed from the cache, plus a click listener;
 * the other pushes messages into the adapter already set.
 */
package app.core

import de.talnolor.ui.view.CustomListView
import de.talnolor.utils.setVisible

fun setupAdapter(view: CustomListView, section: String) {
    view.setAdapter(ConnectionSectionAdapter(
        view.context,
        CacheManager.getInstance(view.context).getSections(section),
        null
    ))

    view.setOnItemClickListener(ConnectionItemClickListener(view.context))
}

fun updateMessages(view: CustomListView, messages: ChildMessageHolder?) {
    (view.listAdapter as MessageRepresentationAdapter<*>).setMessages(messages)
    view.listAdapter.notifyDataSetChanged()
    // Hides the list when it has no items.
    view.setVisible(view.listAdapter.getCount() > 0)
}
