/*
 * Shows the user's loyalty vouchers in a list split by a two-tab filter into active and other
 * vouchers, with a shimmer placeholder while loading, pull-to-refresh and an empty-state text.
 * onCreate sets up the location client and view model and may ask for location permissions.
 * onCreateView binds the views, and its refresh and tab listeners each trigger a reload through
 * the view model. onResume re-observes the voucher result, builds the adapter with the last known
 * location when permission allows, and only then starts a load. The observer filters each result
 * by status for the current tab and either fills the adapter or shows the empty state.
 */
package com.siemens.sdk.flow.loyalty.presentation.vouchers

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.tabs.TabLayout
import com.siemens.sdk.flow.databinding.FragmentLoyaltyVoucherBinding
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType
import com.siemens.sdk.flow.loyalty.data.VoucherStatus
import com.siemens.sdk.flow.loyalty.domain.LoyaltyVoucherAdapter
import com.siemens.sdk.flow.loyalty.presentation.vouchers.details.LoyaltyVoucherDetailsActivity
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task

class LoyaltyVouchersFragment: Fragment() {
    private lateinit var fusedLocationClient: FusedLocationProviderClient

    /**
     * Tab filter read by the observer: true selects ACTIVE or READY vouchers (first tab), false
     * selects all others. Only tab selection changes it.
     */
    private var vouchersActive = true

    private lateinit var vouchersShimmer: ShimmerFrameLayout
    private lateinit var vouchersSwipeView: SwipeRefreshLayout
    private lateinit var vouchersRecyclerView: RecyclerView
    private lateinit var vouchersEmpty: TextView
    private lateinit var vouchersTabLayout: TabLayout
    /**
     * Created in onResume, possibly later inside a location callback, so the tab listener and the
     * observer check isInitialized before touching it.
     */
    private lateinit var adapter: LoyaltyVoucherAdapter

    private val viewModel: LoyaltyVouchersViewModel by viewModels()

    /**
     * Ends every loading indicator as well as showing the empty text, so the observer can return
     * right after calling it.
     */
    private fun displayEmptyVoucher() {
        vouchersEmpty.visibility = View.VISIBLE
        vouchersRecyclerView.visibility = View.GONE
        vouchersSwipeView.isRefreshing = false
        vouchersShimmer.stopShimmer()
        vouchersShimmer.visibility = View.GONE
    }

    /**
     * Passed to the adapter as its callback; the extra keys used here are the ones a reader of
     * this intent has to use.
     */
    private fun openVoucherDetails(voucher: LoyaltyVoucher,
                                   voucherType: LoyaltyVoucherType,
                                   sponsorDistance: String) {
        val intent = Intent(requireContext(), LoyaltyVoucherDetailsActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("voucher", voucher)
            putExtra("voucherType", voucherType)
            putExtra("sponsorDistance", sponsorDistance)
        }
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        // Runs before any view or listener exists, so the view model is set up before onResume or
        // a tab change asks it to load.
        viewModel.init(requireContext(), requireActivity())

        // Only coarse location is checked, but all four permissions are requested with code 2. The
        // request goes through the host activity, and onResume checks the permissions again on its
        // own.
        if (ContextCompat.checkSelfPermission(requireContext(),Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.POST_NOTIFICATIONS
                ),
                2
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentLoyaltyVoucherBinding.inflate(inflater, container, false)

        vouchersShimmer = binding.shimmerLayout
        vouchersSwipeView = binding.trmLoyVoucherListSrl
        vouchersRecyclerView = binding.trmLoyVoucherListRv
        vouchersEmpty = binding.trmLoyVoucherEmptyTv
        vouchersTabLayout = binding.vouchersFilterTl

        // Stays on until an observer emission or the empty state stops it.
        vouchersShimmer.startShimmer()

        vouchersSwipeView.setOnRefreshListener {
            viewModel.loadVoucherTypesAndMyVouchers()
        }

        vouchersTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabSelected(tab: TabLayout.Tab?) {
                vouchersShimmer.startShimmer()
                // A null tab falls back to position 0, the active list.
                val position = tab?.position ?: 0
                // Clears the old tab's vouchers so they are not shown while the reload runs.
                if (::adapter.isInitialized) adapter.submitList(emptyList())
                // First tab shows active vouchers, second tab the others
                if (position == 0) vouchersActive = true
                if (position == 1) vouchersActive = false
                viewModel.loadVoucherTypesAndMyVouchers()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
        })

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Removing first keeps a single observer, since onResume runs on every return to the
        // fragment.
        viewModel.vouchersResult.removeObservers(this)
        viewModel.vouchersResult.observe(this) { allVouchers: List<LoyaltyVoucher>? ->
            if (!::adapter.isInitialized) return@observe
            // Null marks a failed load: what is shown stays, and only the loading state ends.
            if (!allVouchers.isNullOrEmpty()) {
                // Example: statuses ACTIVE, another, READY in that order give the list READY,
                // ACTIVE, because asReversed shows the filtered list last item first.
                val activeVouchers = allVouchers.filter {
                    val status = it.getStatus(requireContext())
                    status == VoucherStatus.ACTIVE || status == VoucherStatus.READY
                }.asReversed()
                if (vouchersActive) {
                    if (activeVouchers.isNotEmpty()) {
                        adapter.submitList(activeVouchers)
                    } else {
                        displayEmptyVoucher()
                        return@observe
                    }
                }

                // Computed on both tabs; when vouchersActive is true, the block below is skipped
                // and control falls through to showing the list.
                val inactiveVouchers = allVouchers.filter {
                    val status = it.getStatus(requireContext())
                    status != VoucherStatus.ACTIVE && status != VoucherStatus.READY
                }.asReversed()
                if (!vouchersActive) {
                    if (inactiveVouchers.isNotEmpty()) {
                        adapter.submitList(inactiveVouchers)
                    } else {
                        displayEmptyVoucher()
                        return@observe
                    }
                }
                vouchersEmpty.visibility = View.GONE
                vouchersRecyclerView.visibility = View.VISIBLE
                // Layout manager and adapter are set again on every non-empty result.
                vouchersRecyclerView.layoutManager = LinearLayoutManager(requireContext())
                vouchersRecyclerView.adapter = adapter
            } else if (allVouchers != null) {
                displayEmptyVoucher()
            }
            // Reached on every path except the early returns, and those paths already stopped the
            // indicators in displayEmptyVoucher.
            vouchersShimmer.stopShimmer()
            vouchersShimmer.visibility = View.GONE
            vouchersSwipeView.isRefreshing = false
        }

        if (ContextCompat.checkSelfPermission(requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Either permission is enough for this lookup of the last known location.
            val currentLocationTask: Task<Location> = fusedLocationClient.lastLocation
            // The location may be null or fail; the adapter then gets none. Loading starts only
            // after the adapter is assigned, because the observer submits lists to it.
            currentLocationTask.addOnCompleteListener { task ->
                adapter = LoyaltyVoucherAdapter(requireContext(), if (task.isSuccessful) task.result else null, ::openVoucherDetails)
                viewModel.loadVoucherTypesAndMyVouchers()
            }
        } else {
            // Without permission, the adapter gets no location and loading starts at once.
            adapter = LoyaltyVoucherAdapter(requireContext(), null, ::openVoucherDetails)
            viewModel.loadVoucherTypesAndMyVouchers()
        }
    }

}
