/*
 * Drives a grid of text cells in which the user taps a start and an end value. Each tap goes
 * through itemClicked, which reads currentItems, the tapped positions in order, to start a pick,
 * move the start lower, complete a range or begin again. Completing a range repaints the grid's
 * children in handleRangeBackground and fills internalSelection, which callers read as a copy
 * through currentSelection. getView binds the text, wires the click and replays the two preset
 * positions as clicks, once each.
 */
package eos.uptrade.ui_components

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.forEachIndexed
import androidx.recyclerview.widget.RecyclerView
import eos.uptrade.ui_components.utility.EosUiViewUtilities
import eos.uptrade.ui_components.utility.EosUiViewUtilities.getColorStateListFromAttr

class EosUiRangeSelectionAdapter(
  private val context: Context,
  private val values: List<CharSequence>,
  private val preSelectPosition1: Int?,
  private val preSelectPosition2: Int?
) : BaseAdapter() {

  /**
   * Set by EosUiRangePicker.setEnabled; while false, itemClicked ignores every tap.
   */
  var isEnabled = true

  /**
   * These flags make each preset position click only once, although getView runs again on every
   * rebind.
   */
  private var isPos1PreSelected = false
  private var isPos2PreSelected = false
  /**
   * Positions tapped so far, at most two in normal use; with two, index 0 is the lower one,
   * because a lower second tap replaces the start instead of being appended.
   */
  private var currentItems: MutableList<Int> = mutableListOf()
  private val internalSelection = mutableListOf<Int>()
  val currentSelection: List<Int> get() = internalSelection.toList()

  override fun getCount(): Int = values.size

  override fun getItem(position: Int): Any = values[position]

  override fun getItemId(position: Int): Long = position.toLong()

  /**
   * Treats each child index as the adapter position. Example: currentItems [2, 5] gives cell 2 the
   * start drawable, cell 5 the end drawable, cells 3 and 4 the fill colour, and internalSelection
   * [2, 3, 4, 5].
   */
  private fun handleRangeBackground(gridView: ViewGroup?) {
    internalSelection.clear()
    gridView!!.forEachIndexed { index, view ->
      if (index >= currentItems[0] && index <= currentItems[1]) {
        internalSelection.add(index)
        when (index) {
          currentItems[0] -> {
            view.background = ContextCompat.getDrawable(context, R.drawable.eos_ui_range_selection_background_start)
          }
          currentItems[1] -> {
            view.background = ContextCompat.getDrawable(context, R.drawable.eos_ui_range_selection_background_end)
          }
          else -> {
            view.setBackgroundColor(EosUiViewUtilities.getColorFromAttr(context, R.attr.eosUiColorPrimary100))
          }
        }
      }
    }
  }

  private fun handleFontColor(selected: Boolean, textView: TextView?) {
    textView?.setTextColor(getColorStateListFromAttr(
      context,
      if (selected) R.attr.eosUiColorWhite else R.attr.eosUiColorFontPrimary
    ))
  }

  /**
   * Appends the position and resets the reported selection to just this cell until a range is
   * completed.
   */
  private fun selectItem(_position: Int, holder: RangeHolder) {
    currentItems.add(_position)
    internalSelection.clear()
    internalSelection.add(_position)

    handleFontColor(true, holder.text)
    val drawable = ContextCompat.getDrawable(context, R.drawable.eos_ui_range_selection_enabled)
    drawable!!.setTint(EosUiViewUtilities.getColorFromAttr(context, R.attr.colorPrimary))
    holder.text.background = drawable
  }

  /**
   * Clearing both the background colour and the drawable undoes any range fill left on the cell.
   */
  private fun removeItem(_position: Int, holder: RangeHolder) {
    currentItems.remove(_position)
    handleFontColor(false, holder.text)
    val drawable = ContextCompat.getDrawable(context, R.drawable.eos_ui_range_selection)
    holder.text.background = drawable
    holder.itemView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
    holder.itemView.background = null
  }

  /**
   * currentItems.remove takes a value here, not an index, so each child index is removed as a
   * tapped position, which empties the list when every tapped cell is a child.
   */
  private fun removeAll(gridView: ViewGroup) {
    gridView.forEachIndexed { index, view ->
      view.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
      view.background = null

      val drawable = ContextCompat.getDrawable(context, R.drawable.eos_ui_range_selection)
      RangeHolder(view).text.background = drawable
      handleFontColor(false, RangeHolder(view).text)
      currentItems.remove(index)
    }
  }

  /**
   * Moves the single pick from _position1 to _position2, keeping currentItems at one entry.
   */
  private fun switchSelection(_position1: Int, _position2: Int, gridView: ViewGroup) {
    var holder = RangeHolder(gridView.getChildAt(_position1))
    removeItem(_position1, holder)
    holder = RangeHolder(gridView.getChildAt(_position2))
    selectItem(_position2, holder)
  }

  private fun itemClicked(position: Int, holder: RangeHolder, gridView: ViewGroup) {

    if (isEnabled) {
      // Example with one pick at 4: tapping 2 moves it to 2, tapping 4 does nothing, and tapping 7
      // makes the range 4 to 7; with two picks, any tap clears the grid and starts a new pick.
      when {
        currentItems.isEmpty() -> selectItem(position, holder)
        currentItems.size == 1 -> {
          // a lower item replaces the current start of the range
          if (position < currentItems[0]) {
            switchSelection(currentItems[0], position, gridView)
          }
          // if the clicked item is the same, ignore
          else if (position == currentItems[0]) {
          }
          else {
            selectItem(position, holder)
            handleRangeBackground(gridView)
          }
        }
        currentItems.size > 1 -> {
          removeAll(gridView)
          selectItem(position, holder)
        }
      }
    }
  }

  override fun getView(
    position: Int,
    convertView: View?,
    parent: ViewGroup
  ): View {

    var rowView: View?
    val holder: RangeHolder
    if (convertView == null) {
      // inflate the layout
      val inflater = LayoutInflater.from(context)
      rowView = inflater.inflate(R.layout.eos_ui_range_selection, parent, false)

      // store the holder with the view.
      holder = RangeHolder(rowView)
      holder.text = rowView.findViewById<View>(R.id.eos_ui_range_selection_cell_text_foreground) as TextView
      rowView.tag = holder
    } else {
      // avoid using findViewById() on resource every time
      rowView = convertView
      holder = convertView.tag as RangeHolder
    }

    // bind the value
    holder.text.text = values[position]

    // The listener captures this position and parent and is replaced on each rebind, so a recycled
    // view reports its new position.
    rowView.setOnClickListener { itemClicked(position, holder, parent) }

    // handle pre selection
    if (preSelectPosition1 != null || preSelectPosition2 != null) {
      // check if we can preselect first position
      if (!isPos1PreSelected && preSelectPosition1 != null) {
        if (position == preSelectPosition1) {
          // callOnClick runs the same itemClicked path a user tap would; presets 2 and 6, bound in
          // that order, leave currentItems as [2, 6].
          rowView.callOnClick()
          isPos1PreSelected = true
        }
      }
      // check if we can preselect second position
      if (!isPos2PreSelected && preSelectPosition2 != null) {
        if (position == preSelectPosition2) {
          rowView.callOnClick()
          rowView.background = ContextCompat.getDrawable(context, R.drawable.eos_ui_range_selection_background_end)
          isPos2PreSelected = true
        }
      }
    }

    return rowView
  }

  /**
   * Serves only to hold the text view; the RecyclerView.ViewHolder base supplies itemView.
   */
  inner class RangeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var text: TextView = itemView.findViewById(R.id.eos_ui_range_selection_cell_text_foreground)
  }
}
