/*
 * Shows the user's saved favorites in a list and lets them open, rename or delete each one.
 * FavoriteListViewModel owns the data: onViewCreated observes its favorite list, and every
 * emission goes to onFavoriteListLoaded, which switches the empty card and submits the list to the
 * adapter. A tap on an external favorite opens ExternalProductFragment directly. A tap on any
 * other favorite asks the view model to load its product, and the result returns through
 * onProductLoaded. A long press opens an options dialog whose rename and delete entries each lead
 * to a second dialog before the view model is called. Injection in onAttach must come before
 * onCreateView, and onCreateView must come before onViewCreated, because each step uses what the
 * previous one set.
 */
package de.rendavia.mticket.buyticket.favorite;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import de.rendavia.mticket.BaseCartFragment;
import de.rendavia.mticket.buyticket.product.ExternalProductFragment;
import de.rendavia.mticket.buyticket.product.GetProductByIdentifierCallback;
import de.rendavia.mticket.buyticket.product.ProductClickedHandler;
import de.rendavia.mticket.common.ListDialogUtils;
import de.rendavia.mticket.di.product.MainComponentLocator;
import de.rendavia.mticket.dialog.CustomInfoDialog;
import de.rendavia.mticket.helper.EosViewUtils;
import de.rendavia.mticket.model.product.BaseFavorite;
import de.rendavia.mticket.model.product.BaseProduct;
import de.rendavia.mticket.model.ticket.action.TicketActionExternal;
import de.rendavia.mticket.tracking.Tracking;
import de.rendavia.mticket.viewmodels.MobileShopViewModelFactory;
import de.tickeos.mobile.android.R;

import eos.uptrade.ui_components.EosUiEmptyCard;

import java.util.ArrayList;
import java.util.List;

public class FavoriteListFragment extends BaseCartFragment implements GetProductByIdentifierCallback {

    public static final String TAG = "FavoriteListFragment";
    /**
     * Filled by injection during onAttach; onCreateView hands it to ViewModelProvider, so it must
     * be set before the view is created.
     */
    public MobileShopViewModelFactory viewModelFactoryProvider;
    /**
     * Carries the tapped favorite across the asynchronous product load, because onProductLoaded
     * receives only the product and needs the favorite to pass on.
     */
    private BaseFavorite mSelectedFavorite;
    private FavoriteListAdapter mAdapter;
    /**
     * Shown only while the observed list is empty.
     */
    private EosUiEmptyCard mEosUiEmptyCard;
    private FavoriteListViewModel viewModel;

    private void deleteFavorite(BaseFavorite favorite, int position) {
        // The favorite's name is formatted into the confirmation text; nothing is removed unless
        // the positive button is pressed, and cancel just closes the dialog.
        String msg = String.format(mActivity.getResources().getString(R.string.eos_ms_fav_prod_delete_confirm), favorite.getFavoriteName());
        CustomInfoDialog.build(requireContext(), msg)
                .setPositiveButton(getString(R.string.eos_ms_dialog_set), (d, x) -> {
                    // The adapter is not edited here; mAdapter only receives new rows through
                    // onFavoriteListLoaded.
                    viewModel.removeFavorite(favorite);
                })
                .setNegativeButton(getString(R.string.eos_ms_dialog_cancel), null)
                .show();
    }

    private void gotoProductFragment(BaseProduct product, BaseFavorite favorite) {
        ProductClickedHandler.onProductClicked(product, favorite, null, mActivity, null);
    }

