/*
 * Shows a ticket user's data as an editable form and saves or deletes it. Its fields are built
 * from layout blocks parsed from a raw JSON resource. The ticket user id in the arguments is
 * passed to the view model, and the observed user either hides the delete button (new user) or
 * fills the form (stored user). On apply, the field values and profile image become a TicketUser,
 * which goes to insertOrUpdate with this fragment as callback; onTicketUserEdited then delivers
 * the id as a result and leaves. The call order matters: onAttach injects the factory before
 * onCreate uses it, and onCreateView creates mFieldHandler, which later callbacks rely on.
 */
package de.rendavia.mticket.fragment.ticketuser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import de.rendavia.mticket.BaseFragment;
import de.rendavia.mticket.ContactDataLoader;
import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.common.GsonUtils;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.common.PermissionUtils;
import de.rendavia.mticket.di.product.MainComponentLocator;
import de.rendavia.mticket.dialog.CustomInfoDialog;
import de.rendavia.mticket.helper.ResourceUtils;
import de.rendavia.mticket.model.price.LayoutFieldIdentification;
import de.rendavia.mticket.model.product.BaseLayoutBlock;
import de.rendavia.mticket.model.ticketuser.TicketUser;
import de.rendavia.mticket.view.FieldHandler;
import de.rendavia.mticket.view.FieldIdentifier;
import de.rendavia.mticket.view.GeneralFieldHandler;
import de.rendavia.mticket.view.LayoutBlockManager;
import de.rendavia.mticket.view.LayoutFieldManager;
import de.rendavia.mticket.view.viewtypes.ViewTypeProfileImage;
import de.rendavia.mticket.viewmodels.MobileShopViewModelFactory;
import de.tickeos.mobile.android.R;

import eos.uptrade.ui_components.EosUiButton;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.internal.bind.JsonTreeReader;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Fragment to display a ticketUser that can be edited
 * <p>
 * It also allows the deletion of a ticketUser.
 */
public class TicketUserEditFragment extends BaseFragment implements View.OnClickListener, TicketUserEditCallback
{

    /**
     * Created in onCreate from the injected factory and scoped to this fragment.
     */
    @SuppressWarnings({"NullableProblems", "unused"})
    TicketUserEditViewModel viewModel;
    /**
     * Set through the injector in onAttach; it must be non-null before onCreate builds the view
     * model.
     */
    @SuppressWarnings({"NullableProblems", "unused"})
    MobileShopViewModelFactory viewModelFactoryProvider;

    private static final String TAG = "TicketUserEditFragment";
    /**
     * Argument key for the ticket user id. The result intent in onTicketUserEdited reuses it, and
     * RES_TICKETUSER has the same value.
     */
    private static final String ARG_TICKETUSER = TicketUserEditFragment.class.getName() + ".TICKET_USER";
    public static final String RES_TICKETUSER = ARG_TICKETUSER;
    /**
     * Raw resource name tried when the active backend's ticket user file has no resource id.
     */
    private static final String TICKETUSER_FIELDS_FALLBACK_FILENAME = "eos_ms_tickeos_ticketuser_fields";
    private static final Type TYPE_OF_BLOCKS = new TypeToken<List<BaseLayoutBlock>>() {}.getType();
    /**
     * Locates the profile image field in the "personalization" block. It is used to show the
     * stored image, to apply a contact photo, and to strip the image key from the saved data.
     */
    private static final LayoutFieldIdentification IDENT_ICON =
        new FieldIdentifier(null, "personalization", "_android_profileimage");

    private EosUiButton mBtnApply;
    private EosUiButton mBtnDelete;

    private FieldHandler mFieldHandler;
    /**
     * Stays null for a new user until onTicketUserEdited sets it. readProfileFromFields then uses
     * id 0, so a missing value means a new record.
     */
    private TicketUser mSavedTicketUser;

    public TicketUserEditFragment()
    {
        // Required empty public constructor
    }

