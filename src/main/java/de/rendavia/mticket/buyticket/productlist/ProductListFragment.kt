/*
 * Shows the shop's category tree as a pull-to-refresh list in which the user steps down into
 * categories, steps back out with the back key, and opens products or a voucher screen. Injection
 * runs in onAttach and the ProductListViewModel is built in onCreate from the injected factory.
 * Only then is an optional category argument written into the view model, so that order must hold.
 * Views are created in onCreateView before onViewCreated observes the view model's LiveData, so
 * the adapter and footer exist before any update arrives. Pulling to refresh marks the view model
 * as syncing and starts a manifest sync, while the footer shows when the manifest was last synced.
 */
package de.rendavia.mticket.buyticket.productlist

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import de.rendavia.mticket.BaseFragment
import de.rendavia.mticket.BaseMessageFragment
import de.rendavia.mticket.TickeosActivity
import de.rendavia.mticket.backend.BackendManager
import de.rendavia.mticket.buyticket.product.ProductClickedHandler
import de.rendavia.mticket.buyticket.productvoucher.ProductVoucherFragment
import de.rendavia.mticket.common.GsonUtils
import de.rendavia.mticket.common.ServiceUtils
import de.rendavia.mticket.di.product.MainComponentLocator
import de.rendavia.mticket.dialog.CustomErrorDialog
import de.rendavia.mticket.helper.EosViewUtils
import de.rendavia.mticket.internal.TickeosLibraryInternal
import de.rendavia.mticket.model.product.category_tree.ProductTreeNode
import de.rendavia.mticket.model.product.category_tree.TreeNode
import de.rendavia.mticket.model.product.category_tree.app_models.Category
import de.rendavia.mticket.services.sync.manifest.ManifestSyncWorker
import de.rendavia.mticket.tracking.Tracking
import de.rendavia.mticket.view.DividerItemDecoration
import de.rendavia.mticket.viewmodels.MobileShopViewModelSavedStateHandleFactory
import de.tickeos.mobile.android.R

import eos.uptrade.ui_components.EosUiButton
import eos.uptrade.ui_components.EosUiText

import app.core.UiResult

import java.util.Calendar
import java.util.Locale

import javax.inject.Inject