    private void renameFavorite(BaseFavorite favorite, int position) {
        // The edit field starts with the current name, so the user edits it rather than typing
        // from scratch.
        EditText nameEdit = new EditText(getActivity());
        nameEdit.setText(favorite.getFavoriteName());

        // create() is used instead of show() so the dialog object exists before the focus listener
        // below refers to it.
        final AlertDialog alertDialog = CustomInfoDialog.build(requireContext(), R.string.eos_ms_fav_prod_rename_title, R.string.eos_ms_fav_prod_rename_text)
                .setView(nameEdit)
                .setPositiveButton(getString(R.string.eos_ms_dialog_set), (d, x) -> {
                    // The check is exact and case-sensitive against every name in the adapter's
                    // current list, including the favorite being renamed. For example, with "Home"
                    // and "Work" listed, renaming "Work" to "Work" shows the name-exists dialog,
                    // while "work" is accepted.
                    if (mAdapter.getCurrentList().stream().anyMatch(f -> f.getFavoriteName().equals(nameEdit.getText().toString()))) {
                        CustomInfoDialog
                                .build(requireContext(), getString(R.string.eos_ms_fav_prod_name_exists, nameEdit.getText().toString()))
                                .setTitle(R.string.eos_ms_fav_prod_name_exists_title)
                                .show();
                    } else {
                        // The passed favorite is changed in place before the view model is asked
                        // to store the rename.
                        favorite.setFavoriteName(nameEdit.getText().toString());
                        viewModel.renameFavorite(favorite);
                    }
                })
                .setNegativeButton(getString(R.string.eos_ms_dialog_cancel), null)
                .create();

        nameEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // Whenever the field gains focus, the dialog's window is told to keep the soft
                // keyboard visible.
                alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        });
        alertDialog.show();

        // Runs after show(), so the field is already part of a visible dialog when the helper acts
        // on it.
        EosViewUtils.setKeyboardFocusAndCursorToEnd(nameEdit);
    }

    private void loadProductByBaseFavorite(BaseFavorite favorite) {
        mSelectedFavorite = favorite;
        // The fragment passes itself as the callback, so the loaded product arrives in
        // onProductLoaded.
        viewModel.loadProductByProductIdentifier(favorite.getProductIdentifier(), this);
    }

    private void onItemClick(BaseFavorite favorite) {
        if (favorite.getProductIdentifier().isExternalProduct()) {
            ExternalProductFragment fragment = new ExternalProductFragment();
            // External favorites skip product loading; the cast requires their ticket action to be
            // a TicketActionExternal, or it throws ClassCastException.
            fragment.setTicketAction((TicketActionExternal) favorite.getTicketAction());
            getEosFragmentManager().performFragmentTransaction(fragment, "ExternalProductFragment");
        } else {
            mSelectedFavorite = favorite;
            loadProductByBaseFavorite(mSelectedFavorite);
        }
    }

    private boolean onItemLongClick(BaseFavorite favorite, int position) {
        showFavoriteOptionsDialog(favorite, position);
        return true;
    }

    private void showFavoriteOptionsDialog(BaseFavorite favorite, int position) {
        ArrayList<ListDialogUtils.DialogItem> items = new ArrayList<>();

        // Both entries route through the static helpers with this fragment, so the rename and
        // delete dialogs are opened by the same instance.
        items.add(new ListDialogUtils.DialogItem(getText(R.string.eos_ms_fav_prod_rename_title)) {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showRenameFavoriteDialog(FavoriteListFragment.this, favorite, position);
            }
        });

        items.add(new ListDialogUtils.DialogItem(getText(R.string.eos_ms_dialog_delete)) {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showDeleteFavoriteDialog(FavoriteListFragment.this, favorite, position);
            }
        });

        ListDialogUtils.newMaybeList(getContext(), items)
                .setNegativeButton(R.string.eos_ms_dialog_cancel, null)
                .setTitle(favorite.getFavoriteName())
                .show();
    }

    @Override
    public boolean isAuthenticationRequired() {
        return false;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Injection runs before super.onAttach, so the injected fields are already set when the
        // base class's attach logic runs.
        MainComponentLocator.getMainComponent(context).inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view model is scoped to this fragment through ViewModelProvider, so the same
        // instance is returned on later calls while the fragment lives.
        viewModel = new ViewModelProvider(this, viewModelFactoryProvider).get(FavoriteListViewModel.class);
        View v = inflater.inflate(R.layout.eos_ms_fragment_favoritelist, container, false);

        RecyclerView mListView = v.findViewById(R.id.tickeos_favorite_listview);
        // Taps and long presses in the adapter call back into onItemClick and onItemLongClick
        // through these method references.
        mAdapter = new FavoriteListAdapter(this::onItemClick, this::onItemLongClick);
        mListView.setAdapter(mAdapter);

        mEosUiEmptyCard = v.findViewById(R.id.tickeos_empty_view);

        return v;
    }

    public void onFavoriteListLoaded(@NonNull List<BaseFavorite> favorites) {
        // For an empty list, the card becomes visible and fades to full opacity; for a non-empty
        // list, it is hidden and its alpha is animated to zero.
        if (favorites.isEmpty()) {
            mEosUiEmptyCard.setVisibility(View.VISIBLE);
            mEosUiEmptyCard.animate().alpha(1.0f);
        } else {
            mEosUiEmptyCard.setVisibility(View.GONE);
            mEosUiEmptyCard.animate().alpha(0.0f);
        }

        // Submitted in both cases, so an empty list also clears any rows shown before.
        mAdapter.submitList(favorites);
    }

    @Override
    public void onProductLoaded(BaseProduct product) {
        // A null product is ignored, and no navigation happens.
        if (product != null) {
            gotoProductFragment(product, mSelectedFavorite);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The cast assumes the fragment's context is its host Activity.
        Tracking.getTracker().trackPageEvent((Activity) getContext(), getString(R.string.eos_ms_tickeos_tracking_view_favorite_list));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Observing with the view's lifecycle owner stops updates once the view is destroyed, so
        // onFavoriteListLoaded never touches mAdapter or the empty card from an old view.
        viewModel.getFavoriteList().observe(getViewLifecycleOwner(), this::onFavoriteListLoaded);

        getNavigationController().setHeadline(R.string.eos_ms_headline_favorites);
    }

    @Override
    public void setupNavigation() {
        // This screen shows neither the navigation bar nor its divider.
        getNavigationController().hide();
        getNavigationController().hideDivider();
    }

    public static void showDeleteFavoriteDialog(FavoriteListFragment fragment, BaseFavorite favorite, int position) {
        fragment.deleteFavorite(favorite, position);
    }

    public static void showRenameFavoriteDialog(FavoriteListFragment fragment, BaseFavorite favorite, int position) {
        fragment.renameFavorite(favorite, position);
    }

    /**
     * Removes the favorite at once with no confirmation dialog; the dialog and button arguments
     * are not read.
     */
    public static void onDeleteConfirmed(FavoriteListFragment fragment, BaseFavorite favorite, DialogInterface d, int x) {
        fragment.viewModel.removeFavorite(favorite);
    }
}
