package com.siemens.sdk.flow.trm

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.databinding.ActivityCampaignDetail2Binding
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment
import com.siemens.sdk.flow.utils.TrmTracker
import com.siemens.sdk.flow.utils.Utils

/**
 * A campaign content in full: title, text, image, its reward, and its web and YouTube links. The
 * content comes as JSON in the "data" extra.
 */
class CampaignDetailActivity : AppCompatActivity() {
    private lateinit var binding: ActivityCampaignDetail2Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCampaignDetail2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        val data = Utils.getInstance().gson.fromJson(intent.getStringExtra("data"), Infotainment::class.java)
        if (data == null) {
            finish()
            return
        }
        binding.toolbar.title = intent.getStringExtra("feature_activity_name")
        binding.campaignTitleList.text = data.title
        binding.campaignTextList.text = data.text?.let { Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY) }
        binding.campaignRewardTextList.text = data.rewardLabel
        if (data.imageRef.isNullOrEmpty()) binding.campaignImageList.visibility = View.GONE
        else Glide.with(this).load(data.imageRef).placeholder(R.drawable.icon_loading).into(binding.campaignImageList)

        val type = TrmTracker.getContentType(data)
        binding.campaignWebIv.visibility = if (data.webRef.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.campaignWebIv.setOnClickListener {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(data.webRef)))
            } catch (e: ActivityNotFoundException) {
                return@setOnClickListener
            }
            TrmTracker.getInstance(this).track(TAG, data.title, 5, type, data.groupRef)
        }
        binding.campaignYtIv.visibility = if (data.youtubeRef.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.campaignYtIv.setOnClickListener {
            // Same as the list: the YouTube app by video id, else the link itself.
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + data.youtubeRef.split("v=")[1])))
            } catch (e: ActivityNotFoundException) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(data.youtubeRef)))
            } catch (e: IndexOutOfBoundsException) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(data.youtubeRef)))
            }
        }
        TrmTracker.getInstance(this).track(TAG, data.title, 1, type, data.groupRef)
    }

    companion object {
        private const val TAG = "CampaignDetailActivity"
    }
}
