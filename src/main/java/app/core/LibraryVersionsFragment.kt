/*
 * Inflates the library-versions tab and attaches a LibraryVersionsAdapter to its list. If the
 * layout has no list_versions view, no adapter is set and the bare view is returned.
 */
package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import de.talnolor.android.R

class LibraryVersionsFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.haf_tab_library_versions, container, false)
        view.findViewById<RecyclerView?>(R.id.list_versions)?.let {
            it.adapter = LibraryVersionsAdapter(requireContext())
        }
        return view
    }
}
