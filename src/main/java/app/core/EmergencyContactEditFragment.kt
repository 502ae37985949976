/*
 * Screen for creating or editing one emergency contact. onAttach must run first: it registers the
 * back-press callback, picks the title from the contact id argument, looks the contact up in the
 * activity-scoped EmergencyContactViewModel, and loads it into a DrawableReceiver. onViewCreated
 * then binds the photo, name and number fields and the save and delete buttons to that receiver's
 * live data, which is why viewModel must be set before the view exists. Each listener receives the
 * fragment itself so it can act on it.
 */
package app.core

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import de.talnolor.android.R
import de.talnolor.app.dataflow.scopedViewModelProvider
import de.talnolor.emergencycontact.storage.room.EmergencyContact
import de.talnolor.ui.view.ErasableEditText
import de.talnolor.utils.AppUtils
import de.talnolor.utils.livedata.BindingUtils

class EmergencyContactEditFragment : BaseFragment3() {
    /** ViewModel for this Fragment.  */
 var viewModel: DrawableReceiver? = null
        /** Helper to get and manage contact photos.  */
 var contactPhotoHelper: ContactPhotoHelper? = null
    /** Callback for a back press.  */
 val backPressedCallback = object : OnBackPressedCallback(false) {
        // The callback is created disabled, so this runs only once something enables it. It hides
        // the keyboard, then asks whether to leave without saving, and choosing to stay just
        // closes the dialog.
        override fun handleOnBackPressed() {
            AppUtils.hideKeyboard(requireContext(), requireView())
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.haf_emergency_ask_leave_without_save)
                .setPositiveButton(R.string.haf_kids_leave, LeaveClickListener(this))
                .setNegativeButton(R.string.haf_kids_stay, null)
                .show()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        handlesBackPress = true
        // The callback is registered with this fragment as lifecycle owner, so the dispatcher
        // removes it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
        // A missing argument gives -1. Only ids above 0 count as editing, so 0 and negative values
        // get the new-contact title.
        val uid = requireArguments().getInt(ARG_CONTACT_ID, -1)
        setTitle(
            context.getString(
                if (uid > 0) R.string.emergency_title_editscreen_edit else R.string.emergency_title_editscreen_new
            )
        )
        // view model shared under the "kids-emergency" scope
        val vm = requireActivity().scopedViewModelProvider(this, "kids-emergency")
            .get(EmergencyContactViewModel::class.java)
        // The shared view model is used only to read the contacts list; the edited values live in
        // this separate DrawableReceiver.
        viewModel = DrawableReceiver(
            EmergencyContactRepository.getInstance(context),
            ContextHolder3(context)
        )
        // When the list is null or holds no contact with this uid, setContact receives null.
        var contact: EmergencyContact? = null
        vm.contacts.value?.let {
            for (c in it) {
                if (c.uid == uid) {
                    contact = c
                    break
                }
            }
        }
        viewModel!!.setContact(contact)
        contactPhotoHelper = ContactPhotoHelper(this, context, PhotoChangeListener(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.haf_screen_emergency_contact_edit, container, false)
    }

    override fun onPause() {
        super.onPause()
        // The keyboard is hidden whenever the screen pauses, so it does not stay open over
        // whatever comes to the front.
        AppUtils.hideKeyboard(requireContext(), requireView())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val photo = view.findViewById<ImageView?>(R.id.emergency_contact_image_photo)
        photo?.let {
            BindingUtils.bindDrawable(it, this, viewModel!!.photo)
            // Clicks on the photo go to a DispatchingClickListener created with the fragment and
            // the value 1.
            it.setOnClickListener(DispatchingClickListener(this, 1))
        }
        val photoEdit = view.findViewById<ImageView?>(R.id.emergency_contact_edit_photo)
        photoEdit?.setOnClickListener(EditPhotoClickListener(this))
        val name = view.findViewById<ErasableEditText?>(R.id.emergency_contact_input_name)
        val nameLiveData: MutableLiveData<String?> = viewModel!!.name
        // The field is bound to the receiver's name live data, and a TextChangeListener that holds
        // the same live data is passed along for edits.
        name?.bind(nameLiveData, this, TextChangeListener(nameLiveData))
        val number = view.findViewById<ErasableEditText?>(R.id.emergency_contact_input_phonenumber)
        val numberLiveData: MutableLiveData<String?> = viewModel!!.phoneNumber
        number?.bind(numberLiveData, this, TextChangeListener(numberLiveData))
        // canSave drives both SaveStateObserver and the save button's enabled state, and it is
        // observed with the view lifecycle so observation ends with the view.
        viewModel!!.canSave.observe(getViewLifecycleOwner(), SaveStateObserver(this))
        val save = view.findViewById<Button?>(R.id.emergency_contact_button_save)
        save?.let {
            // The save button is always made visible, while the delete button's visibility follows
            // canDelete.
            it.visibility = View.VISIBLE
            bindEnabled(it, viewModel!!.canSave)
            it.setOnClickListener(SaveClickListener(this))
        }
        val delete = view.findViewById<Button?>(R.id.emergency_contact_button_delete)
        delete?.let {
            bindVisibility(it, viewModel!!.canDelete)
            it.setOnClickListener(DeleteClickListener(this))
        }
    }

    companion object {
        const val ARG_CONTACT_ID: String = "ARG_CONTACT_ID"

        const val DEFAULT_VALUE = 0
    }
}
