/*
 * Shows a spinner of the view model's available sort modes and keeps it in two-way sync with the
 * model's sort type. setViewModel installs an adapter that reads the mode list from the model's
 * overview state. It also observes the sort type LiveData to move the selection and toggle
 * visibility, and writes user picks back through setSortType while logging a tracking event. The
 * sort type cached by the observer gates the listener, so selections are not forwarded until the
 * model has emitted a type.
 */
package de.talnolor.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckedTextView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import app.core.ConnectionOverviewViewModel
import de.talnolor.android.R
import de.talnolor.data.TalnolorDataTypes.ConnectionSortType
import de.talnolor.data.request.connection.groups.ConnectionSortMode
import de.talnolor.tracking.Webbug
import de.talnolor.utils.TalnolorTextUtils
import de.talnolor.utils.ViewUtils
import java.util.Locale
import java.util.regex.Pattern

/**
 * Drop down with all sort variants of the given view model.
 */
class ConnectionSortDropdownLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

    private val sortSpinner: Spinner
    /**
     * Last sort type delivered by the observer; it stays null until the first emission, and while
     * null, spinner selections are not passed to the view model.
     */
    private var selectedSortType: ConnectionSortType? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.haf_view_dropdown_sort, this, true)
        sortSpinner = findViewById(R.id.spinner_selected_sort_variant)
    }

    fun setViewModel(viewModel: ConnectionOverviewViewModel, lifecycleOwner: LifecycleOwner) {
        val adapter: ArrayAdapter<ConnectionSortMode?> = SortModeAdapter(context, viewModel)
        sortSpinner.setAdapter(adapter)
        adapter.setDropDownViewResource(R.layout.haf_spinner_dropdown_item)
        viewModel.getSortType().observe(lifecycleOwner) { type: ConnectionSortType? ->
            selectedSortType = type
            // Linear search maps the observed type to its index in availableSortModes; with modes
            // [A, B, C] and type B the loop stops at 1. If nothing matches, selectedPosition stays
            // -1 and the current selection is left untouched.
            val iterator = viewModel.overviewState.availableSortModes.iterator()
            var selectedPosition = -1
            var i = 0

            while (iterator.hasNext()) {
                if (iterator.next().sortType == type) {
                    selectedPosition = i
                    break
                }
                ++i
            }

            if (selectedPosition >= 0) {
                sortSpinner.setSelection(selectedPosition)
            }
            // The whole layout is visible only when a type is set and at least two modes exist;
            // with zero or one mode it is hidden.
            ViewUtils.setVisible(this, type != null && viewModel.overviewState.availableSortModes.size > 1)
        }
        sortSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Ignores selections made before any sort type has been observed.
                if (selectedSortType == null) {
                    return
                }
                // The position indexes the same list the adapter shows, so it maps straight to a
                // sort mode.
                val sortMode = viewModel.overviewState.availableSortModes[position]
                viewModel.setSortType(sortMode.sortType)
                // The tracked type is the enum name lowercased with underscores turned into
                // hyphens, so a name like FOO_BAR is sent as foo-bar.
                Webbug.trackEvent("tripplanner-overview-sortmode-used",
                        Webbug.Param("type",
                                sortMode.sortType.name.lowercase(Locale.ROOT).replace(Pattern.compile("_").toRegex(), "-")))
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }
    }

    /**
     * The list is handed to ArrayAdapter, but getCount and both view methods read
     * availableSortModes from the view model on every call, so row count and labels follow the
     * model's current list.
     */
    class SortModeAdapter(context: Context, val viewModel: ConnectionOverviewViewModel) : ArrayAdapter<ConnectionSortMode?>(context, R.layout.haf_spinner_item, viewModel.overviewState.availableSortModes) {
        override fun getCount(): Int {
            return viewModel.overviewState.availableSortModes.size
        }

        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Reuses the recycled row only if it is a CheckedTextView, otherwise inflates a fresh
            // dropdown row.
            val view: CheckedTextView = if (convertView is CheckedTextView) convertView else
                LayoutInflater.from(context).inflate(R.layout.haf_spinner_dropdown_item, parent, false) as CheckedTextView
            // Mode names are parsed as HTML before display.
            view.text = TalnolorTextUtils.fromHtml(viewModel.overviewState.availableSortModes[position].getName())
            return view
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Same reuse rule as the dropdown row, for the collapsed spinner item.
            val view: TextView = if (convertView is TextView) convertView else
                LayoutInflater.from(context).inflate(R.layout.haf_spinner_item, parent, false) as TextView
            view.text = TalnolorTextUtils.fromHtml(viewModel.overviewState.availableSortModes[position].getName())
            return view
        }
    }
}
