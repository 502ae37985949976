/*
 * Shows one voucher with its type, sponsor, validity and derived status, all taken as serialized
 * extras from the host intent. The status decides which button shows: redeem for ACTIVE or READY,
 * feedback for REDEEMED. Redeeming disables the button and posts the voucher. An "OK" answer
 * carrying a voucher swaps that voucher in, stores it through Utils, refreshes the status and
 * opens the redeem screen. Any other outcome re-enables the button and shows a toast. Feedback
 * asks for a star rating in a dialog and hides its button once the server returns a voucher.
 */
package com.siemens.sdk.flow.loyalty.presentation.vouchers.details

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.Trm
import com.siemens.sdk.flow.databinding.FragmentLoyaltyVoucherDetailsBinding
import com.siemens.sdk.flow.loyalty.data.LoyaltyFeedbackResponse
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherResponse
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType
import com.siemens.sdk.flow.loyalty.data.VoucherStatus
import com.siemens.sdk.flow.loyalty.presentation.redeem.LoyaltyRedeemActivity
import com.siemens.sdk.flow.utils.Utils
import app.core.ApiCall
import app.core.ApiResponse
import app.core.Callback3
import java.text.DateFormat

/**
 * A voucher with its type and sponsor. Redeeming asks the server, then shows the code; after that
 * the user may rate the voucher.
 */
class LoyaltyVoucherDetailsFragment : Fragment() {
    private lateinit var binding: FragmentLoyaltyVoucherDetailsBinding
    /**
     * Replaced by the server's copy after a successful redeem, so later status checks and feedback
     * use the redeemed state.
     */
    private lateinit var voucher: LoyaltyVoucher
    private lateinit var voucherType: LoyaltyVoucherType

    companion object {
        /**
         * The redeem button's click.
         */
        @JvmStatic
        fun onRedeemClick(fragment: LoyaltyVoucherDetailsFragment, view: View) {
            // Stays disabled until the answer arrives: onRedeemFailed enables it again, and on
            // success showStatus hides it.
            view.isEnabled = false
            Trm.getInstance().api(fragment.requireContext()).redeemMyVoucher(fragment.voucher)
                .enqueue(object : Callback3<LoyaltyVoucherResponse> {
                    override fun onResponse(call: ApiCall<LoyaltyVoucherResponse>, response: ApiResponse<LoyaltyVoucherResponse>) {
                        val redeemed = response.body?.voucher
                        // Success needs both result "OK" and a voucher; an OK answer without a
                        // voucher counts as a failure.
                        if (response.body?.result == "OK" && redeemed != null) fragment.onRedeemed(redeemed)
                        else fragment.onRedeemFailed(view)
                    }

                    override fun onFailure(call: ApiCall<LoyaltyVoucherResponse>, t: Throwable) {
                        // Network and unreadable-answer errors take the same path as a refused
                        // redeem.
                        fragment.onRedeemFailed(view)
                    }
                })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLoyaltyVoucherDetailsBinding.inflate(inflater, container, false)
        val extras = requireActivity().intent
        // Precondition: the intent carries both extras with these types, otherwise the cast
        // throws.
        voucher = extras.getSerializableExtra("voucher") as LoyaltyVoucher
        voucherType = extras.getSerializableExtra("voucherType") as LoyaltyVoucherType
        voucher.type = voucherType
        val utils = Utils.getInstance()
        binding.loyaltyVoucherTitleTv.text = utils.getLabel(voucherType.name)
        binding.loyDetailDescriptionTv.text = Html.fromHtml(utils.getLabel(voucherType.description), Html.FROM_HTML_MODE_LEGACY)
        binding.loyaltySponsorName.text = voucherType.sponsorName
        binding.loyaltySponsorSubtitle.text = extras.getStringExtra("sponsorDistance")
        // No expiry date shows as empty text; otherwise the date appears in the default locale's
        // format.
        binding.loyDetailValidityTv.text = voucher.validTill?.let { DateFormat.getDateInstance().format(it) } ?: ""
        // Without an image reference the view keeps its layout default; with one, the loading icon
        // shows until the image arrives.
        if (voucherType.imageRef != null) Glide.with(this).load(voucherType.imageRef).placeholder(R.drawable.icon_loading).into(binding.loyaltyVoucherImage)
        binding.loyaltyRedeemButton.setOnClickListener { onRedeemClick(this, it) }
        binding.loyaltyFeedbackButton.setOnClickListener { askFeedback() }
        showStatus()
        return binding.root
    }

    /**
     * Derives the status anew from the current voucher and the clock. For example, a voucher with
     * status 1 whose validTill has passed is EXPIRED, so the redeem button hides even though the
     * server says ready.
     */
    private fun showStatus() {
        val status = voucher.getStatus(requireContext())
        binding.loyVoucherStatus.text = status.name
        val redeemable = status == VoucherStatus.ACTIVE || status == VoucherStatus.READY
        binding.loyaltyRedeemButton.visibility = if (redeemable) View.VISIBLE else View.GONE
        // Feedback is offered only for a redeemed voucher.
        binding.loyaltyFeedbackButton.visibility = if (status == VoucherStatus.REDEEMED) View.VISIBLE else View.GONE
    }

    /**
     * The voucher and the shared store are updated before the isAdded check, so the result is kept
     * even if the user has already left the screen.
     */
    private fun onRedeemed(redeemed: LoyaltyVoucher) {
        // The redeemed voucher is a new object, so the known type is attached to it like on the
        // one it replaces.
        redeemed.type = voucherType
        voucher = redeemed
        Utils.getInstance().updateLoyaltyVoucher(redeemed)
        if (!isAdded) return
        showStatus()
        startActivity(
            Intent(requireContext(), LoyaltyRedeemActivity::class.java)
                .putExtra("voucher_id", redeemed.id)
                .putExtra("voucher_type_id", voucherType.id)
        )
    }

    private fun onRedeemFailed(view: View) {
        // Re-enabled even when detached, so the voucher can be redeemed again.
        view.isEnabled = true
        // the server's reason is a code (ALREADY_REDEEMED, EXPIRED, ...), not a text for the user
        if (isAdded) Toast.makeText(requireContext(), R.string.trm_loy_redeem_failed, Toast.LENGTH_LONG).show()
    }

    private fun askFeedback() {
        // Five whole stars. The rating starts at 0, so confirming without touching the bar sends
        // 0.
        val rating = RatingBar(requireContext()).apply { numStars = 5; stepSize = 1f }
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.trm_loy_feedback_title)
            .setView(rating)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                Trm.getInstance().api(requireContext())
                    .setMyVoucherFeedback(LoyaltyFeedbackResponse(voucher.id, rating.rating.toInt(), null))
                    .enqueue(object : Callback3<LoyaltyVoucher> {
                        override fun onResponse(call: ApiCall<LoyaltyVoucher>, response: ApiResponse<LoyaltyVoucher>) {
                            // Only a returned voucher hides the button. An empty answer, or the
                            // ignored failure below, leaves it for another try.
                            response.body?.let { binding.loyaltyFeedbackButton.visibility = View.GONE }
                        }

                        override fun onFailure(call: ApiCall<LoyaltyVoucher>, t: Throwable) {}
                    })
            }
            .show()
    }
}
