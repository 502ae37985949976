/*
 * Shows an editable form for one stored season ticket entry and saves it to, or deletes it from,
 * customer storage under the type "season_ticket" and a guid. onCreate reads the product layout,
 * an optional existing config and the guid from the arguments. onCreateView builds form fields
 * from the product's layout blocks, and onStart fills them once from the existing config. The
 * navigation button triggers save, which validates the fields, serializes them to JSON and stores
 * them, while the delete menu item appears only when an existing config was passed. On success,
 * both save and delete pop back to the "SeasonTicketManagementFragment" back stack entry.
 */
package de.rendavia.mticket.fragment.seasonticketmanagement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;

import de.rendavia.mticket.BaseFragment;
import de.rendavia.mticket.TickeosLibrary;
import de.rendavia.mticket.common.GsonUtils;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.dialog.CustomErrorDialog;
import de.rendavia.mticket.dialog.CustomInfoDialog;
import de.rendavia.mticket.model.product.BaseProduct;
import de.rendavia.mticket.model.product.PresentableProduct;
import de.rendavia.mticket.model.seasonticket.SeasonTicketConfig;
import de.rendavia.mticket.model.storage.StorageItem;
import de.rendavia.mticket.model.storage.StorageValidatorException;
import de.rendavia.mticket.peer.storage.DeleteStorageCallback;
import de.rendavia.mticket.peer.storage.SaveStorageCallback;
import de.rendavia.mticket.request.HttpResponseStatus;
import de.rendavia.mticket.view.LayoutBlockManager;
import de.rendavia.mticket.view.LayoutFieldManager;
import de.rendavia.mticket.view.ProductFieldHandler;
import de.tickeos.mobile.android.R;

import com.google.gson.JsonObject;

import java.util.UUID;

public class StorableProductFragment extends BaseFragment implements View.OnClickListener {

    /**
     * onCreate reads these keys. ARG_PRODUCT and ARG_SEASON_TICKET_CONFIG hold Parcelables and
     * ARG_GUID holds a string; each key is the fully qualified class name plus a suffix.
     */
    public static final String ARG_PRODUCT = StorableProductFragment.class.getName() + ".ARG_PRODUCT";
    public static final String ARG_GUID = StorableProductFragment.class.getName() + ".ARG_GUID";
    public static final String ARG_SEASON_TICKET_CONFIG = StorableProductFragment.class.getName() + ".ARG_SEASON_TICKET_CONFIG";

    private static final String TAG = "StorableProductFragment";

    /**
     * This field is cached across onCreateView calls: the layout and field handler are built only
     * the first time, and later calls return the same view.
     */
    private View mRootView;
    private BaseProduct mProduct;
    /**
     * A non-null value marks an existing entry. It enables the prefill in onStart and makes the
     * delete menu item visible.
     */
    private SeasonTicketConfig mCartProduct;
    /**
     * The storage key used by both save and delete. When ARG_GUID is absent a random UUID is used,
     * so the save targets a key not passed in.
     */
    private String mGuid;
    private ProductFieldHandler mFieldHandler;
    /**
     * Guards onStart so the fields are filled from mCartProduct at most once per fragment
     * instance.
     */
    private boolean mFieldsPrefilled;

    /**
     * Confirms first and deletes only after the positive button is pressed. The passed context is
     * used for the success toast. The error path checks getContext() at callback time, so no
     * dialog is built once the fragment is detached.
     */
    private void deleteSeasonTicket(@NonNull final Context context) {
        String message = String.format(getString(R.string.eos_ms_tickeos_seasonticket_confirm_delete_message), mCartProduct.getSeasonTicketName());
        CustomInfoDialog.build(requireContext(), message)
                .setPositiveButton(getString(R.string.eos_ms_dialog_delete), (dialog, which) -> {
                    TickeosLibrary.deleteFromCustomerStorage(context, "season_ticket", mGuid, new DeleteStorageCallback() {
                        @Override
                        public void onDeleted(final int deletedCount) {
                            // Success requires exactly one deleted item. A count of 0 or more than
                            // 1 shows nothing and leaves this screen open.
                            if (deletedCount == 1) {
                                Toast.makeText(context, context.getString(R.string.eos_ms_tickeos_successfully_deleted), Toast.LENGTH_LONG).show();
                                getEosFragmentManager().popBackStack("SeasonTicketManagementFragment");
                            }
                        }

                        @Override
                        public void onError(final HttpResponseStatus status) {
                            if (getContext() != null) {
                                final AlertDialog.Builder errorDialog = CustomErrorDialog.build(getContext(), status);
                                errorDialog.create().show();
                            }
                        }
                    });
                })
                .setNegativeButton(getString(R.string.eos_ms_dialog_cancel), null)
                .show();
    }

