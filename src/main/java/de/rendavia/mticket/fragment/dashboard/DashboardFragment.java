/*
 * Builds and keeps current the dashboard screen: a ticket card, category and product rows,
 * customer-credit rows, personal top sellers and feature-dependent navigation entries. onCreate
 * gets a DashboardViewModel and starts ticket and manifest syncs. onCreateView inflates the layout
 * with most panels hidden, and onViewCreated observes view-model LiveData whose callbacks rebuild
 * those panels. Library listeners are added in onStart and removed in onStop, and the purchase
 * listener is paired across onAttach/onDetach; their callbacks chain a ticket sync into a
 * ticket-template download. Shared state is mCategoryTree, which decides whether credited products
 * are purchasable, plus the two sync flags read by the sync callbacks.
 */
package de.rendavia.mticket.fragment.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import javax.inject.Inject;

import de.rendavia.mticket.BaseFragment;
import de.rendavia.mticket.BaseMessageFragment;
import de.rendavia.mticket.TickeosActivity;
import de.rendavia.mticket.TickeosLibrary;
import de.rendavia.mticket.TickeosLibraryProductSyncEventListener;
import de.rendavia.mticket.TickeosLibraryPurchaseEventListener;
import de.rendavia.mticket.TickeosLibraryTicketDownloadEventListener;
import de.rendavia.mticket.TickeosLibraryTicketSyncEventListener2;
import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.buyticket.dashboard.AnonymousTicketCallback;
import de.rendavia.mticket.buyticket.dashboard.DashboardViewModel;
import de.rendavia.mticket.buyticket.dashboard.UnexpiredTicketsCallback;
import de.rendavia.mticket.buyticket.favorite.FavoriteListFragment;
import de.rendavia.mticket.buyticket.product.CreditClickedHandler;
import de.rendavia.mticket.buyticket.product.ExternalProductFragment;
import de.rendavia.mticket.buyticket.product.ProductClickedHandler;
import de.rendavia.mticket.buyticket.product.ProductFragment;
import de.rendavia.mticket.buyticket.productlist.ProductListLoadedCallback;
import de.rendavia.mticket.buyticket.productvoucher.ProductVoucherFragment;
import de.rendavia.mticket.common.FormatUtils;
import de.rendavia.mticket.common.GsonUtils;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.common.ServerTimeOffsetChangedListener;
import de.rendavia.mticket.common.ServiceUtils;
import de.rendavia.mticket.di.product.MainComponentLocator;
import de.rendavia.mticket.dialog.CustomErrorDialog;
import de.rendavia.mticket.dialog.CustomInfoDialog;
import de.rendavia.mticket.dialog.CustomProgressDialog;
import de.rendavia.mticket.fragment.receipt.ReceiptFragment;
import de.rendavia.mticket.fragment.ticketlist.TicketListTabId;
import de.rendavia.mticket.fragment.ticketlist.TicketRowHelper;
import de.rendavia.mticket.fragment.ticketlist.TicketViewHolderCallback;
import de.rendavia.mticket.fragment.ticketlist.TripRowHelper;
import de.rendavia.mticket.fragment.trip.TripFragment;
import de.rendavia.mticket.fragment.web.purchase.BrowserPurchaseFragment;
import de.rendavia.mticket.helper.EosViewUtils;
import de.rendavia.mticket.helper.StringUtils;
import de.rendavia.mticket.internal.TickeosLibraryInternal;
import de.rendavia.mticket.model.credit.CreditInfo;
import de.rendavia.mticket.model.product.BaseFavorite;
import de.rendavia.mticket.model.product.BasePersonalTopSeller;
import de.rendavia.mticket.model.product.BaseProduct;
import de.rendavia.mticket.model.product.category_tree.CategoryTreeHelper;
import de.rendavia.mticket.model.product.category_tree.CategoryTreeNode;
import de.rendavia.mticket.model.product.category_tree.ProductTreeNode;
import de.rendavia.mticket.model.product.category_tree.TreeNode;
import de.rendavia.mticket.model.product.category_tree.app_models.Category;
import de.rendavia.mticket.model.ticket.BaseTicketMeta;
import de.rendavia.mticket.model.ticket.action.TicketActionExternal;
import de.rendavia.mticket.model.trip.Trip;
import de.rendavia.mticket.request.HttpResponseStatus;
import de.rendavia.mticket.services.sync.tickets.TicketSyncWorker;
import de.rendavia.mticket.session.MobileShopSession;
import de.rendavia.mticket.shortcut.ApplicationShortcutHandler;
import de.rendavia.mticket.ticket.ClaimTicketCallback;
import de.rendavia.mticket.ticket.TicketNotifier;
import de.rendavia.mticket.tracking.Tracking;
import de.rendavia.mticket.viewmodels.MobileShopViewModelFactory;
import de.rendavia.mticket.xixo.XiXoAccessor;
import de.tickeos.mobile.android.R;

import eos.uptrade.ui_components.EosUiButton;
import eos.uptrade.ui_components.EosUiEmptyCard;
import eos.uptrade.ui_components.EosUiListItem;
import eos.uptrade.ui_components.EosUiMessageBox;
import eos.uptrade.ui_components.EosUiTicket;

import app.core.Pair3;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance serves as the receiver for library sync, download and purchase events, view-model
 * callbacks and its own click listener, so every registration made in a lifecycle method has a
 * matching removal in its counterpart.
 */
