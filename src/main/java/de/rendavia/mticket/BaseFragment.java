package de.rendavia.mticket;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import de.rendavia.mticket.view.FieldHostFragment;
import de.rendavia.mticket.view.FieldIdentifier;
import de.rendavia.mticket.view.NavigationViewController;

/**
 * A shop screen shown in the TickeosActivity: it reaches the activity's navigation bar and
 * fragment manager, and leaves the shop when its back stack is empty.
 */
public abstract class BaseFragment extends FieldHostFragment {

    /** Key of the bundle a screen puts into a result intent for the screen that handles it. */
    public static final String EXTRA_EXTRAS = "de.rendavia.mticket.EXTRA_EXTRAS";

    private static final int REQUEST_FIELD_PERMISSIONS = 0x2a;
    private static final int REQUEST_CONTACT_PICKER = 0x2b;

    protected TickeosActivity mActivity;

    private final List<Object[]> mDeferredActivityResults = new ArrayList<>();
    private final Set<String> mRequiredPermissions = new LinkedHashSet<>();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof TickeosActivity) {
            mActivity = (TickeosActivity) context;
        }
    }

    public NavigationViewController getNavigationController() {
        return mActivity == null ? null : mActivity.getNavigationController();
    }

    public EosFragmentManager getEosFragmentManager() {
        return mActivity.getEosFragmentManager();
    }

    /** The fragment's arguments, created empty when it has none yet. */
    @NonNull
    public Bundle initArguments() {
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        return requireArguments();
    }

    /** Goes back one screen, or closes the shop when this is its last screen. */
    public void popBackStackOrFinishActivity() {
        if (getParentFragmentManager().getBackStackEntryCount() > 0) {
            getParentFragmentManager().popBackStack();
        } else {
            requireActivity().finish();
        }
    }

    /** Whether the screen needs a logged-in customer. */
    public boolean isAuthenticationRequired() {
        return false;
    }

    /** Sets the headline and buttons of the activity's navigation bar for this screen. */
    public void setupNavigation() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getNavigationController() != null) {
            setupNavigation();
        }
    }

    /** Shows the fragment on top of this screen. */
    public void startFragment(@NonNull Fragment fragment, @Nullable String tag) {
        getEosFragmentManager().performFragmentTransaction(fragment, tag);
    }

    /** Keeps an activity result that the screen cannot handle yet; see replayDeferredActivityResults. */
    public void deferActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        mDeferredActivityResults.add(new Object[]{requestCode, resultCode, data});
    }

    /** Hands the kept activity results to onActivityResult, oldest first. */
    public void replayDeferredActivityResults() {
        final List<Object[]> results = new ArrayList<>(mDeferredActivityResults);
        mDeferredActivityResults.clear();
        for (Object[] result : results) {
            onActivityResult((Integer) result[0], (Integer) result[1], (Intent) result[2]);
        }
    }

    /** Drops the kept activity results. */
    public void purgeDeferredActivityResults() {
        mDeferredActivityResults.clear();
    }

    /** Hands this screen's result to the fragment that started it for a result (its target). */
    public void deliverResult(int resultCode, @Nullable Intent data) {
        final Fragment target = getTargetFragment();
        if (target != null) {
            target.onActivityResult(getTargetRequestCode(), resultCode, data);
        }
    }

    /** A form field needs the permission; it is asked for by requestRequiredPermissionsNow. */
    public void notifyFieldPermissionRequired(String permission) {
        mRequiredPermissions.add(permission);
    }

    /** Asks for the permissions the form fields noted that are not granted yet. */
    public void requestRequiredPermissionsNow() {
        final List<String> missing = new ArrayList<>();
        for (String permission : mRequiredPermissions) {
            if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        mRequiredPermissions.clear();
        if (!missing.isEmpty()) {
            requestPermissions(missing.toArray(new String[0]), REQUEST_FIELD_PERMISSIONS);
        }
    }

    /** The result of an activity that a form field started. */
    public void onFieldActivityResult(FieldIdentifier ident, int requestCode, int resultCode, @Nullable Intent data) {
    }

    /** Lets the user pick a contact; its name goes to onContactDataReceived. */
    @Override
    public void startContactPicker() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), REQUEST_CONTACT_PICKER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CONTACT_PICKER && resultCode == android.app.Activity.RESULT_OK
                && data != null && data.getData() != null) {
            final HashMap<String, String> contactData = new HashMap<>();
            try (Cursor cursor = requireContext().getContentResolver().query(data.getData(),
                    new String[]{ContactsContract.Contacts.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    contactData.put("name", cursor.getString(0));
                }
            }
            onContactDataReceived(contactData);
        }
    }

    /** The fields of a picked contact (name, phone, mail, ...). */
    public void onContactDataReceived(HashMap<String, String> contactData) {
    }
}
