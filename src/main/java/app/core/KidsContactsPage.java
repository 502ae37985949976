/*
 * Builds and binds an emergency-contact page. The layout is inflated once, and the photo, name and
 * phone fields are then tied to a DrawableReceiver view model whose result is observed. The
 * constructor pairs that model with a ContactPhotoPicker whose ContactPhotoCallback holds this
 * page. finish saves the model before running the success action.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import de.talnolor.android.R;
import de.talnolor.ui.view.ErasableEditText;
import de.talnolor.utils.livedata.BindingUtils;

public final class KidsContactsPage extends TariffItem3 {
    /**
     * View model behind the page's bindings, also returned by getViewModel.
     */
    public final DrawableReceiver contactViewModel;
    public final ContactPhotoPicker photoPicker;
    /**
     * Null until the first createView call, and reused after that.
     */
    public View contentView;

    /**
     * requireContext throws IllegalStateException if the fragment is not attached, so the page
     * must be built from an attached fragment.
     */
    public KidsContactsPage(@NonNull ScreenFragment fragment) {
        super(fragment);

        this.contactViewModel = new DrawableReceiver(
                EmergencyContactRepository.getInstance(fragment.requireContext()),
                new ContextHolder3(fragment.requireContext()));
        this.photoPicker = new ContactPhotoPicker(fragment, fragment.requireContext(),
                new ContactPhotoCallback(this));
    }

    @Override
    public final View createView(ViewGroup container) {
        // Inflation and hint setup happen only on the first call; later calls reuse the cached
        // view.
        if (contentView == null) {
            contentView = LayoutInflater.from(getContext())
                    .inflate(R.layout.haf_view_kidsapp_onboarding_page_help_contacts, container, false);
            ErasableEditText emergencyContactInputName = contentView.findViewById(R.id.emergency_contact_input_name);
            emergencyContactInputName.setEditTextHint(R.string.haf_kids_onboarding_hint_contact_name);
            ErasableEditText emergencyContactInputPhonenumber = contentView.findViewById(R.id.emergency_contact_input_phonenumber);
            emergencyContactInputPhonenumber.setEditTextHint(R.string.haf_kids_onboarding_hint_contact_phone);
        }

        // Unlike the inflation above, the click listener, the field bindings and the result
        // observer below are attached on every call.
        View addContactPhotoButton = contentView.findViewById(R.id.emergency_contact_photo_container);

        addContactPhotoButton.setOnClickListener(new PageClickListener(this, 1));

        ImageView photoView = contentView.findViewById(R.id.emergency_contact_image_photo);
        // Photo, name and phone widgets are bound to the matching view-model values, with the
        // fragment passed along to each binding.
        BindingUtils.bindDrawable(photoView, this.fragment, this.contactViewModel.photo);
        ErasableEditText name = contentView.findViewById(R.id.emergency_contact_input_name);
        BindingUtils.bindEditText(name.editText, this.fragment, this.contactViewModel.name);

        ErasableEditText phonenumber = contentView.findViewById(R.id.emergency_contact_input_phonenumber);
        BindingUtils.bindEditText(phonenumber.editText, this.fragment, this.contactViewModel.phoneNumber);

        // The fragment is the lifecycle owner for this observer.
        contactViewModel.result.observe(fragment, new PageObserver(this, 1));

        return contentView;
    }

    @Override
    public final LiveDataOwner getViewModel() {
        return contactViewModel;
    }

    @Override
    public final void finish(@NonNull CompletionAction onSuccess) {
        // onSuccess runs right after save returns; nothing here waits for or checks the outcome of
        // the save.
        contactViewModel.save();
        onSuccess.run();
    }
}
