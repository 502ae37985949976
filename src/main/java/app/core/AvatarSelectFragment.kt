/*
 * Shows a three-column grid of avatars backed by the shared AvatarStore, with a confirm button
 * below it. The title is set in onAttach and the layout is inflated in onCreateView. onViewCreated
 * then wires the grid and passes the same adapter instance to the confirm listener, so the button
 * acts on the adapter that the grid displays.
 */
package app.core

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R

class AvatarSelectFragment : BaseFragment3() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The title fields are set when the fragment attaches, before any view is created, and
        // requireContext does not throw here because super.onAttach has already run.
        showTitle = true
        title = requireContext().getString(R.string.haf_kids_heading_choose_avatar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.haf_kidsapp_avatar_select, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val list = view.findViewById<RecyclerView>(R.id.kidsapp_avatar_selection)

        val store = AvatarStore.getInstance(requireContext())
        val adapter = AvatarAdapter(store)
        list.adapter = adapter

        // Lays the avatars out three per row; a RecyclerView without a layout manager draws no
        // items.
        list.layoutManager = GridLayoutManager(context, 3)

        val confirm = view.findViewById<Button>(R.id.kidsapp_button_avatar_confirm)
        confirm.setOnClickListener(AvatarConfirmClickListener(this, adapter))
    }
}