    /**
     * Does nothing while the field handler reports local errors. Otherwise it copies the field
     * values into a new JsonObject, serializes it with the shared Gson and passes it to storage
     * under mGuid.
     */
    private void save(@NonNull final Context context) {
        if (!mFieldHandler.hasLocalErrors(true)) {
            final JsonObject data = new JsonObject();
            mFieldHandler.putFieldValues(data, false, false);
            try {
                TickeosLibrary.saveIntoCustomerStorage(context, "season_ticket", mGuid, GsonUtils.getGson().toJson(data), new SaveStorageCallback<StorageItem>() {
                    @Override
                    public void onSaved() {
                        Toast.makeText(context, context.getString(R.string.eos_ms_tickeos_successfully_saved), Toast.LENGTH_LONG).show();
                        getEosFragmentManager().popBackStack("SeasonTicketManagementFragment");
                    }

                    @Override
                    public void onRejected(final StorageItem storageItem, final HttpResponseStatus status, final String message) {
                        // An HTTP status takes precedence over a message. If the fragment is
                        // detached, or the status is null and the message is null or empty, the
                        // rejection is only logged.
                        if (status != null && getContext() != null) {
                            final AlertDialog.Builder errorDialog = CustomErrorDialog.build(getContext(), status);
                            errorDialog.create().show();
                        } else if (message != null && !message.isEmpty() && getContext() != null) {
                            CustomErrorDialog.build(getContext(), message).create().show();
                        } else {
                            LogCat.e(TAG, "onRejected response=" + storageItem + " status=null message=" + message);
                        }
                    }
                });
            } catch (StorageValidatorException exc) {
                LogCat.stackTrace(TAG, exc);
            }
        }
    }

    private void setMenuItems() {
        // Tying the provider to the view lifecycle at STARTED adds the menu while the view is at
        // least started and removes it when the view is destroyed.
        requireActivity().addMenuProvider(new MenuProvider() {
            @Override
            public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
                menuInflater.inflate(R.menu.eos_ms_storableproduct, menu);
            }

            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.action_delete && getContext() != null) {
                    StorableProductFragment.this.deleteSeasonTicket(getContext());
                    return true;
                }
                return false;
            }

            @Override
            public void onPrepareMenu(@NonNull Menu menu) {
                final MenuItem item = menu.findItem(R.id.action_delete);
                if (item != null) {
                    // Delete is shown only when a config arrived in ARG_SEASON_TICKET_CONFIG,
                    // matching the editing case.
                    item.setVisible(StorableProductFragment.this.mCartProduct != null);
                }
            }
        }, getViewLifecycleOwner(), Lifecycle.State.STARTED);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // mFieldHandler exists only after onCreateView ran with a product, so a result may arrive
        // while it is still null.
        if (mFieldHandler != null) {
            mFieldHandler.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean isAuthenticationRequired() {
        return false;
    }

    @Override
    public void onClick(View view) {
        // Focus is cleared on every click, before the button id is checked, so a focused input
        // loses focus even when no save follows.
        if (getActivity() != null) {
            final View v = getActivity().getCurrentFocus();
            if (v != null) {
                v.clearFocus();
            }
        }

        if (view.getId() == R.id.tickeos_navigation_button) {
            if (getContext() != null) {
                // save runs the same error check again before storing anything.
                if (!mFieldHandler.hasLocalErrors(true)) {
                    save(getContext());
                }
            }
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            if (getArguments().containsKey(ARG_PRODUCT)) {
                mProduct = getArguments().getParcelable(ARG_PRODUCT);
            }
            if (getArguments().containsKey(ARG_SEASON_TICKET_CONFIG)) {
                mCartProduct = getArguments().getParcelable(ARG_SEASON_TICKET_CONFIG);
            }

            if (getArguments().containsKey(ARG_GUID)) {
                mGuid = getArguments().getString(ARG_GUID);
            } else {
                // no id given: store as a new entry
                mGuid = UUID.randomUUID().toString();
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.eos_ms_fragment_storableproduct, container, false);
            final ViewGroup inflationArea = mRootView.findViewById(R.id.tickeos_product_inflation_area);
            // Without a product, no form is built and mFieldHandler stays null.
            if (mProduct != null) {
                final LayoutBlockManager layoutBlockManager = new LayoutBlockManager(this, inflationArea, false);
                layoutBlockManager.addBlocks(mProduct.getLayoutBlocks());
                // mProduct must be a PresentableProduct, or this cast throws ClassCastException.
                // The null listener means no per-field change callback is registered.
                mFieldHandler = new ProductFieldHandler(getContext(), layoutBlockManager.getBlocks(), (PresentableProduct) mProduct, (LayoutFieldManager.OnFieldValueChangedListener) null);
            }
        }
        return mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mCartProduct != null && !mFieldsPrefilled) {
            // Prefill runs only on the first start, so returning to this screen keeps edited
            // fields. The cast expects the config to serialize to a JSON object.
            final JsonObject fieldValues = (JsonObject) GsonUtils.getGson().toJsonTree(mCartProduct);
            mFieldHandler.fillFields(fieldValues);
            mFieldsPrefilled = true;
        }
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Menu setup happens here because getViewLifecycleOwner() is available only once the view
        // exists.
        setMenuItems();
    }

    @Override
    public void setupNavigation() {
        getNavigationController().setHeadline(R.string.eos_ms_headline_season_ticket_management);
        // Registers this fragment as the button's click listener, so its clicks reach onClick and
        // from there save.
        getNavigationController().updateButton(getString(R.string.eos_ms_button_save), this);
        getNavigationController().show();
    }
}