    /**
     * Only the id is stored, not the object, and the user is reloaded through the view model. A
     * null user leaves no id, so onViewCreated reads the default of -1.
     */
    public TicketUserEditFragment(TicketUser ticketUser)
    {
        initArguments();
        if (getArguments() != null && ticketUser != null) {
            getArguments().putLong(ARG_TICKETUSER, ticketUser.getId());
        }
    }

    @Override
    public boolean isAuthenticationRequired()
    {
        return false;
    }

    @Override
    public void notifyFieldPermissionRequired(String permission)
    {
        // When resumed, the request is made at once; otherwise it is left to the superclass's
        // handling.
        super.notifyFieldPermissionRequired(permission);
        if (isResumed()) {
            requestRequiredPermissionsNow();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // A result that arrives before the fragment is resumed is deferred; onResume replays it
        // before the field handler resumes.
        if (isResumed()) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            deferActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttach(@NonNull Context context)
    {
        super.onAttach(context);
        MainComponentLocator.getMainComponent(context).inject(this);
    }

    @Override
    public void onClick(View view)
    {
        // Focus is cleared first, so a field still being edited is no longer focused when
        // hasLocalErrors(true) checks the values.
        final View currentFocus = requireActivity().getCurrentFocus();
        if (currentFocus != null) {
            currentFocus.clearFocus();
        }
        int id = view.getId();
        if (id == R.id.btn_apply) {
            // The loading state is shown only if validation passes; onTicketUserEdited clears it
            // after the save.
            if (!mFieldHandler.hasLocalErrors(true)) {
                mBtnApply.setLoading(true);
                storeProfile();
            }
        } else if (id == R.id.tickeos_fillwithcontact) {
            startContactPicker();
        } else if (id == R.id.btn_delete) {
            CustomInfoDialog.build(requireActivity(),
                                   R.string.eos_ms_tickeos_title_delete_ticketuser, R.string.eos_ms_tickeos_msg_delete_ticketuser)
                            .setPositiveButton(requireActivity().getString(R.string.eos_ms_dialog_set), (dialog, which) -> {
                                // The delete goes to the view model, and the fragment leaves at
                                // once without waiting for a callback.
                                mBtnDelete.setLoading(true);
                                viewModel.delete(mSavedTicketUser);
                                mBtnDelete.setLoading(false);
                                popBackStackOrFinishActivity();
                            }).setNegativeButton(requireActivity().getString(R.string.eos_ms_dialog_cancel), null)
                            .show();
        }
    }

    @Override
    public void onContactDataReceived(HashMap<String, String> data)
    {
        // Contact data can arrive before the view exists, and then it is dropped. The photo is
        // applied to the image field first; then the string map becomes a JsonObject so fields can
        // be filled by role.
        if (mFieldHandler != null) {
            ContactDataLoader.applyPhoto(data, mFieldHandler, IDENT_ICON);
            mFieldHandler.fillByRole((JsonObject) GsonUtils.getGson().toJsonTree(data));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Depends on viewModelFactoryProvider having been injected in onAttach.
        viewModel = new ViewModelProvider(this, viewModelFactoryProvider).get(TicketUserEditViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        getNavigationController().hide();
        getNavigationController().setHeadline(R.string.eos_ms_tickeos_headline_ticketuser_edit);

        View view = inflater.inflate(R.layout.eos_ms_tickeos_fragment_ticketuser_edit, container, false);

        ViewGroup fieldsFrame = view.findViewById(R.id.grp_fields);

        // button to fill fields with contact data
        if (BackendManager.getActiveBackend().hasFeatureFillWithContactData() && PermissionUtils.hasContactsPermission(getActivity())) {
            View button = LayoutInflater.from(getActivity()).inflate(R.layout.eos_ms_tickeos_block_fillwithcontact, fieldsFrame, false);
            button.setOnClickListener(this);
            fieldsFrame.addView(button);
        }

        LayoutBlockManager lm = new LayoutBlockManager(this, fieldsFrame, false);
        // createBlocks returns an empty list if the resource is missing or unparsable, which
        // leaves the form without fields.
        lm.addBlocks(createBlocks());

        mFieldHandler = new GeneralFieldHandler(getActivity(), lm.getBlocks(), null, null);

        mBtnApply = view.findViewById(R.id.btn_apply);
        mBtnApply.setOnClickListener(this);
        mBtnDelete = view.findViewById(R.id.btn_delete);
        mBtnDelete.setOnClickListener(this);

        // Restored field values win over stored data, because onViewCreated skips refilling fields
        // when savedInstanceState is non-null.
        if (savedInstanceState != null) {
            mFieldHandler.restoreInstanceState(savedInstanceState);
        }

        return view;
    }

    @Override
    public void onFieldActivityResult(FieldIdentifier field, int requestCode, int resultCode, Intent data)
    {
        if (mFieldHandler != null) {
            mFieldHandler.onFieldActivityResult(field, requestCode, resultCode, data);
        } else {
            LogCat.e(TAG, "onFieldActivityResult: field handler not initializied");
        }
    }

    @Override
    public void onPause()
    {
        // The field handler is paused before the superclass, mirroring onResume, where it resumes
        // after it.
        mFieldHandler.onPause();
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Deferred results are replayed before the field handler resumes.
        replayDeferredActivityResults();
        mFieldHandler.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState)
    {
        super.onSaveInstanceState(outState);
        if (mFieldHandler != null) {
            mFieldHandler.saveInstanceState(outState);
        }
    }

    @Override
    public void onTicketUserEdited(TicketUser ticketUser)
    {
        // Called after insertOrUpdate, with the stored user. Its id, which is new for a new user,
        // is returned under ARG_TICKETUSER.
        mSavedTicketUser = ticketUser;
        Intent intent = new Intent();
        intent.putExtra(ARG_TICKETUSER, ticketUser.getId());
        deliverResult(Activity.RESULT_OK, intent);
        mBtnApply.setLoading(false);
        popBackStackOrFinishActivity();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The observer is registered before the id is set, so the user loaded for that id reaches
        // it.
        if (getArguments() != null) {
            viewModel.getCurrentUser()
                     .observe(getViewLifecycleOwner(), user -> {
                         if (user == TicketUserEditViewModel.User.New.INSTANCE) {
                             mBtnDelete.setVisibility(View.GONE);
                         } else {
                             mSavedTicketUser = ((TicketUserEditViewModel.User.Existing) user).getTicketUser();
                             // show the stored profile image, then fill the fields with the stored data
                             LayoutFieldManager field = mFieldHandler.findField(IDENT_ICON);
                             Bitmap iconBitmap = mSavedTicketUser.getDecodedIcon();
                             if (field != null && iconBitmap != null) {
                                 ViewTypeProfileImage viewTypeProfileImage = (ViewTypeProfileImage) field.getViewType();
                                 viewTypeProfileImage.setPutJsonValue(false);
                                 // A picture taken on a restored view is kept.
                                 if (savedInstanceState == null || viewTypeProfileImage.getBitmap() == null) {
                                     viewTypeProfileImage.setBitmap(iconBitmap);
                                 }
                             }
                             // A restored view keeps its own field state, so stored data fills the
                             // fields only on a fresh view.
                             if (savedInstanceState != null) {
                                 return;
                             }
                             JsonElement jsonTICKETUSER = GsonUtils.getGson().toJsonTree(mSavedTicketUser.getData());
                             if (jsonTICKETUSER != null) {
                                 mFieldHandler.fillFieldsInBlock(jsonTICKETUSER.getAsJsonObject(), "personalization", true);
                             }
                         }
                     });
            // Reads -1 when the arguments hold no id.
            viewModel.setCurrentUserId(getArguments().getLong(ARG_TICKETUSER, -1));
        }
    }

    /**
     * Creates the layout blocks from the raw resource.
     */
    @SuppressWarnings("unchecked")
    private List<BaseLayoutBlock> createBlocks()
    {

        // The active backend names its own raw file. A resource id of 0 means that file does not
        // exist, and the fallback file is tried instead.
        String defaultOrderFieldsFilename =
            BackendManager.getActiveBackend().getTicketUserFilename();
        int id = ResourceUtils.getIdentifier(getResources(), defaultOrderFieldsFilename, "raw");
        if (id == 0) {
            id = ResourceUtils.getIdentifier(getResources(), TICKETUSER_FIELDS_FALLBACK_FILENAME, "raw");
        }
        InputStreamReader inputStreamReader = null;
        InputStream inputStream = null;
        try {
            // If even the fallback gives 0, this throws NotFoundException, which is caught; the
            // log still names the backend file.
            inputStream = getResources().openRawResource(id);
            inputStreamReader = new InputStreamReader(inputStream);
            // The unchecked cast is needed because fromJson with a TypeToken built from a Type has
            // no generic element type.
            return (List<BaseLayoutBlock>) GsonUtils.getGson().fromJson(inputStreamReader, TypeToken.get(TYPE_OF_BLOCKS));
        } catch (Resources.NotFoundException ignored) {
            LogCat.w(TAG, "createBlocks() file \"" + defaultOrderFieldsFilename + "\" not found");
        } catch (JsonParseException e) {
            LogCat.w(TAG, "createBlocks() " + e.getMessage());
        } finally {
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (IOException e) {
                    LogCat.e(TAG, e.getMessage());
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    LogCat.e(TAG, e.getMessage());
                }
            }
        }
        // Reached after a missing resource or a JSON parse error.
        return new ArrayList<>();
    }

    /**
     * Converts the data from the input fields to a HashMap of String pairs.
     */
    @SuppressWarnings("unchecked")
    private HashMap<String, String> readDataFromFields()
    {
        JsonObject json = new JsonObject();
        // All field values are written into one JsonObject, grouped by block, with the ticket user
        // data under "personalization".
        mFieldHandler.putFieldValues(json, true, false);
        // remove the avatar meta data
        try {
            // The image field's own entry is removed so it is not saved as text data. Throwable is
            // caught because a missing "personalization" block or one that is not an object throws
            // here.
            json.get("personalization").getAsJsonObject().remove(IDENT_ICON.getFieldName());
        } catch (Throwable t) {
            LogCat.e(TAG, "Could not remove avatar meta data");
        }
        JsonElement personalization = json.get("personalization");
        // Returns null when there is no "personalization" block, so the TicketUser is built with
        // null data.
        return (HashMap<String, String>) (personalization == null ? null
                : GsonUtils.getGson().fromJson(new JsonTreeReader(personalization), TypeToken.get(TicketUser.TYPE_OF_DATA)));
    }

    /**
     * Reads the user input from the fragment and returns it as a TicketUser.
     *
     * @return the ticketUser object
     */
    private TicketUser readProfileFromFields()
    {
        // get the image if available
        LayoutFieldManager field = mFieldHandler.findField(IDENT_ICON);
        // The bitmap comes from the image field, or is null if the form has no such field.
        Bitmap iconBitmap = field != null ? ((ViewTypeProfileImage) field.getViewType()).getBitmap() : null;
        // get profile data based on the user input
        HashMap<String, String> profileMap = readDataFromFields();
        // A stored user keeps its id, so insertOrUpdate updates that record; 0 marks a new one.
        long id = mSavedTicketUser == null ? 0 : mSavedTicketUser.getId();
        return new TicketUser(id, profileMap, iconBitmap);
    }

    private void storeProfile()
    {
        // Passing this as callback routes the result to onTicketUserEdited.
        viewModel.insertOrUpdate(readProfileFromFields(), this);
    }
}
