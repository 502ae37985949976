/*
 * Asks the TRM API for the contents of one banner format near a place and shows them: as banners
 * stacked in a given container or, without a container, as a dialog with the first content. Both
 * paths fill their views through bind, which also logs a tracking event, and a tap on a content
 * passes it to openDetails. Nothing is shown when the call fails, the body is missing, the list is
 * empty or the activity is finishing.
 */
package com.siemens.sdk.flow

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.siemens.sdk.flow.databinding.CampaignBannerLayoutPopBinding
import com.siemens.sdk.flow.databinding.CampaignBannerLayoutSimpleBinding
import com.siemens.sdk.flow.trm.CampaignDetailActivity
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment
import com.siemens.sdk.flow.utils.TrmTracker
import com.siemens.sdk.flow.utils.Utils
import app.core.ApiCall
import app.core.ApiResponse
import app.core.Callback3

/**
 * Fetches the campaign content for a banner slot (format) and shows it: in a container as a
 * banner, or without one as a popup dialog.
 */
class CampaignBannerHelper(private val trm: Trm) {

    /**
     * Shorthand for the full overload with no limit (-1), no place parameters and no fade-in.
     */
    fun getBanner(format: String, language: String, container: ViewGroup?, activity: Activity) {
        getBanner(format, language, container, -1, null, false, activity)
    }

    /**
     * maxCount -1 shows every matching content in the container, else at most that many.
     */
    fun getBanner(
        format: String,
        language: String,
        container: ViewGroup?,
        maxCount: Int,
        params: TrmExtParams?,
        animate: Boolean,
        activity: Activity
    ) {
        // Only one place is sent, the one TrmExtParams.location picks; with no params, or no place
        // in them, latitude and longitude go as null.
        val location = params?.location()
        trm.api(activity).getMyInfotainments(format, location?.latitude, location?.longitude)
            .enqueue(object : Callback3<List<Infotainment>> {
                override fun onResponse(call: ApiCall<List<Infotainment>>, response: ApiResponse<List<Infotainment>>) {
                    // A missing body or an empty list shows nothing, and so does a finishing
                    // activity, which could no longer take views or a dialog.
                    val contents = response.body ?: return
                    if (contents.isEmpty() || activity.isFinishing) return
                    // Without a container only the first content is shown; with one, maxCount
                    // trims the list: five contents with maxCount 2 give two banners, with -1 all
                    // five.
                    if (container == null) showPopup(contents[0], activity)
                    else showBanners(if (maxCount < 0) contents else contents.take(maxCount), container, animate, activity)
                }

                override fun onFailure(call: ApiCall<List<Infotainment>>, t: Throwable) {}
            })
    }

    private fun showBanners(contents: List<Infotainment>, container: ViewGroup, animate: Boolean, activity: Activity) {
        // Clears what an earlier call added, so a repeated call replaces the banners rather than
        // adding to them.
        container.removeAllViews()
        for (content in contents) {
            val banner = CampaignBannerLayoutSimpleBinding.inflate(activity.layoutInflater, container, true)
            bind(content, banner.campaignTitleBanner, banner.campaignTextBanner, banner.campaignImageBanner, activity)
            banner.campaignRlBanner.setOnClickListener { openDetails(content, activity) }
            // Removes only this banner; the container stays visible even after its last banner is
            // gone.
            banner.conCancelIv.setOnClickListener { container.removeView(banner.root) }
            if (animate) banner.root.apply { alpha = 0f }.animate().alpha(1f)
        }
        container.visibility = View.VISIBLE
    }

    private fun showPopup(content: Infotainment, activity: Activity) {
        val popup = CampaignBannerLayoutPopBinding.inflate(activity.layoutInflater)
        bind(content, popup.campaignTitleBanner, popup.campaignTextBanner, popup.campaignImageBanner, activity)
        // show() returns the dialog, which the click handlers below need in order to dismiss it.
        val dialog = AlertDialog.Builder(activity).setView(popup.root).show()
        popup.campaignRlBanner.setOnClickListener {
            dialog.dismiss()
            openDetails(content, activity)
        }
        popup.conCancelIv.setOnClickListener { dialog.dismiss() }
        popup.conDismissIv.setOnClickListener { dialog.dismiss() }
    }

    private fun bind(content: Infotainment, title: TextView, text: TextView, image: ImageView, activity: Activity) {
        title.text = content.title
        text.text = content.text?.let { Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY) }
        // A null or empty image reference hides the image view; otherwise the loading icon shows
        // until Glide has the image.
        if (content.imageRef.isNullOrEmpty()) image.visibility = View.GONE
        else Glide.with(activity).load(content.imageRef).placeholder(R.drawable.icon_loading).into(image)
        // Each bind, for banner and popup alike, logs one banner event with the content's title,
        // type and group.
        TrmTracker.getInstance(activity).track("banner", content.title, 1, TrmTracker.getContentType(content), content.groupRef)
    }

    private fun openDetails(content: Infotainment, activity: Activity) {
        // The content reaches the details screen twice: stored on the shared Utils instance and as
        // JSON in the "data" extra.
        val utils = Utils.getInstance()
        utils.setInfotainment(content)
        activity.startActivity(
            Intent(activity, CampaignDetailActivity::class.java)
                .putExtra("feature_activity_name", content.title)
                .putExtra("data", utils.gson.toJson(content))
        )
    }
}