class ProductListFragment : BaseMessageFragment, CategoryLevelUpdateCallback, TickeosActivity.OnBackPressedListener, ProductClickCallback, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set by Dagger in onAttach, and dereferenced with !! in onCreate, so injection must come
     * first.
     */
    @JvmField
    @Inject
    var vmFactoryFactory: MobileShopViewModelSavedStateHandleFactory.Factory? = null
    /**
     * Scoped to this fragment and built from the injected factory, which receives this fragment
     * and its saved state.
     */
    private lateinit var viewModel: ProductListViewModel

    // Layout components
    private lateinit var mSwipeRefreshProdListViewLayout: SwipeRefreshLayout
    /**
     * Footer text holding the last manifest sync time, rewritten on every sync status change.
     */
    private lateinit var mFooterText: EosUiText

    // Product list components
    private lateinit var mProdListAdapter: ProductListRecyclerViewAdapter
    private lateinit var mProdListView: RecyclerView

    constructor() : super()

    /**
     * This alternative constructor allows the embedding of this fragment in another fragment without the need to pass parameters externally.
     *
     * **
     * [..TERRIBLE DANGER..]
     * If this fragment is ever updated to require an argument, it needs to be considered that the fragment
     * might be killed and recreated by the system, to restore the backstack for example. when it is killed,
     * its arguments will be saved when onSaveInstanceState is called. That means that an argument needs to
     * set BEFORE this method is called, otherwise the fragment is not able to function correctly even after it has
     * been restored.
     *
     * **
     *
     * @param arguments the traditional arguments of a fragment
     */
    constructor(arguments: Bundle) : super() {
        var mergedArguments = arguments
        // A newly constructed fragment has no arguments yet, so the passed bundle is usually used
        // as is. If arguments already exist, the passed keys are copied into them, and equal keys
        // are overwritten by the passed values.
        val currentArguments = getArguments()
        if (currentArguments != null) {
            currentArguments.putAll(arguments)
            mergedArguments = currentArguments
        }
        setArguments(mergedArguments)
    }

    override fun onAttach(context: Context) {
        // Runs before super.onAttach so vmFactoryFactory is set before onCreate needs it.
        MainComponentLocator.getMainComponent(context).inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // fromDashboard must follow this line because it writes into the view model created here.
        viewModel = ViewModelProvider(this, vmFactoryFactory!!.create(this, savedInstanceState)).get(ProductListViewModel::class.java)
        fromDashboard()
    }

    // called, when opening the ProductListFragment from the dashboard fragment
    private fun fromDashboard() {
        val arguments = getArguments()
        // The key holds a Category serialized as JSON. Without it, the view model's root category
        // is left as it is.
        if (arguments != null && arguments.containsKey("de.rendavia.mticket.TickeosLibrary.PRODUCT_CATEGORY")) {
            val json = arguments.getString("de.rendavia.mticket.TickeosLibrary.PRODUCT_CATEGORY", "")
            val category = GsonUtils.getGson().fromJson(json, Category::class.java)
            viewModel.setRootCategory(category)
            // Entering at a given category plays item animations forward.
            viewModel.reverseItemAnimation(false)
        }
    }

    override fun isAuthenticationRequired(): Boolean {
        return false
    }

    override fun getInlineMessageType(): String {
        // Only backends without the dashboard feature get the dashboard inline message type, and
        // all others get an empty string.
        return if (!BackendManager.getActiveBackend().hasFeatureDashboard()) {
            "inline_dashboard"
        } else ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.eos_ms_fragment_productlist, container, false)
        mSwipeRefreshProdListViewLayout = rootView.findViewById(R.id.tickeos_swipe_to_refresh_product_list_layout)
        mFooterText = rootView.findViewById(R.id.tickeos_list_view_footer)
        mProdListView = rootView.findViewById(R.id.listView)
        mProdListView.setLayoutManager(LinearLayoutManager(context))
        val decoration = DividerItemDecoration(context, R.drawable.eos_ms_tickeos_listview_divider)
        mProdListView.addItemDecoration(decoration)
        mSwipeRefreshProdListViewLayout.setOnRefreshListener(this)
        mSwipeRefreshProdListViewLayout.setColorSchemeColors(EosViewUtils.getThemeColor(context, R.attr.eosUiColorPrimary))
        // This fragment serves as the adapter's category-level callback and also as its
        // product-click callback.
        mProdListAdapter = ProductListRecyclerViewAdapter(this, this)
        mProdListView.setAdapter(mProdListAdapter)
        mProdListView.setItemAnimator(DefaultItemAnimator())
        setVoucherButton(rootView)
        // Registers for back presses so onBackPressed can walk up the category path before the
        // activity handles the key.
        mActivity.setLocalOnBackPressedListener(this)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setMenuItems()
        // Observers are bound to the view lifecycle, so they stop with the view and receive the
        // latest values again when the view is recreated.
        viewModel.error.observe(getViewLifecycleOwner(), this::showError)
        viewModel.categoryFlow.observe(getViewLifecycleOwner(), this::updateListView)
        viewModel.headline.observe(getViewLifecycleOwner()) { i ->
            setHeadline(i)
        }
        viewModel.syncing.observe(getViewLifecycleOwner()) { i ->
            updateSyncStatus(i)
        }
        viewModel.isItemAnimationReversed.observe(getViewLifecycleOwner()) { i ->
            reverseAnimations(i)
        }
        // Applies the worker's current running state at once. A value held by viewModel.syncing is
        // delivered once the view starts and replaces it.
        updateSyncStatus(ManifestSyncWorker.isRunning(requireActivity()))
    }

    override fun onResume() {
        super.onResume()
        Tracking.getTracker().trackPageEvent(activity, getString(R.string.eos_ms_tickeos_tracking_view_product_list))
    }

    private fun showError(ah: UiResult<Throwable>) {
        // buildErrorDialog dereferences the throwable with !!, so the result must carry a non-null
        // value.
        val showDialog = { throwable: Throwable? -> buildErrorDialog(throwable) }
        // The result is marked handled before the dialog is shown. A redelivery to a new
        // observer, for example after rotation, then opens no second dialog.
        ah.handleIfNotHandled { value -> showDialog(value) }
    }

    private fun setHeadline(headline: ProductListViewModel.Headline) {
        // A non-zero string resource takes precedence, and zero means none, so the category's own
        // title is shown instead.
        if (headline.headlineResource != 0) {
            getNavigationController().setHeadline(getString(headline.headlineResource))
        } else {
            getNavigationController().setHeadline(headline.categoryTitle)
        }
    }

    private fun setMenuItems() {
        // The cart menu is added only while the view is at least STARTED. Every selection is
        // reported as handled, with no further action.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menuItem: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.eos_ms_product_cart, menuItem)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return true
            }
        }, getViewLifecycleOwner(), Lifecycle.State.STARTED)
    }

    private fun setVoucherButton(v: View) {
        // The button stays hidden unless the backend has the voucher feature and lacks the
        // dashboard feature.
        if (BackendManager.getActiveBackend().hasFeatureProductVoucher() && !BackendManager.getActiveBackend().hasFeatureDashboard()) {
            val voucherButton = v.findViewById<EosUiButton>(R.id.tickeos_product_voucher_button)
            voucherButton.setVisibility(View.VISIBLE)
            voucherButton.setOnClickListener { button -> onVoucherButtonClicked(button) }
        }
    }

    private fun onVoucherButtonClicked(v: View) {
        val productVoucherFragment: BaseFragment = ProductVoucherFragment()
        // Marks the voucher screen's origin as direct before the transaction is performed.
        productVoucherFragment.initArguments().putString("origin", "direct")
        mActivity.eosFragmentManager.performFragmentTransaction(productVoucherFragment, "ProductVoucherFragment")
    }

    private fun buildErrorDialog(throwable: Throwable?): AlertDialog {
        return CustomErrorDialog.build(requireContext(), throwable!!).show()
    }

    private fun updateListView(categoryTree: List<TreeNode>) {
        // Each emission replaces the adapter's current level, then makes the list visible.
        mProdListAdapter.setCategoryTreeLevel(categoryTree)
        mProdListView.setVisibility(View.VISIBLE)
    }

    private val updatedAtString: String
        private get() {
            val c = Calendar.getInstance()
            val activity = activity
            if (activity != null) {
                val millisSinceLastManifestSync = ServiceUtils.getLastManifestSyncDate(activity.getApplicationContext())
                // The formula treats the stored sync value as milliseconds on the elapsed-realtime
                // clock and shifts it onto wall time. For example, wall time 1,000,000,000,
                // elapsed 50,000 and a stored 20,000 give 999,970,000, which is 30 seconds ago.
                val timestamp = (System.currentTimeMillis()
                        + millisSinceLastManifestSync
                        - SystemClock.elapsedRealtime())
                // A negative result shows the never-updated text instead of a time.
                if (timestamp >= 0) {
                    c.setTimeInMillis(timestamp)
                    return getString(R.string.eos_ms_tickeos_ticket_list_updated_at,
                            String.format(Locale.getDefault(), " %td.%tm.%tY %tR", c, c, c, c))
                } else {
                    return resources.getString(R.string.eos_ms_tickeos_ticket_list_updated_never)
                }
            } else {
                return resources.getString(R.string.eos_ms_tickeos_ticket_list_updated_never)
            }
        }

    override fun updateCategoryLevel(cat: Category?, showArrow: Boolean) {
        // Descending, or handing the back key over, always plays the animations forward.
        reverseAnimations(false)
        // With showArrow set, this fragment stops receiving back presses from the activity.
        // Otherwise a non-null cat is appended to the view model's category path, and a null one
        // is ignored.
        if (showArrow) {
            mActivity.unsetLocalOnBackPressedListener(this)
        } else {
            cat?.let { viewModel.addCategoryToPath(it) }
        }
    }

    private fun updateSyncStatus(isSyncing: Boolean) {
        // Recomputed on every status change, so the footer shows the new sync time once syncing
        // ends.
        mFooterText.setText(updatedAtString)
        mSwipeRefreshProdListViewLayout.setRefreshing(isSyncing)
    }

    override fun setupNavigation() {
        getNavigationController().hide()
        getNavigationController().hideDivider()
    }

    /**
     * Sets whether the list adapter plays its item animations in reverse.
     *
     * @param reverseAnimations true to reverse the item animations
     */
    private fun reverseAnimations(reverseAnimations: Boolean) {
        mProdListAdapter.setReversed(reverseAnimations)
    }

    override fun onProductClicked(productTreeNode: ProductTreeNode?) {
        val activity = activity as TickeosActivity?
        if (activity != null) {
            ProductClickedHandler.onProductClicked(productTreeNode, activity, getString(R.string.eos_ms_tickeos_tracking_product_list_listitem_product))
        }
    }

    override fun onRefresh() {
        // Marks the view model as syncing before the manifest sync starts, so the spinner shows at
        // once.
        viewModel.isSyncing(true)
        TickeosLibraryInternal.syncManifest(requireContext(), true, true)
    }

    override fun onBackPressed(): Boolean {
        // Reversing first makes stepping up a level animate backward. Without a root category the
        // press goes to the activity. Otherwise the view model removes a path entry, and its
        // result tells whether the press was consumed.
        reverseAnimations(true)
        if (viewModel.rootCategory == null) {
            return false
        }
        return viewModel.removeFromCategoryPath()
    }

    companion object {
        const val TAG = "ProductListFragment"
    }
}
