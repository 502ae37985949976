/*
 * Shows one campaign and its points, with a subscribe button when the view model reports it
 * unsubscribed. The view model is initialised first and then yields the campaign from the host
 * intent; without one the activity finishes. A click disables the button and asks the view model
 * to subscribe. The view model's subscribe result then hides the button on true, or shows and
 * re-enables it on false.
 */
package com.siemens.sdk.flow.loyalty.presentation.campaigns.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.siemens.sdk.flow.databinding.LoyaltyCampaignItemBinding
import com.siemens.sdk.flow.loyalty.data.LoyaltyCampaignInfo

/**
 * A loyalty campaign with the user's points; one the user has not joined yet and that takes
 * subscriptions offers to take part.
 */
class LoyaltyCampaignDetailsFragment : Fragment() {
    private val viewModel: LoyaltyCampaignDetailsViewModel by viewModels()

    companion object {
        /**
         * The subscribe button's click.
         */
        @JvmStatic
        fun handleCampaignClick(campaign: LoyaltyCampaignInfo, fragment: LoyaltyCampaignDetailsFragment, view: View) {
            // Disabled at once so a second tap sends no second subscription while the first is
            // running.
            view.isEnabled = false
            fragment.viewModel.subscribeCampaign(campaign.id)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = LoyaltyCampaignItemBinding.inflate(inflater, container, false)
        viewModel.init(requireContext(), requireActivity())
        // With no campaign in the intent, the host finishes and the bare layout is returned, since
        // there is nothing to show.
        val campaign = viewModel.getCurrentCampaign(requireActivity().intent) ?: return binding.root.also { requireActivity().finish() }
        binding.loyaltyCampaignTitleTv.text = viewModel.getDetailLabel(campaign.loyaltyCampaignRef.name)
        binding.loyaltyCounterValueTv.text = campaign.points.toString()
        binding.loyaltySubscribeButton.visibility = if (viewModel.isCampaignUnsubscribed(campaign)) View.VISIBLE else View.GONE
        binding.loyaltySubscribeButton.setOnClickListener { handleCampaignClick(campaign, this, it) }
        // Observed with the view's lifecycle so updates stop once this view is destroyed.
        viewModel.getSubscribeResult().observe(viewLifecycleOwner) { subscribed ->
            binding.loyaltySubscribeButton.isEnabled = !subscribed
            binding.loyaltySubscribeButton.visibility = if (subscribed) View.GONE else View.VISIBLE
        }
        return binding.root
    }
}
