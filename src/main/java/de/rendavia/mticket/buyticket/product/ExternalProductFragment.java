/*
 * Shows no content and only loads a product through ExternalProductViewModel. In onCreate, the
 * load starts from the ticket action's cart product identifier or, failing that, from a relation
 * in the arguments. A loaded product goes either to a parent ResultCallback, after which this
 * fragment removes itself, or into a new ProductFragment that is given the cart product as JSON. A
 * failure likewise goes to the callback, or to a dialog that leaves the screen once dismissed.
 */
package de.rendavia.mticket.buyticket.product;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.os.BundleCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import de.rendavia.mticket.BaseCartFragment;
import de.rendavia.mticket.common.GsonUtils;
import de.rendavia.mticket.di.product.MainComponentLocator;
import de.rendavia.mticket.dialog.CustomErrorDialog;
import de.rendavia.mticket.TickeosLibrary;
import de.rendavia.mticket.model.cartprice.CartProduct;
import de.rendavia.mticket.model.product.ExternalProductIdentifier;
import de.rendavia.mticket.model.product.BaseProduct;
import de.rendavia.mticket.model.ticket.action.TicketActionExternal;
import de.rendavia.mticket.viewmodels.MobileShopViewModelFactory;
import de.tickeos.mobile.android.R;

/**
 * Opens a product of a ticket action of another service (rebuy, favourite, personal top seller):
 * it loads the product and shows its product screen with the action's values, or, added to a
 * parent screen for a result, hands the product to that screen.
 */
public class ExternalProductFragment extends BaseCartFragment {

    /** The screen that added an ExternalProductFragment for a result. */
    public interface ResultCallback {
        /**
         * The tag is this fragment's own tag, so a parent that adds several of these can tell the
         * answers apart.
         */
        void onExternalProductLoaded(@Nullable String tag, @NonNull BaseProduct product);

        /**
         * The message is null when no identifier was given at all, and may also be null for a
         * failed load.
         */
        void onExternalProductError(@Nullable String errorMessage);
    }

    /**
     * Both keys are prefixed with the class name, so they cannot clash with the arguments copied
     * in by forParentCallback.
     */
    private static final String ARG_TICKET_ACTION = ExternalProductFragment.class.getName() + ".TICKET_ACTION";
    private static final String ARG_FOR_PARENT = ExternalProductFragment.class.getName() + ".FOR_PARENT";

    /**
     * Set by the inject call in onAttach, before onCreate builds the view model with it.
     */
    public MobileShopViewModelFactory viewModelFactoryProvider;

    public FavoriteManager.Factory favoriteManagerFactory;

    /** For a result to the parent fragment, which implements ResultCallback. */
    public static ExternalProductFragment forParentCallback(Bundle args) {
        // The caller's arguments are copied in and the flag is added. getResultCallback still
        // needs the parent to implement ResultCallback; otherwise results take the standalone
        // path.
        final ExternalProductFragment fragment = new ExternalProductFragment();
        fragment.initArguments().putAll(args);
        fragment.initArguments().putBoolean(ARG_FOR_PARENT, true);
        return fragment;
    }

    public void setTicketAction(TicketActionExternal ticketAction) {
        // Stored as a Parcelable in the arguments; getCartProduct reads it back from there each
        // time.
        initArguments().putParcelable(ARG_TICKET_ACTION, ticketAction);
    }

    @Nullable
    private CartProduct getCartProduct() {
        // Missing arguments, a missing action or an action without a cart product all give null.
        final TicketActionExternal action = getArguments() == null ? null
                : BundleCompat.getParcelable(getArguments(), ARG_TICKET_ACTION, TicketActionExternal.class);
        return action == null ? null : action.getCartProduct();
    }

    @Nullable
    private ResultCallback getResultCallback() {
        final Fragment parent = getParentFragment();
        // For example, a set flag with no parent fragment gives null, so onProductLoaded opens a
        // ProductFragment instead of calling back.
        return getArguments() != null && getArguments().getBoolean(ARG_FOR_PARENT) && parent instanceof ResultCallback
                ? (ResultCallback) parent : null;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Injection comes first so both fields are set before onCreate runs.
        MainComponentLocator.getMainComponent(context).inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both observers use the fragment itself as lifecycle owner because the view is only an
        // empty placeholder.
        final ExternalProductViewModel viewModel = new ViewModelProvider(this, viewModelFactoryProvider).get(ExternalProductViewModel.class);
        viewModel.getProduct().observe(this, result -> result.handleIfNotHandled(product -> {
            onProductLoaded(product);
            return kotlin.Unit.INSTANCE;
        }));
        viewModel.getError().observe(this, result -> result.handleIfNotHandled(error -> {
            onError(error.getMessage());
            return kotlin.Unit.INSTANCE;
        }));
        final CartProduct cartProduct = getCartProduct();
        final ExternalProductIdentifier relation = getArguments() == null ? null
                : BundleCompat.getParcelable(getArguments(), TickeosLibrary.DATA_RELATION_PRODUCT, ExternalProductIdentifier.class);
        // The load starts only on first creation. On recreation this path is skipped, and results
        // come only through the observers just registered.
        if (savedInstanceState == null) {
            // A cart product that carries an identifier takes precedence over a relation.
            if (cartProduct != null && cartProduct.getProductIdentifier() != null) {
                viewModel.loadProduct(cartProduct.getProductIdentifier());
            } else if (relation != null) {
                // the host app's relation (TickeosLibrary.showProduct with relation data)
                viewModel.loadProduct(relation.toProductIdentifier());
            } else {
                // With neither source, the error path runs at once from onCreate.
                onError(null);
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // An empty placeholder view.
        return new FrameLayout(requireContext());
    }

    private void onProductLoaded(BaseProduct product) {
        // This fragment removes itself through the parent's child fragment manager after handing
        // over the product.
        final ResultCallback callback = getResultCallback();
        if (callback != null) {
            callback.onExternalProductLoaded(getTag(), product);
            getParentFragmentManager().beginTransaction().remove(this).commit();
            return;
        }
        final CartProduct cartProduct = getCartProduct();
        // The cart product's guid is passed only when a ticket action supplied one.
        final ProductFragment productFragment = new ProductFragment(product.getProductIdentifier(),
                cartProduct != null ? cartProduct.getGuid() : null);
        if (cartProduct != null) {
            productFragment.initArguments().putString(ProductFragment.ARG_CART_PRODUCT, GsonUtils.getGson().toJson(cartProduct));
        }
        // popBackStackOrFinishActivity runs before the transaction that pushes the
        // ProductFragment.
        popBackStackOrFinishActivity();
        getEosFragmentManager().performFragmentTransaction(productFragment, "ProductFragment");
    }

    private void onError(@Nullable String message) {
        final ResultCallback callback = getResultCallback();
        if (callback != null) {
            callback.onExternalProductError(message);
            getParentFragmentManager().beginTransaction().remove(this).commit();
        } else if (getContext() != null) {
            // The screen is left only once the dialog is dismissed.
            CustomErrorDialog.build(requireContext(), R.string.eos_ms_tickeos_product_not_found)
                    .setOnDismissListener(dialog -> popBackStackOrFinishActivity())
                    .show();
        }
    }
}
