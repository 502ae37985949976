/*
 * The shared view model is fetched in onAttach, so it exists before onViewCreated observes it.
 * onViewCreated wires up the list, replaces the adapter's contacts on every emission and toggles
 * the empty view. It also shows or hides the add button. Both the rows and add go through edit,
 * which opens the edit screen with a contact id argument.
 */
package app.core

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.app.dataflow.scopedViewModelProvider
import de.talnolor.utils.livedata.BindingUtils
import androidx.core.os.bundleOf

/**
 * The list of the user's emergency contacts, from the contact database. The view model is shared
 * with the edit screen under the "kids-emergency" scope.
 */
class EmergencyContactsFragment : ScreenFragment() {
    lateinit var viewModel: EmergencyContactViewModel
    val adapter = EmergencyContactAdapter()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        setTitle(context.getString(R.string.haf_nav_title_helpers))
        // The view model is scoped to the activity, so it outlives this fragment's views.
        viewModel = requireActivity().scopedViewModelProvider(this, "kids-emergency")
            .get(EmergencyContactViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.haf_screen_emergency_contacts, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.emergency_contacts_list)
        list.layoutManager = LinearLayoutManager(view.context)
        list.adapter = adapter
        val empty = view.findViewById<View>(R.id.emergency_contacts_empty)
        // Observing with viewLifecycleOwner drops the observer with the view, so a recreated view
        // does not stack a second one.
        viewModel.contacts.observe(viewLifecycleOwner) { contacts ->
            adapter.contacts.clear()
            adapter.contacts.addAll(contacts)
            adapter.notifyDataSetChanged()
            // An empty list shows the placeholder view in place of rows.
            empty.visibility = if (contacts.isEmpty()) View.VISIBLE else View.GONE
        }
        // a row opens its contact in the edit screen; "add" opens it empty, while the limit allows more
        adapter.clickListener = EmergencyContactListener { edit(it.uid) }
        val add = view.findViewById<View>(R.id.emergency_contacts_button_add)
        // The button is bound to canAddContact and stays hidden while it is false.
        BindingUtils.bindVisibleOrGone(add, viewLifecycleOwner, viewModel.canAddContact)
        // -1 is the id passed for a new contact.
        add.setOnClickListener { edit(-1) }
    }

    fun edit(uid: Int) {
        FragmentNavigation.of(this).showFragment(EmergencyContactEditFragment().apply {
            // The id travels in the arguments bundle, which the framework restores if the fragment
            // is recreated.
            arguments = bundleOf(EmergencyContactEditFragment.ARG_CONTACT_ID to uid)
        }, 7)
    }
}
