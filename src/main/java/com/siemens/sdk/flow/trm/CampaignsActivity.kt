package com.siemens.sdk.flow.trm

import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.text.Html
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.Trm
import com.siemens.sdk.flow.databinding.ActivityCampaignsBinding
import com.siemens.sdk.flow.loyalty.presentation.campaigns.LoyaltyCampaignsActivity
import com.siemens.sdk.flow.loyalty.presentation.vouchers.LoyaltyVoucherActivity
import com.siemens.sdk.flow.poi.presentation.PoiActivity
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment
import app.core.ApiCall
import app.core.ApiResponse
import app.core.Callback3

/**
 * The campaigns screen: the user's campaign contents grouped by kind under headers, or as the
 * news inbox newest first. Its controls follow Trm's campaignConfig.
 */
class CampaignsActivity : AppCompatActivity(), CampaignsAdapter.OnInfotainmentMediaClickListener {
    companion object {
        const val EXTRA_TITLE = "title"
        const val EXTRA_INBOX = "inbox"
    }

    private lateinit var binding: ActivityCampaignsBinding
    private lateinit var adapter: Campaigns2Adapter
    private val contents = ArrayList<Infotainment>()
    private var order = Campaigns2Adapter.MyComparatorB.GROUP
    private var tts: TextToSpeech? = null
    private var player: MediaPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCampaignsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val config = Trm.getInstance().campaignConfig
        val inbox = intent.getBooleanExtra(EXTRA_INBOX, false)
        binding.toolbar.title = intent.getStringExtra(EXTRA_TITLE)
        if (inbox) order = Campaigns2Adapter.MyComparatorB.LAST_ACT
        adapter = Campaigns2Adapter(this, ArrayList(), this)
        adapter.setMediaClickListener(this)
        binding.campaignRv.layoutManager = LinearLayoutManager(this)
        binding.campaignRv.adapter = adapter
        binding.campaignSr.setOnRefreshListener { load() }

        binding.conFilterButtonLl.visibility = if (config.isShowFilterSort && !inbox) View.VISIBLE else View.GONE
        binding.conSortButton.setOnClickListener {
            order = if (order == Campaigns2Adapter.MyComparatorB.ALPHA) Campaigns2Adapter.MyComparatorB.GROUP else Campaigns2Adapter.MyComparatorB.ALPHA
            show()
        }
        binding.conMainLoyaltyButtonLoyCampaignsBottom.setOnClickListener {
            startActivity(Intent(this, LoyaltyCampaignsActivity::class.java))
        }
        binding.conMainLoyaltyButtonVouchersBottom.setOnClickListener {
            startActivity(Intent(this, LoyaltyVoucherActivity::class.java))
        }
        if (config.isShowMap) {
            binding.toolbar.menu.add(R.string.trm_poi_title).setOnMenuItemClickListener {
                startActivity(Intent(this, PoiActivity::class.java))
                true
            }.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        load()
    }

    private fun load() {
        binding.campaignSr.isRefreshing = true
        Trm.getInstance().api(this).getMyInfotainments(null, null, null).enqueue(object : Callback3<List<Infotainment>> {
            override fun onResponse(call: ApiCall<List<Infotainment>>, response: ApiResponse<List<Infotainment>>) {
                contents.clear()
                response.body?.let { contents.addAll(it) }
                show()
            }

            override fun onFailure(call: ApiCall<List<Infotainment>>, t: Throwable) {
                contents.clear()
                show()
            }
        })
    }

    /**
     * In group order each kind of content gets a header row; the inbox shows the newest first.
     */
    private fun show() {
        binding.campaignSr.isRefreshing = false
        val sorted = contents.sortedWith(adapter.MyComparatorB(order))
        val rows = ArrayList<Infotainment>()
        when (order) {
            Campaigns2Adapter.MyComparatorB.LAST_ACT -> rows.addAll(sorted.asReversed())
            Campaigns2Adapter.MyComparatorB.GROUP -> {
                val groups = resources.getStringArray(R.array.trm_campaign_groups)
                sorted.groupBy { it.elementType }.forEach { (type, items) ->
                    rows.add(Infotainment(groups.getOrElse(type) { groups[0] }))
                    rows.addAll(items)
                }
            }
            else -> rows.addAll(sorted)
        }
        adapter.refill(rows)
        binding.emptyCon.visibility = if (contents.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onAudioClicked(data: Infotainment) {
        player?.release()
        player = null
        val play = !data.isAudioPlaying
        if (play) {
            player = MediaPlayer().apply {
                setDataSource(data.audioRef)
                setOnPreparedListener { it.start() }
                setOnCompletionListener { adapter.setAudioPlaying(data, false) }
                prepareAsync()
            }
        }
        adapter.setAudioPlaying(data, play)
    }

    override fun onTtsClicked(data: Infotainment) {
        val play = !data.isTtsPlaying
        tts?.shutdown()
        tts = null
        if (play) {
            val text = data.title + ". " + Html.fromHtml(data.text ?: "", Html.FROM_HTML_MODE_LEGACY)
            tts = TextToSpeech(this) { status ->
                if (status == TextToSpeech.SUCCESS) tts?.speak(text, TextToSpeech.QUEUE_FLUSH, null, data.id.toString())
            }
            tts?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(utteranceId: String?) {}

                override fun onDone(utteranceId: String?) {
                    runOnUiThread { adapter.setTtsPlaying(data, false) }
                }

                @Deprecated("Deprecated in Java")
                override fun onError(utteranceId: String?) {
                    runOnUiThread { adapter.setTtsPlaying(data, false) }
                }
            })
        }
        adapter.setTtsPlaying(data, play)
    }

    override fun onDestroy() {
        tts?.shutdown()
        player?.release()
        super.onDestroy()
    }
}
