/*
 * Shows a voucher-redemption dialog driven by the extras on the hosting activity's launch intent,
 * not by fragment arguments. The view model is initialised in onCreate because onCreateView binds
 * the views and then immediately calls checkVoucherType, which queries it. From there, control
 * goes one of three ways: show a voucher's HTML description, code and image; track a "no voucher"
 * event and show a fallback reward image; or finish the activity.
 */
package com.siemens.sdk.flow.loyalty.presentation.redeem

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels

import com.bumptech.glide.Glide
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.databinding.FragmentLoyaltyRedeemBinding
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType
import com.siemens.sdk.flow.utils.TrmTracker

import com.bumptech.glide.request.target.ViewTarget
import com.bumptech.glide.load.resource.gif.GifOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy

class LoyaltyRedeemFragment : DialogFragment() {

    /**
     * Scoped to this fragment; every getter depends on the init call made in onCreate.
     */
    private val viewModel: LoyaltyRedeemViewModel by viewModels<LoyaltyRedeemViewModel>()

    /**
     * Assigned in onCreateView before checkVoucherType runs, so the display methods can use these
     * views.
     */
    private lateinit var voucherImage: ImageView
    private lateinit var descriptionText: TextView
    private lateinit var voucherCodeText: TextView
    private lateinit var doneButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.init(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View?
    {
        var vbinder = FragmentLoyaltyRedeemBinding.inflate(inflater, container, false)

        descriptionText = vbinder.loyVredeemDescriptionTv
        voucherCodeText = vbinder.loyVredeemCodeTv
        doneButton = vbinder.loyCloseButton
        voucherImage = vbinder.loyVredeemIv


        // Hides only the description and the button itself; the dialog stays open and the code and
        // image stay visible.
        doneButton.setOnClickListener {
            descriptionText.visibility = View.GONE
            doneButton.visibility = View.GONE
        }

        val bundle = requireActivity().intent
        checkVoucherType(bundle)

        return vbinder.root
    }

    /**
     * Missing extras read as -1, and infoRef wins whenever it is present. For example, infoRef=-1
     * and voucher_id=7 gives displayVoucher(7, typeId); infoRef=3 gives the no-voucher path even
     * if voucher_id is set; if all are missing, the activity is finished.
     */
    private fun checkVoucherType(extras: Intent) {
        val infoRef = extras.getIntExtra("infoRef", -1);
        val voucherId = extras.getIntExtra("voucher_id", -1);
        val voucherTypeId = extras.getIntExtra("voucher_type_id", -1);

        if (infoRef < 0) {
            if (voucherId >= 0) {
                displayVoucher(voucherId, voucherTypeId)
            } else {
                requireActivity().finish()
            }
        } else {
            //nothing to display here :-(  tracker the "no voucher" situation and display that state to the user
            var info = viewModel.getInfotainment(infoRef)
            // Uses this fragment's tag as the tracking tag.
            TrmTracker.getInstance(requireActivity())
                .track(tag, info.rewardLabel, 2, 5, info.groupRef);

            displayNoVoucher()
        }
    }

    /**
     * Uses the same bundled drawable as both source and placeholder, with GIF animation turned
     * off.
     */
    private fun displayNoVoucher() {
        Glide.with(requireActivity())
            .load(R.drawable.ic_con_reward_blue_xl)
            .apply(
                RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_con_reward_blue_xl).fitCenter()
                    .set(GifOptions.DISABLE_ANIMATION, true)
            )
            .into(voucherImage)
    }

    /**
     * voucherTypeId is passed on as read, so it can be -1 when its extra is missing.
     */
    private fun displayVoucher(voucherId: Int, voucherTypeId: Int) {
        val voucher: LoyaltyVoucher = viewModel.getVoucher(voucherId)
        val voucherType: LoyaltyVoucherType = viewModel.getVoucherType(voucherTypeId)

        // The description field is a label key; it is resolved through the view model first and
        // then parsed as HTML.
        val descriptonString = viewModel.getLabel(voucherType.description)
        val spanned = Html.fromHtml(descriptonString, Html.FROM_HTML_MODE_LEGACY)

        descriptionText.text = spanned
        voucherCodeText.text = voucher.voucherCode

        // Without an image reference nothing is loaded, so the image view keeps whatever the
        // layout gives it.
        if (voucherType.imageRef != null) {
            val requestManager = Glide.with(requireActivity())
            // GIF references go through asGif() so that their animation plays, unlike the fallback
            // image.
            var requestMgr: RequestBuilder<out Drawable> = if (isVoucherImageGif(voucherType)) {
                requestManager.asGif().load(voucherType.imageRef)
            } else {
                requestManager.load(voucherType.imageRef)
            }
            loadAnimation(requestMgr)
        }
    }

    private fun isVoucherImageGif(voucherType: LoyaltyVoucherType): Boolean {
        // The comparison is case-sensitive, so "promo.GIF" is not matched and takes the plain load
        // path.
        return voucherType.imageRef?.let { it.endsWith(".gif", false) } ?: false
    }

    /**
     * The reward drawable shows as a placeholder while loading; the returned target is not used by
     * displayVoucher.
     */
    private fun loadAnimation(requestBuilder: RequestBuilder<out Drawable>): ViewTarget<ImageView, out Drawable> {
        return requestBuilder
            .apply(
                RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_con_reward_blue_xl)
                    .fitCenter()
            )
            .into(voucherImage)
    }

}
