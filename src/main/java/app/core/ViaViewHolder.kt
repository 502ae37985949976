package app.core

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R

/** A row of the via editing list: start, a via or target, with its drag handle and, for a via, its remove button. */
class ViaViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /** TAG_START, TAG_VIA followed by the via's index, or TAG_TARGET. */
    var entryTag: String? = null

    val text: TextView = view.findViewById(R.id.text_via_edit_entry)

    val dragHandle: View = view.findViewById(R.id.button_via_edit_drag)

    val removeButton: View = view.findViewById(R.id.button_via_edit_remove)
}
