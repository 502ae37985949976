/*
 * Lists the user's loyalty campaigns with their points in a ListView inside a swipe-to-refresh
 * container. Each onResume and each pull calls load, which turns on the spinner and enqueues the
 * campaigns request. A successful answer goes to show, which stops the spinner and sets a new
 * adapter over the whole list. A failure stops the spinner and shows a toast. Tapping a row passes
 * that campaign, serialized, to the details screen as the extra "campaign".
 */
package com.siemens.sdk.flow.loyalty.presentation.campaigns

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.siemens.sdk.flow.Trm
import com.siemens.sdk.flow.databinding.ActivityLoyalty2Binding
import com.siemens.sdk.flow.databinding.LoyaltyCampaignItemBinding
import com.siemens.sdk.flow.loyalty.data.LoyaltyCampaignInfo
import com.siemens.sdk.flow.loyalty.presentation.campaigns.details.LoyaltyCampaignDetailsActivity
import com.siemens.sdk.flow.utils.Utils
import app.core.ApiCall
import app.core.ApiResponse
import app.core.Callback3

/**
 * The user's loyalty campaigns with their points, asked from the server each time the list shows;
 * a campaign opens its details.
 */
class LoyaltyCampaignsFragment : Fragment() {
    private lateinit var binding: ActivityLoyalty2Binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ActivityLoyalty2Binding.inflate(inflater, container, false)
        // A pull reloads. load turns the spinner on itself, and show or onFailure turns it off.
        binding.loyaltySwipeContainer.setOnRefreshListener { load() }
        binding.loyCampaignLv.setOnItemClickListener { parent, _, position, _ ->
            startActivity(
                Intent(requireContext(), LoyaltyCampaignDetailsActivity::class.java)
                    .putExtra("campaign", parent.getItemAtPosition(position) as LoyaltyCampaignInfo)
            )
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        load()
    }

    private fun load() {
        binding.loyaltySwipeContainer.isRefreshing = true
        Trm.getInstance().api(requireContext()).loyaltyCampaigns.enqueue(object : Callback3<List<LoyaltyCampaignInfo>> {
            override fun onResponse(call: ApiCall<List<LoyaltyCampaignInfo>>, response: ApiResponse<List<LoyaltyCampaignInfo>>) {
                // A missing body is treated as no campaigns, so the empty view shows instead of an
                // error.
                show(response.body ?: emptyList())
            }

            override fun onFailure(call: ApiCall<List<LoyaltyCampaignInfo>>, t: Throwable) {
                // The answer can arrive after the fragment has left its activity, where
                // requireContext would throw.
                if (!isAdded) return
                binding.loyaltySwipeContainer.isRefreshing = false
                Toast.makeText(requireContext(), t.localizedMessage ?: t.toString(), Toast.LENGTH_LONG).show()
            }
        })
    }

    private fun show(campaigns: List<LoyaltyCampaignInfo>) {
        // Same guard as in onFailure, since this runs from the asynchronous answer.
        if (!isAdded) return
        binding.loyaltySwipeContainer.isRefreshing = false
        binding.loyaltyEmpty.visibility = if (campaigns.isEmpty()) View.VISIBLE else View.GONE
        // A new adapter on each load. Resource id 0 is never used because getView builds every row
        // itself.
        binding.loyCampaignLv.adapter = object : ArrayAdapter<LoyaltyCampaignInfo>(requireContext(), 0, campaigns) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                // Reuses a recycled row by binding to it, else inflates a new one.
                val row = convertView?.let { LoyaltyCampaignItemBinding.bind(it) }
                    ?: LoyaltyCampaignItemBinding.inflate(layoutInflater, parent, false)
                val campaign = getItem(position)!!
                row.loyaltyCampaignTitleTv.text = Utils.getInstance().getLabel(campaign.loyaltyCampaignRef.name)
                row.loyaltyCounterValueTv.text = campaign.points.toString()
                // Subscribing is offered on the details screen, not in the list.
                row.loyaltySubscribeButton.visibility = View.GONE
                return row.root
            }
        }
    }
}