public class DashboardFragment extends BaseMessageFragment implements TickeosLibraryTicketSyncEventListener2,
        TickeosLibraryTicketDownloadEventListener, TickeosLibraryProductSyncEventListener,
        TickeosLibraryPurchaseEventListener, ProductListLoadedCallback, SwipeRefreshLayout.OnRefreshListener,
        AnonymousTicketCallback, UnexpiredTicketsCallback, TicketViewHolderCallback, ClaimTicketCallback,
        View.OnClickListener, ServerTimeOffsetChangedListener {
    public static final String TAG = "DashboardFragment";
    /**
     * Request code under which this fragment becomes the target of the BrowserPurchaseFragment
     * opened from the web-view products item in onClick.
     */
    private static final int REQUEST_BROWSER_PURCHASE = 7777;
    /**
     * onUnexpiredTicketsLoaded shows the all-valid-tickets button only when more tickets exist
     * than this limit; with 1, two unexpired tickets show it while one or zero hide it, matching
     * the single ticket card.
     */
    private static final int TICKET_LIMIT = 1;
    /**
     * Last category tree emitted by the view model, or null before the first emission. While it is
     * null, onCreditsLoaded treats a found credit product as purchasable, but onCreditClick passes
     * isProductInCatalog as false.
     */
    @Nullable
    private List<TreeNode> mCategoryTree;

    /**
     * Injected in onAttach. The sync methods read it to decide whether the user may have tickets
     * to sync.
     */
    @Inject
    MobileShopSession mobileShopSession;

    /**
     * Injected in onAttach, which runs before onCreate, so it is set when onCreate builds the view
     * model with it.
     */
    @Inject
    public MobileShopViewModelFactory viewModelFactoryProvider;

    /**
     * Scoped to this fragment through ViewModelProvider(this, ...) and created in onCreate, so
     * onStart and onViewCreated can use it.
     */
    private DashboardViewModel viewModel;
    /**
     * Holds the dialog shown by onClaiming. onClaimed or onStop dismisses it, whichever runs first
     * while it is showing.
     */
    private AlertDialog mProgressDialog;

    private LinearLayout mCreditsPanel;
    private EosUiMessageBox mEmptyProductListWarningText;
    private EosUiButton mAllValidTicketsButton;
    private EosUiButton mJourneyPlannerButton;
    private EosUiButton mButtonProductVoucher;
    private LinearLayout mAllProductsPanel;
    private EosUiTicket ticketView;
    private EosUiListItem mWebviewProductsListItem;
    private EosUiEmptyCard mValidTicketsPanelBackground;
    private TextView mCreditsHeadline;
    private LinearLayout mPersonalTopSellerPanel;
    private TextView mTopSellerHeadline;
    private LinearLayout mScreenNavigationPanel;
    private EosUiListItem mFavouritesPanel;
    private EosUiListItem mXiXoPanel;
    private EosUiListItem mBestPricePanel;
    /**
     * is true if a TicketMeta is available without account
     */
    private boolean mHasAnonymousTickets = false;
    /**
     * if true, a failed ticket sync shows an error dialog; set back to false in
     * {@link #onTicketSyncFinished(boolean)}
     */
    private boolean mSyncAfterPurchaseInterrupted;
    /**
     * When true, onResume starts a forced ticket sync with progress. onTicketSyncFinished resets
     * it to false.
     */
    private boolean mNeedsSyncAfterWebViewPurchase;

    private SwipeRefreshLayout mSwipeToRefreshLayout;
    /**
     * Kept so onResume can scroll the dashboard back to the top each time the screen returns.
     */
    private ScrollView mScrollView;
    /**
     * Static so it can serve as a method-reference observer of the view model's error stream. Only
     * the throwable's toString is logged, without a stack trace.
     */
    public static void logError(Throwable error) {
        LogCat.e(TAG, error.toString());
    }

    /**
     * Dispatches each tree node by its runtime type and skips nodes of any other TreeNode subtype.
     * Rows are appended in list order to rootLayout, so callers must clear the layout first to
     * avoid duplicates.
     */
    private void buildRowButtons(@NonNull final Context context, ViewGroup rootLayout, List<TreeNode> rowItemList) {
        for (TreeNode rowItem : rowItemList) {
            if (rowItem instanceof CategoryTreeNode) {
                createCategoryRow(context, rootLayout, (CategoryTreeNode) rowItem);
            } else if (rowItem instanceof ProductTreeNode) {
                createProductRow(context, rootLayout, (ProductTreeNode) rowItem);
            }
        }
    }


    /**
     * Creates a row item for given category.
     *
     * @param context
     * @param rootLayout
     * @param categoryTreeNode
     */
    private void createCategoryRow(@NonNull final Context context, ViewGroup rootLayout, CategoryTreeNode categoryTreeNode) {
        // Builds a list item that opens the product list for this category; the row is appended to
        // rootLayout.
        final Category category = categoryTreeNode.getCategory();

        // The style attribute picks the icon-image variant. A generated id gives every dynamically
        // added row a distinct id.
        EosUiListItem listItem = new EosUiListItem(context, null, R.attr.eosUiListItemIconImageStyle);
        listItem.setId(View.generateViewId());
        // The left icon view can be absent depending on the style, hence the null check before
        // setting the ticket icon.
        if (listItem.getLeftIconView() != null) {
            listItem.getLeftIconView().setIconDrawableRes(R.drawable.eos_ui_ic_ticket);
        }
        // The subtitle is only set for a non-empty description, so rows without one keep the
        // item's default subtitle.
        if (category.getDescription() != null && !category.getDescription().isEmpty()) {
            listItem.setSubtitleText(category.getDescription());
        }
        listItem.setHeadlineText(category.getName());
        // On click, the tap is tracked and a bundle holding the list-screen action and the
        // category serialized to JSON with Gson goes to TickeosLibraryInternal.forwardToFragment.
        // These key strings are how the receiving side finds the values.
        listItem.setOnClickListener(v -> {
            Tracking.getTracker().trackListItemEvent(
                    getString(R.string.eos_ms_tickeos_tracking_dashboard_listitem_category),
                    null
            );
            Bundle bundle = new Bundle();

            bundle.putSerializable("de.rendavia.mticket.TickeosLibrary.ACTION",
                    TickeosLibrary.LibraryAction.SHOW_PRODCUT_LIST_SCREEN);
            bundle.putString("de.rendavia.mticket.TickeosLibrary.PRODUCT_CATEGORY", GsonUtils.getGson().toJson(category));

            TickeosActivity activity = (TickeosActivity) getActivity();
            TickeosLibraryInternal.forwardToFragment(activity, bundle, false);
        });

        rootLayout.addView(listItem);
    }

    /**
     * Creates a row item for given product.
     *
     * @param context
     * @param rootLayout
     * @param productTreeNode
     */
    @SuppressWarnings("deprecation")
    private void createProductRow(@NonNull final Context context, ViewGroup rootLayout, final ProductTreeNode productTreeNode) {
        // Builds a product list item whose subtitle and optional starting-price label come from
        // the product; clicks go through handleProductRowClick.
        BaseProduct baseProduct = productTreeNode.getBaseProduct();
        EosUiListItem listItem = new EosUiListItem(context, null, R.attr.eosUiListItemIconLabelStyle);
        listItem.setId(View.generateViewId());
        if (listItem.getLeftIconView() != null) {
            listItem.getLeftIconView().setIconDrawableRes(R.drawable.eos_ui_ic_ticket);
        }
        listItem.setHeadlineText(baseProduct.getTicketName());

        // An HTML description takes precedence and is rendered with the legacy HTML mode.
        // Otherwise the plain description is used, or an empty string when it is null or empty, so
        // the subtitle is never null.
        CharSequence subtitle;
        if (baseProduct.getTicketDescriptionHtml() != null && !baseProduct.getTicketDescriptionHtml().isEmpty()) {
            subtitle = HtmlCompat.fromHtml(baseProduct.getTicketDescriptionHtml(), HtmlCompat.FROM_HTML_MODE_LEGACY);
        } else {
            subtitle = baseProduct.getTicketDescription() == null || baseProduct.getTicketDescription().isEmpty() ? ""
                    : baseProduct.getTicketDescription();
        }
        listItem.setSubtitleText(subtitle);

        // The label appears only when the backend offers starting prices and both price and
        // currency are present. It is the prefix string concatenated directly with the formatted
        // price, with no separator added here.
        if (BackendManager.getActiveBackend().hasFeatureProductListStartingPrice()) {
            if (baseProduct.getStartingPrice() != null && baseProduct.getCurrency() != null) {
                String startingPrice = FormatUtils.formatPrice(baseProduct.getStartingPrice(), baseProduct.getCurrency());
                startingPrice = getString(R.string.eos_ms_tickeos_product_price_starting) + startingPrice;
                listItem.setLabel(startingPrice);
            }
        }
        listItem.setOnClickListener(view -> handleProductRowClick(productTreeNode, view));

        rootLayout.addView(listItem);
    }

    /**
     * Replaces the main fragment container with a TripFragment built from its class, passing the
     * trip's database id under the key the trip screen reads. Adding the transaction to the back
     * stack makes back navigation return to the dashboard. This method is the trip-row click
     * callback given to TripRowHelper.
     */
    private void goToTripFragment(long tripDatabaseId) {
        Bundle args = new Bundle();
        args.putLong("TRIP_DATABASE_ID_KEY", tripDatabaseId);

        FragmentManager fm = requireActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.tickeos_fragment_container, TripFragment.class, args, "TRIP_FRAGMENT_TAG");
        transaction.addToBackStack("TRIP_FRAGMENT_TAG"); // name can be null
        transaction.commit();
    }

    /**
     * The navigation panel is shared with the XiXo and best-price entries, so it is hidden only
     * when neither of those is enabled. The favourites entry itself is always hidden.
     */
    private void hideFavoritesLayoutBlock() {
        if (!XiXoAccessor.INSTANCE.isXiXoEnabled() && !XiXoAccessor.INSTANCE.isBestPriceEnabled()) {
            mScreenNavigationPanel.setVisibility(View.GONE);
        }
        mFavouritesPanel.setVisibility(View.GONE);
    }

    /**
     * Lets the dashboard show without a logged-in account.
     */
    @Override
    public boolean isAuthenticationRequired() {
        return false;
    }

    /**
     * Type key that BaseMessageFragment uses to pick the inline messages for this screen.
     */
    @Override
    public String getInlineMessageType() {
        return "inline_dashboard";
    }

    /**
     * Sets the headline and resets the elevation before hiding the navigation controller.
     */
    @Override
    public void setupNavigation() {
        getNavigationController().setHeadline(R.string.eos_ms_headline_dashboard);
        getNavigationController().resetActionBarElevation();
        getNavigationController().hide();
    }

    @Override
    public void setLoading() {
    }

    /** A product row's click (ClickListener2, kind 0). */
    public static void onProductRowClick(DashboardFragment fragment, ProductTreeNode productTreeNode, View view) {
        fragment.handleProductRowClick(productTreeNode, view);
    }

    /**
     * Does nothing once the fragment is detached, because getActivity is then null. Otherwise
     * ProductClickedHandler decides where the product leads and receives the dashboard tracking
     * label.
     */
    private void handleProductRowClick(ProductTreeNode productTreeNode, View view) {
        TickeosActivity activity = (TickeosActivity) getActivity();
        if (activity != null) {
            ProductClickedHandler.onProductClicked(productTreeNode, activity,
                    getString(R.string.eos_ms_tickeos_tracking_dashboard_listitem_product));
        }
    }


    /**
     * Adapts the click-listener signature to onCreditClick; the view is not used.
     */
    private void handleCreditItemClick(BaseProduct baseProduct, View view) {
        onCreditClick(baseProduct);
    }

    /**
     * Clears the post-purchase flag so later sync failures no longer raise this dialog, then
     * closes it.
     */
    private void dismissSyncFailedDialog(DialogInterface dialogInterface, int which) {
        mSyncAfterPurchaseInterrupted = false;
        dialogInterface.dismiss();
    }

    private void handleTopSellerClick(BasePersonalTopSeller basePersonalTopSeller, View view) {
        onPersonalTopSellerClick(basePersonalTopSeller);
    }

    /**
     * Tracks the button, then opens the ticket list on the tab for valid tickets.
     */
    private void handleValidTicketsClick(View view) {
        Tracking.getTracker().trackButtonEvent(getString(R.string.eos_ms_tickeos_tracking_dashboard_button_valid));
        TickeosLibrary.showTicketListScreen(getActivity(), TicketListTabId.VALID);
    }

    /**
     * Mirrors the view model's loading stream into the pull-to-refresh spinner; within this class,
     * the spinner state is set only here.
     */
    private void handleLoadingChanged(Boolean it) {
        mSwipeToRefreshLayout.setRefreshing(it);
    }

    /**
     * Hands the link from a string resource to whichever app handles ACTION_VIEW for that URI.
     */
    private void openDashboardLink(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(getString(R.string.eos_ms_tickeos_dashboard_link)));
        startActivity(intent);
    }

    private void handleBestPriceClick(View view) {
        Tracking.getTracker().trackButtonEvent(getString(R.string.eos_ms_tickeos_tracking_dashboard_button_best_price));
        XiXoAccessor.INSTANCE.startBestPriceDashboard(requireContext(), null);
    }

    /**
     * Tracks the tap and pushes the favourites list through the activity's EOS fragment manager.
     */
    private void handleFavoritesClick(View view) {
        Tracking.getTracker().trackButtonEvent(getString(R.string.eos_ms_tickeos_tracking_dashboard_button_favourites));
        mActivity.getEosFragmentManager().performFragmentTransaction(new FavoriteListFragment(), "FavoriteListFragment");
    }

    /**
     * Fetches the journey-planner intent again at click time. showJourneyPlannerButton attaches
     * this listener only when the intent was non-null.
     */
    private void handleJourneyPlannerClick(View view) {
        TickeosActivity activity = (TickeosActivity) getActivity();
        Intent journeyPlannerIntent = TickeosLibraryInternal.getJourneyPlannerIntent();
        TickeosLibraryInternal.startJourneyPlannerActivity(activity, journeyPlannerIntent);
    }

    /**
     * The "origin" argument with value "direct" tells the voucher screen it was opened from the
     * dashboard button.
     */
    private void handleProductVoucherClick(View view) {
        BaseFragment productVoucherFragment = new ProductVoucherFragment();
        productVoucherFragment.initArguments().putString("origin", "direct");

        mActivity.getEosFragmentManager().performFragmentTransaction(productVoucherFragment, "ProductVoucherFragment");
    }

    private void handleXiXoClick(View view) {
        Tracking.getTracker().trackButtonEvent(getString(R.string.eos_ms_tickeos_tracking_dashboard_button_xixo));
        XiXoAccessor.INSTANCE.startXiXoDashboard(requireContext());
    }


    /**
     * Invoked when a credit item is clicked.
     *
     * @param baseProduct
     */
    private void onCreditClick(BaseProduct baseProduct) {
        boolean isProductInCatalog = false;
        if (baseProduct != null) {
            if (mCategoryTree != null) {
                isProductInCatalog = CategoryTreeHelper.hasProduct(mCategoryTree, baseProduct.getProductIdentifier());
            }
        }
        CreditClickedHandler.onCreditClicked(isProductInCatalog, baseProduct, (TickeosActivity) getActivity());
    }

    /**
     * Invoked when a listitem within top seller dashboard panel is clicked.
     *
     * @param personalTopSeller
     */
    private void onPersonalTopSellerClick(BasePersonalTopSeller personalTopSeller) {
        Tracking.getTracker().trackListItemEvent(
                getString(R.string.eos_ms_tickeos_tracking_dashboard_listitem_personal_topseller),
                null);

        if (personalTopSeller.getTicketAction().getAction().equals("PRODUCT_TICKEOS_PERSONAL_TOPSELLER")) {
            personalTopSeller.getTicketAction().setOrigin("personal_topseller");
            ProductFragment productFragment = new ProductFragment(personalTopSeller);
            showProductFragment(productFragment);
        } else if (personalTopSeller.getTicketAction().getAction()
                .equals("PRODUCT_EXTERNAL_PERSONAL_TOPSELLER")) {
            personalTopSeller.getTicketAction().setOrigin("personal_topseller");
            ExternalProductFragment externalProductFragment = new ExternalProductFragment();
            // The cast relies on the external-top-seller action string meaning the action object
            // is a TicketActionExternal.
            externalProductFragment.setTicketAction((TicketActionExternal) personalTopSeller.getTicketAction());
            showExternalProductFragment(externalProductFragment);
        }
    }

    private void refreshTicketViews(Pair3<List<BaseTicketMeta>, List<Trip>> it) {
        updateTicketViews(it);
    }

    /**
     * When the backend lacks the feature, the panel keeps whatever visibility the layout gives it
     * and gets no click listener.
     */
    private void setDashboardLinkPanel(CardView linkPanel) {
        if (BackendManager.getActiveBackend().hasFeatureDashboardLink()) {
            linkPanel.setVisibility(View.VISIBLE);
            linkPanel.setOnClickListener(this::openDashboardLink);
        }
    }

    /**
     * Builds "headline: text" and makes the headline plus its colon bold. For a headline of 11
     * characters, the span covers indices 0 to 12, so the bold run ends after the colon and the
     * space stays regular. The result is written into the message box's inner text view.
     */
    private void setEmptyWarningText() {
        String headline = getString(R.string.eos_ms_tickeos_dashboard_no_products_headline);
        SpannableString productEmptyText = new SpannableString(
                headline + ":" +
                        " " + getString(R.string.eos_ms_tickeos_dashboard_no_products_text));
        productEmptyText.setSpan(
                new StyleSpan(Typeface.BOLD),
                0,
                headline.length() + 1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mEmptyProductListWarningText
                .<TextView>findViewById(R.id.eos_ui_messagebox_text)
                .setText(productEmptyText);
    }

    /**
     * Resolves the theme's primary colour attribute, following references. typedValue.data holds
     * the colour when the attribute resolves to a colour value. Nothing happens while detached.
     */
    @SuppressWarnings("deprecation")
    private void setLoadingIndicatorColor() {
        if (getContext() != null) {
            TypedValue typedValue = new TypedValue();
            getContext().getTheme().resolveAttribute(R.attr.eosUiColorPrimary, typedValue, true);
            int color = typedValue.data;
            mSwipeToRefreshLayout.setColorSchemeColors(color);
        }
    }

    /**
     * The provider is tied to the view lifecycle: it is active from STARTED and removed when the
     * view lifecycle falls below that. Returning true marks every menu selection as handled by
     * this provider.
     */
    private void setMenuItems() {
        requireActivity().addMenuProvider(new MenuProvider() {
            @Override
            public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
                menuInflater.inflate(R.menu.eos_ms_product_cart, menu);
            }

            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
                return true;
            }
        }, getViewLifecycleOwner(), Lifecycle.State.STARTED);
    }

    /**
     * Like the other show methods below, this only makes entries visible and never hides them. An
     * entry revealed once stays visible until the view is recreated.
     */
    private void showBestPriceLayoutBlock() {
        if (XiXoAccessor.INSTANCE.isBestPriceEnabled()) {
            mScreenNavigationPanel.setVisibility(View.VISIBLE);
            mBestPricePanel.setVisibility(View.VISIBLE);
            mBestPricePanel.setOnClickListener(this::handleBestPriceClick);
        }
    }

    private void showFavoritesLayoutBlock() {
        mScreenNavigationPanel.setVisibility(View.VISIBLE);
        mFavouritesPanel.setVisibility(View.VISIBLE);
        mFavouritesPanel.setOnClickListener(this::handleFavoritesClick);
    }

    /**
     * The button needs both the backend feature and a non-null journey-planner intent.
     */
    private void showJourneyPlannerButton() {
        Intent journeyPlannerIntent = TickeosLibraryInternal.getJourneyPlannerIntent();
        if (BackendManager.getActiveBackend().hasFeatureJourneyPlannerButtonOnDashboard()
                && journeyPlannerIntent != null) {
            mJourneyPlannerButton.setVisibility(View.VISIBLE);
            mJourneyPlannerButton.setOnClickListener(this::handleJourneyPlannerClick);
        }
    }

    private void showProductVoucherButton() {
        if (BackendManager.getActiveBackend().hasFeatureProductVoucher()) {
            mButtonProductVoucher.setVisibility(View.VISIBLE);
            mButtonProductVoucher.setOnClickListener(this::handleProductVoucherClick);
        }
    }

    /**
     * Only the visibility is switched here; its click listener was already set in onCreateView.
     */
    private void showWebviewProductListLayoutBlock() {
        if (BackendManager.getActiveBackend().usesWebViewProductList()) {
            mWebviewProductsListItem.setVisibility(View.VISIBLE);
        }
    }

    private void showXiXoLayoutBlock() {
        if (XiXoAccessor.INSTANCE.isXiXoEnabled()) {
            mScreenNavigationPanel.setVisibility(View.VISIBLE);
            mXiXoPanel.setVisibility(View.VISIBLE);
            mXiXoPanel.setOnClickListener(this::handleXiXoClick);
        }
    }

    /**
     * Starts the manifest sync.
     */
    private void startManifestSync() {
        TickeosLibraryInternal.syncManifest(getActivity(), false, true);
    }

    /**
     * Starts the ticket download service.
     */
    private void startTicketDownloadService() {
        if (getActivity() != null && !TicketSyncWorker.Companion.isRunning(getActivity())) {
            TickeosLibraryInternal.downloadTicketTemplates(getActivity());
        }
    }

    /**
     * starts the ticket sync Service
     */
    private void startTicketSyncService(boolean forceSync, boolean showProgress) {
        if (getContext() == null) {
            return;
        }
        if (mHasAnonymousTickets || mobileShopSession.isRegisteredAndAuthenticated()) {
            TickeosLibraryInternal.syncTickets(getActivity(), forceSync, false, showProgress);
        }
    }

    /**
     * Backends with a web-view product list hide the empty warning and build no rows. All other
     * backends rebuild the native product panel.
     */
    private void updateProductViews(List<TreeNode> productList) {
        if (getActivity() == null) {
            return;
        }

        if (BackendManager.getActiveBackend().usesWebViewProductList()) {
            if (mEmptyProductListWarningText != null) {
                mEmptyProductListWarningText.setVisibility(View.GONE);
            }
        } else {
            if (getContext() != null) {
                updateProductsPanel(getContext(), productList);
            }
        }
    }

    /**
     * An empty list shows the warning but leaves the product panel's current visibility and rows
     * untouched. A non-empty list clears the panel before rebuilding so repeated emissions do not
     * stack rows.
     */
    private void updateProductsPanel(@NonNull Context context, List<TreeNode> productList) {
        if (productList.isEmpty()) {
            mEmptyProductListWarningText.setVisibility(View.VISIBLE);
        } else {
            mAllProductsPanel.setVisibility(View.VISIBLE);
            mEmptyProductListWarningText.setVisibility(View.GONE);

            // Clear product list view
            mAllProductsPanel.removeAllViews();

            // Build category/product rows
            buildRowButtons(context, mAllProductsPanel, productList);
        }
    }

    /**
     * An empty ticket list shows the placeholder card instead of the ticket view. Otherwise the
     * card shows a trip when one matches and the first ticket meta when none does.
     */
    private void updateTicketViews(Pair3<List<BaseTicketMeta>, List<Trip>> ticketsAndTrips) {
        List<BaseTicketMeta> ticketMetaList = ticketsAndTrips.first;
        List<Trip> tripList = ticketsAndTrips.second;

        if (ticketMetaList.isEmpty()) {
            ticketView.setVisibility(View.GONE);
            mValidTicketsPanelBackground.setVisibility(View.VISIBLE);
        } else {
            mValidTicketsPanelBackground.setVisibility(View.GONE);
            ticketView.setVisibility(View.VISIBLE);

            // Scans every trip against every ticket meta and keeps the last trip in list order
            // whose ticket list contains any meta's purchase id. Example: with trips [T1, T2], if
            // only T1 lists a purchase id, T1 is shown; if both do, T2 is shown.
            Trip newestTrip = null;

            if (!tripList.isEmpty()) {
                for (Trip trip : tripList) {
                    for (BaseTicketMeta ticketMeta : ticketMetaList) {
                        if (trip.getTickets().contains(ticketMeta.getPurchaseId())) {
                            newestTrip = trip;
                        }
                    }
                }
            }

            if (newestTrip != null) {
                TripRowHelper.updateViewHolder(
                        getContext(),
                        ticketView,
                        newestTrip,
                        getString(R.string.eos_ms_tickeos_tracking_dashboard_listitem_ticket),
                        this::goToTripFragment);

            } else {
                // This fragment fills both trailing callback parameters; it implements both
                // TicketViewHolderCallback and ClaimTicketCallback, so a claim from the card
                // reports back through onClaiming and onClaimed.
                TicketRowHelper.updateViewHolder(
                        getContext(), ticketView,
                        ticketMetaList.get(0),
                        getString(R.string.eos_ms_tickeos_tracking_dashboard_listitem_ticket),
                        this,
                        this);
            }
        }

    }

    @Override
    public void onAllTicketDownloadsFinished() {
    }

    /**
     * Injection runs before super.onAttach and before onCreate, which needs the view-model
     * factory. Adding the purchase listener under the ticket-sync-2 flag is matched by the same
     * check in onDetach.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        MainComponentLocator.getMainComponent(context).inject(this);

        if (BackendManager.getActiveBackend().hasFeatureTicketSync2()) {
            TickeosLibraryInternal.addPurchaseEventListener(this);
        }
        super.onAttach(context);
    }

    /**
     * Only stores the tree. Credit rows already built keep the purchasability that was decided
     * with the previous value.
     */
    public void onCategoryLoadedFromSharedPrefs(List<TreeNode> catTree) {
        //Save category tree for the product lookups of the credit items
        this.mCategoryTree = catTree;
    }

    /**
     * Acts only while the fragment is resumed. A cause takes precedence over a message, and when
     * both are null the progress dialog is just dismissed.
     */
    @Override
    public void onClaimed(@Nullable String message, @Nullable String cause) {
        if (isResumed()) {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }

            if (cause != null) {
                CustomErrorDialog.build(requireContext(), cause)
                        .show();
            } else if (message != null) {
                CustomInfoDialog.build(requireContext(), message)
                        .setTitle(R.string.eos_ms_tickeos_dialog_transfer_ticket_result_title)
                        .show();
            }
        }
    }

    /**
     * No dialog is created unless the fragment is resumed; the new dialog's reference replaces
     * mProgressDialog.
     */
    @Override
    public void onClaiming() {
        if (isResumed()) {
            mProgressDialog = CustomProgressDialog.INSTANCE.build(requireContext(), getString(R.string.eos_ms_tickeos_dialog_transfer_ticket_running_message))
                    .create();
            mProgressDialog.show();
        }
    }

    /**
     * Shared listener for the history button and the web-view products item; each id is checked
     * separately. The browser screen gets its URL from the active backend and this fragment as its
     * target with REQUEST_BROWSER_PURCHASE.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.history_button) {
            Tracking.getTracker().trackButtonEvent(getString(R.string.eos_ms_tickeos_tracking_dashboard_button_expired));
            TickeosLibrary.showTicketListScreen(getActivity(), TicketListTabId.EXPIRED);
        }

        if (v.getId() == R.id.webview_products_button) {
            String url = BackendManager.getActiveBackend().getWebViewProductListUrl(getContext());
            String headline = getString(R.string.eos_ms_headline_product);
            Fragment browserPurchaseFragment = new BrowserPurchaseFragment(url, headline);
            browserPurchaseFragment.setTargetFragment(this, REQUEST_BROWSER_PURCHASE);
            mActivity.getEosFragmentManager()
                    .performFragmentTransaction(browserPurchaseFragment, "BrowserPurchaseFragment");
        }
    }

    /**
     * The view model must exist before anything else uses it. These syncs start once per fragment
     * creation, not on each view recreation: a forced ticket sync without progress, then a
     * manifest sync.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this, viewModelFactoryProvider).get(DashboardViewModel.class);
        startTicketSyncService(true, false);
        startManifestSync();
    }

    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.eos_ms_fragment_dashboard, container, false);
        ticketView = view.findViewById(R.id.ticket);
        mValidTicketsPanelBackground = view.findViewById(R.id.tickeos_no_valid_ticket_placeholder);
        mAllValidTicketsButton = view.findViewById(R.id.tickeos_show_ticketlist);
        // Stays hidden until onUnexpiredTicketsLoaded finds more tickets than TICKET_LIMIT.
        mAllValidTicketsButton.setVisibility(View.GONE);
        mCreditsPanel = view.findViewById(R.id.credits_panel);
        mCreditsPanel.setVisibility(View.GONE);
        mCreditsHeadline = view.findViewById(R.id.credits_headline);
        mCreditsHeadline.setVisibility(View.GONE);
        mPersonalTopSellerPanel = view.findViewById(R.id.personal_top_seller_panel);
        mPersonalTopSellerPanel.setVisibility(View.GONE);
        mTopSellerHeadline = view.findViewById(R.id.top_seller_headline);
        mTopSellerHeadline.setVisibility(View.GONE);
        mAllProductsPanel = view.findViewById(R.id.all_products_panel);
        mAllProductsPanel.setVisibility(View.GONE);
        EosUiButton historyButton = view.findViewById(R.id.history_button);
        historyButton.setText(getString(R.string.eos_ms_tickeos_dashboard_show_expired_tickets));
        historyButton.setOnClickListener(this);

        mEmptyProductListWarningText = view.findViewById(R.id.empty_product_list);
        // The text is prepared up front, so later callbacks only need to toggle visibility.
        setEmptyWarningText();
        mEmptyProductListWarningText.setVisibility(View.GONE);

        mWebviewProductsListItem = view.findViewById(R.id.webview_products_button);
        mWebviewProductsListItem.setOnClickListener(this);
        mScreenNavigationPanel = view.findViewById(R.id.screenNavigationPanel);
        mScreenNavigationPanel.setVisibility(View.GONE);
        mXiXoPanel = view.findViewById(R.id.xixo_panel);
        mXiXoPanel.setVisibility(View.GONE);
        mBestPricePanel = view.findViewById(R.id.xixo_bestprice_panel);
        mBestPricePanel.setVisibility(View.GONE);
        mFavouritesPanel = view.findViewById(R.id.favourites_panel);
        mFavouritesPanel.setVisibility(View.GONE);

        mButtonProductVoucher = view.findViewById(R.id.tickeos_dashboard_voucher_button);
        mButtonProductVoucher.setVisibility(View.GONE);
        mJourneyPlannerButton = view.findViewById(R.id.tickeos_dashboard_journey_planner_button);
        mJourneyPlannerButton.setVisibility(View.GONE);
        mSwipeToRefreshLayout = view.findViewById(R.id.dashboard_pull_to_refresh_layout);
        mSwipeToRefreshLayout.setOnRefreshListener(this);
        // The spinner colour is also set from the theme in setLoadingIndicatorColor at the end of
        // this method.
        mSwipeToRefreshLayout.setColorSchemeColors(EosViewUtils.getThemeColor(getContext(),
                R.attr.eosUiColorPrimary));
        mScrollView = view.findViewById(R.id.dashboard_scrollview);
        CardView dashboardLinkPanel = view.findViewById(R.id.dashboard_link_panel);
        setDashboardLinkPanel(dashboardLinkPanel);

        setLoadingIndicatorColor();
        return view;
    }

    /**
     * first holds the credit infos and second the products they may refer to. With the feature
     * off, nothing is touched. If either list is empty, both panel and headline are hidden.
     */
    public void onCreditsLoaded(@NonNull Pair3<List<CreditInfo>, List<BaseProduct>> it) {
        if (!BackendManager.getActiveBackend().hasFeatureCustomerCredit()) {
            return;
        }

        if (it.first.isEmpty() ||
                it.second.isEmpty()) {
            mCreditsPanel.setVisibility(View.GONE);
            mCreditsHeadline.setVisibility(View.GONE);
            return;
        }

        // Clear credits panel layout
        mCreditsPanel.removeAllViews();
        mCreditsHeadline.setText(getString(R.string.eos_ms_tickeos_option_customer_credit_text));

        // When detached, the method returns after the panel has been cleared, leaving its
        // visibility unchanged.
        if (getContext() == null) {
            return;
        }

        // Compute buttons
        for (int i = 0; i < it.first.size(); i++) {
            CreditInfo creditInfo = it.first.get(i);

            // Search the BaseProduct matching the credit
            BaseProduct creditProduct = null;
            // The last product with an equal identifier wins. A credit without a product
            // identifier matches none, because equals(null) is false.
            for (BaseProduct product : it.second) {
                if (product.getProductIdentifier().equals(creditInfo.getProductIdentifier())) {
                    creditProduct = product;
                }
            }
            // Effectively final copy so the click lambdas below can capture it.
            BaseProduct fCreditProduct = creditProduct;

            EosUiListItem listItem = new EosUiListItem(getContext(), null, R.attr.eosUiListItemIconLabelStyle);
            listItem.setId(View.generateViewId());
            listItem.setHeadlineText(creditInfo.getName());
            listItem.setLabel(creditInfo.getCreditText());
            if (listItem.getLeftIconView() != null) {
                listItem.getLeftIconView().setIconDrawableRes(R.drawable.eos_ui_ic_credits);
            }

            // Set subtitle
            CharSequence subTitle = creditInfo.getDescription();
            // A credit without a product identifier gets no click listener and keeps its plain
            // description as subtitle.
            if (creditInfo.getProductIdentifier() != null) {
                // Prepare text for items which are not purchasable (with info text)
                if (creditProduct != null && (mCategoryTree == null || CategoryTreeHelper.hasProduct(
                        mCategoryTree, creditProduct.getProductIdentifier()))) {
                    // Product is purchasable from this app
                    listItem.setOnClickListener(v -> handleCreditItemClick(fCreditProduct, v));
                } else {
                    // Credited product is not available or cannot be purchased from this app
                    // or can only be purchased from timetable
                    CharSequence infoText;
                    if (creditProduct != null && creditProduct.isPurchasableViaTimetable()) {
                        infoText = getText(R.string.eos_ms_tickeos_credit_notpurchasable_timetable_hint);
                    } else {
                        infoText = getText(R.string.eos_ms_tickeos_credit_notpurchasable_hint);
                    }
                    // The "(i) " prefix reserves characters for the badge: the ImageSpan replaces
                    // indices 0 to 3, the text "(i)", with the drawable and leaves the space
                    // before the hint. Without the drawable, the plain hint is used instead.
                    subTitle = new SpannableString("(i) " + infoText);
                    Drawable d = ContextCompat.getDrawable(getContext(), R.drawable.eos_ms_tickeos_ic_badge_info);
                    if (d != null) {
                        int dSize = getContext().getResources()
                                .getDimensionPixelSize(R.dimen.eos_ms_tickeos_text_badge_size);
                        d.setBounds(0, 0, dSize, dSize);
                        ((SpannableString) subTitle).setSpan(new ImageSpan(d), 0, 3,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        subTitle = infoText;
                    }

                    // Use listener action of non-purchasable product
                    listItem.setOnClickListener(v -> onCreditClick(fCreditProduct));
                }
            }
            // The subtitle is set only when StringUtils.isGraphic accepts it.
            if (StringUtils.isGraphic(subTitle)) {
                listItem.setSubtitleText(subTitle);
            }
            mCreditsPanel.addView(listItem);
        }

        mCreditsPanel.setVisibility(View.VISIBLE);
        mCreditsHeadline.setVisibility(View.VISIBLE);
    }

    /**
     * Removes the purchase listener under the same feature check used to add it in onAttach.
     */
    @Override
    public void onDetach() {
        if (BackendManager.getActiveBackend().hasFeatureTicketSync2()) {
            TickeosLibraryInternal.removePurchaseEventListener(this);
        }
        super.onDetach();
    }

    /**
     * Invoked when favorites were emitted from view model.
     *
     * @param it
     */
    public void onFavoritesLoaded(List<BaseFavorite> it) {
        if (BackendManager.getActiveBackend().hasFeatureFavorites() && getContext() != null) {
            if (it.isEmpty()) {
                hideFavoritesLayoutBlock();
            } else {
                showFavoritesLayoutBlock();
            }
        }
    }

    /**
     * The flag is stored first so startTicketSyncService sees it. The condition parses as
     * (!interrupted && !firstSync) || workerRunning, which leads to a download. Example: on a
     * first sync with the worker idle, a forced sync with progress starts; with the worker
     * running, the download branch is taken, and startTicketDownloadService then does nothing.
     */
    @Override
    public void onHasAnonymousTickets(boolean hasTickets) {
        mHasAnonymousTickets = hasTickets;
        if (getActivity() != null && (mHasAnonymousTickets || mobileShopSession.isAuthenticated())) {
            //do not sync if the sync worker is running
            boolean isServiceRunning = TicketSyncWorker.Companion.isRunning(getActivity().getApplicationContext());

            if (!mSyncAfterPurchaseInterrupted && !ServiceUtils.isFirstTicketSync(getActivity().getApplicationContext()) || isServiceRunning) {
                startTicketDownloadService();
            } else {
                startTicketSyncService(true, true);
            }
            getNavigationController().hideDivider();
        }
    }

    /**
     * Besides rebuilding the rows, refreshes the launcher shortcut for the product list.
     */
    @Override
    public void onProductListLoaded(List<TreeNode> productList) {
        updateProductViews(productList);
        ApplicationShortcutHandler.updateProductListShortcut(getContext());
    }

    /**
     * Shows the warning and then rebuilds with an empty list. On web-view backends
     * updateProductViews hides that warning again right away.
     */
    @Override
    public void onProductSyncFailed(int error) {
        if (mEmptyProductListWarningText != null) {
            mEmptyProductListWarningText.setVisibility(View.VISIBLE);
        }
        updateProductViews(new ArrayList<>());
    }

    @Override
    public void onProductSyncFinished() {
    }

    /**
     * Only a finished backend workflow on a ticket-sync-2 backend triggers a non-forced sync with
     * progress; validPurchase is not consulted.
     */
    @Override
    public void onPurchaseFinished(boolean backendWorkflowFinished, boolean validPurchase) {
        if (backendWorkflowFinished && BackendManager.getActiveBackend().hasFeatureTicketSync2()) {
            startTicketSyncService(false, true);
        }
    }

    @Override
    public void onPurchaseInterrupted() {
    }

    /**
     * Pull-to-refresh starts a non-forced ticket sync with progress plus a manifest sync. The
     * spinner follows the loading stream, not this call.
     */
    @Override
    public void onRefresh() {
        startTicketSyncService(false, true);
        startManifestSync();
    }

    /**
     * The show methods re-check the backend and XiXoAccessor flags on every resume. Both scroll
     * calls return the scroll view to the top.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (mNeedsSyncAfterWebViewPurchase) {
            // Ticket sync after purchase using web view.
            startTicketSyncService(true, true);
        }

        showProductVoucherButton();
        showJourneyPlannerButton();
        showXiXoLayoutBlock();
        showBestPriceLayoutBlock();
        showWebviewProductListLayoutBlock();

        // Casts the context to Activity for tracking; while the fragment is attached, its context
        // is the host activity.
        Tracking.getTracker().trackPageEvent((Activity) getContext(), getString(R.string.eos_ms_tickeos_tracking_view_dashboard));

        if (mScrollView != null) {
            mScrollView.smoothScrollTo(0, 0);
            mScrollView.fullScroll(View.FOCUS_UP);
        }
    }

    @Override
    public void onServerTimeOffsetChanged(long offsetMs) {

    }

    /**
     * Listeners are registered before the view-model query, so sync events started from
     * onHasAnonymousTickets reach this fragment.
     */
    @Override
    public void onStart() {
        super.onStart();

        TickeosLibraryInternal.addTicketSyncEventListener(this);
        TickeosLibraryInternal.addTicketDownloadEventListener(this);
        TickeosLibraryInternal.addProductSyncEventListener(this);

        viewModel.hasAnonymousTickets(this);
    }

    /**
     * The progress dialog is dismissed while its window is still valid. The removals mirror the
     * registrations in onStart.
     */
    @Override
    public void onStop() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }

        TickeosLibraryInternal.removeTicketSyncEventListener(this);
        TickeosLibraryInternal.removeTicketDownloadEventListener(this);
        TickeosLibraryInternal.removeProductSyncEventListener(this);

        super.onStop();
    }

    /**
     * Download progress is forwarded to the view model, which owns the ticket state.
     */
    @Override
    public void onTicketDownloadFailed(String ticketId, int error) {
        viewModel.setTicketMetaDownloadFailed(ticketId);
    }

    @Override
    public void onTicketDownloadFinished(String ticketId) {
        // A null id skips the view-model update, but the ticket shortcuts are still refreshed.
        if (ticketId != null) {
            viewModel.setTicketMetaDownloadFinished(ticketId, TicketNotifier.getInstance(requireContext()));
        }
        ApplicationShortcutHandler.updateTicketShortcuts(getContext());
    }

    @Override
    public void onTicketDownloadStarted(String ticketId) {
        viewModel.setTicketMetaDownloadStarted(ticketId);
    }

    @Override
    public void onTicketMetaDownloadFailed(HttpResponseStatus responseStatus, List<String> ticketIdList) {

    }

    @Override
    public void onTicketMetaDownloadFinished(List<String> list) {

    }

    @Override
    public void onTicketMetaDownloadStarted(int ticketCount) {

    }

    @Override
    public void onTicketMetaDownloadStopped() {

    }

    /**
     * The meta itself is not used; any emission only refreshes the ticket shortcuts.
     */
    public void onTicketMetaLoaded(BaseTicketMeta baseTicketMeta) {
        ApplicationShortcutHandler.updateTicketShortcuts(getContext());
    }

    /**
     * A null status is only logged. The dialog appears only when the post-purchase flag is set; it
     * cannot be cancelled, and only its button clears the flag.
     */
    @Override
    public void onTicketSyncFailed(HttpResponseStatus responseStatus) {
        if (responseStatus == null) {
            LogCat.w(TAG, "onTicketSyncFailed status is null");
        }
        if (mSyncAfterPurchaseInterrupted) {
            CustomErrorDialog.build(
                    requireContext(),
                    R.string.eos_ms_error_network_sync_after_buy_tiemout_failed
            ).setTitle(R.string.eos_ms_error_network_unreachable_title)
                    .setPositiveButton(R.string.eos_ms_dialog_set, (dialogInterface, i) -> dismissSyncFailedDialog(dialogInterface, i))
                    .setCancelable(false)
                    .show();
        }
    }

    /**
     * A successful sync clears both sync flags and then downloads any missing ticket templates.
     */
    @Override
    public void onTicketSyncFinished(boolean showProgress) {
        mSyncAfterPurchaseInterrupted = false;
        mNeedsSyncAfterWebViewPurchase = false;
        startTicketDownloadService();
    }

    /**
     * Observed only when the backend has the personal-top-seller feature. The panel is cleared
     * before rebuilding, and an empty list hides both panel and headline.
     */
    public void onTopThreePersonalTopSellersLoaded(List<BasePersonalTopSeller> personalTopSellerList) {
        if (!personalTopSellerList.isEmpty()) {
            mPersonalTopSellerPanel.setVisibility(View.VISIBLE);
            mTopSellerHeadline.setVisibility(View.VISIBLE);

            mPersonalTopSellerPanel.removeAllViews();

            for (BasePersonalTopSeller personalTopSeller : personalTopSellerList) {
                EosUiListItem listItem = new EosUiListItem(requireContext(), null, R.attr.eosUiListItemIconImageStyle);
                listItem.setId(View.generateViewId());
                listItem.setHeadlineText(personalTopSeller.getPersonalTopSellerName());
                if (listItem.getLeftIconView() != null) {
                    listItem.getLeftIconView().setIconDrawableRes(R.drawable.eos_ui_ic_medal);
                }
                if (personalTopSeller.getPersonalTopSellerTicketDescription() != null &&
                        !personalTopSeller.getPersonalTopSellerTicketDescription().isEmpty()) {
                    listItem.setSubtitleText(personalTopSeller.getPersonalTopSellerTicketDescription());
                }

                listItem.setOnClickListener(v -> handleTopSellerClick(personalTopSeller, v));
                mPersonalTopSellerPanel.addView(listItem);
            }

        } else {
            mPersonalTopSellerPanel.setVisibility(View.GONE);
            mTopSellerHeadline.setVisibility(View.GONE);
        }
    }

    /**
     * Example: one unexpired ticket hides the button; two show it and attach the click handler.
     */
    @Override
    public void onUnexpiredTicketsLoaded(List<BaseTicketMeta> unexpiredTicket) {
        if (unexpiredTicket.size() <= TICKET_LIMIT) {
            mAllValidTicketsButton.setVisibility(View.GONE);
        } else {
            mAllValidTicketsButton.setVisibility(View.VISIBLE);
            mAllValidTicketsButton.setOnClickListener(this::handleValidTicketsClick);
        }
    }

    /**
     * Every observer is bound to the view lifecycle, so callbacks stop with the view and are
     * registered again when it is recreated. onCreditsLoaded reads whatever mCategoryTree holds
     * when credits arrive.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setMenuItems();

        viewModel.getCategoryList()
                .observe(getViewLifecycleOwner(), this::onCategoryLoadedFromSharedPrefs);

        viewModel.getError()
                .observe(getViewLifecycleOwner(), DashboardFragment::logError);

        viewModel.getFilledCategoryTreeWithProducts()
                .observe(getViewLifecycleOwner(), this::onProductListLoaded);

        viewModel.getCreditInfoList()
                .observe(getViewLifecycleOwner(), this::onCreditsLoaded);

        if (BackendManager.getActiveBackend().hasFeaturePersonalTopseller()) {
            viewModel.getTopThreePersonalTopSeller()
                    .observe(getViewLifecycleOwner(), this::onTopThreePersonalTopSellersLoaded);
        }

        viewModel.getNewestTicketsAndTrips()
                .observe(getViewLifecycleOwner(), this::refreshTicketViews);

        viewModel.getFavorites()
                .observe(getViewLifecycleOwner(), this::onFavoritesLoaded);

        viewModel.getLoading()
                .observe(getViewLifecycleOwner(), this::handleLoadingChanged);

        viewModel.getTicketMeta()
                .observe(getViewLifecycleOwner(), this::onTicketMetaLoaded);

        viewModel.getUnexpiredTicket()
                .observe(getViewLifecycleOwner(), this::onUnexpiredTicketsLoaded);
    }

    /**
     * Pushes the external product screen for onPersonalTopSellerClick.
     */
    @Override
    public void showExternalProductFragment(ExternalProductFragment externalProductFragment) {
        getEosFragmentManager().performFragmentTransaction(externalProductFragment,
                "ExternalProductFragment");
    }

    @Override
    public void showProductFragment(ProductFragment productFragment) {
        getEosFragmentManager().performFragmentTransaction(productFragment, "ProductFragment");
    }

    /**
     * Uses startFragment from the base class rather than the EOS fragment manager used by the two
     * methods above.
     */
    @Override
    public void showReceiptFragment(ReceiptFragment receiptFragment) {
        startFragment(receiptFragment, "ReceiptFragment");
    }

}
