/*
 * Shows the items of one RSS channel in a paged home-screen module. bindFragments stores a weak
 * lifecycle owner and observes feed content events. It must come before subscribeToChannel and
 * refreshNow, because both dereference ownerRef with !!. subscribeToChannel replaces any earlier
 * LiveData observation of the channel with a fresh one. refreshIfDue refreshes once the configured
 * interval has passed. Error messages are remembered and only written to the view while the module
 * is active. The pager page is saved on detach and restored on the next attach if it is still in
 * range.
 */
package de.talnolor.home.view

import android.content.Context
import android.text.TextUtils
import androidx.annotation.MainThread
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.core.ChannelContentHandler
import app.core.ChannelObserver
import app.core.Preferences
import app.core.ActivatableModule
import app.core.FragmentOwnerBindable
import app.core.RefreshableModule
import de.talnolor.android.R
import de.talnolor.data.rss.ChannelWithItems
import de.talnolor.data.rss.RssFeedManager
import de.talnolor.utils.ViewUtils
import de.talnolor.utils.livedata.observeContent
import java.lang.ref.WeakReference

class HomeModuleRssView(context: Context) :
    HomeModulePagerView(context), RefreshableModule, ActivatableModule,
    FragmentOwnerBindable {

    lateinit var adapter: RssItemAdapter
    lateinit var channelId: String

    @JvmField var captionResId = 0
    @JvmField var caption: String? = null

    @JvmField var lastRefreshTime: Long = 0
    @JvmField var channelLiveData: LiveData<ChannelWithItems>? = null
    @JvmField var errorMessage: String? = null
    @JvmField var autoRefresh = false

    @JvmField var ownerRef: WeakReference<LifecycleOwner>? = null

    /**
     * -1 means there is no page to restore.
     */
    @JvmField var savedPagerPosition = -1
    /**
     * While inactive, setErrorMessage only stores the message.
     */
    @JvmField var active = true
    @JvmField val contentObserver = ChannelObserver(this)

    /**
     * Minutes between refreshes; 0 disables periodic refresh.
     */
    @JvmField var refreshIntervalMinutes = Preferences.SettingsFlags.getInt(
        "HOME_MODULE_RSS_REFRESH_INTERVAL", 0)

    private val isDue: Boolean
        get() {
            if (refreshIntervalMinutes == 0) return false

            val currentTime = System.currentTimeMillis()
            // Integer division truncates: with an interval of 15, an elapsed 14 min 59 s gives 14,
            // so it is not due yet. Because lastRefreshTime starts at 0, the first check is due
            // whenever the interval is non-zero.
            val lastRefreshInMinutes = (currentTime - lastRefreshTime) / 1000 / 60
            return lastRefreshInMinutes >= refreshIntervalMinutes
        }

    init {
        setupPager(R.layout.haf_view_home_module_rss, R.id.home_module_rss_pager,
            R.id.home_module_rss_pager_indicator)
        adapter = RssItemAdapter(context)
        addContent(adapter)
    }

    override fun refreshIfDue() {
        if (isDue) {
            refreshNow()
        }
    }

    override fun bindFragments(fragmentManager: FragmentManager, lifecycleOwner: LifecycleOwner) {
        // Weak so the view does not keep the owner alive.
        ownerRef = WeakReference(lifecycleOwner)
        RssFeedManager.getInstance().contentEvents.observeContent(lifecycleOwner,
            ChannelContentHandler(this))
    }

    override fun refreshNow() {
        lastRefreshTime = System.currentTimeMillis()

        // Without autoRefresh, or once the owner is gone, only the timestamp and the error message
        // change.
        if (autoRefresh) {
            ownerRef!!.get()?.let { owner ->
                val feedManager = RssFeedManager.getInstance()
                feedManager.refresh(context, owner)
            }
        }

        setErrorMessage(null)
    }

    override fun onSuspendChanged(suspended: Boolean) {
        active = !suspended
        if (active) {
            subscribeToChannel()
            // Shows the message that was stored while inactive.
            setErrorMessage(errorMessage)
        }
    }

    fun subscribeToChannel() {
        // Removing the old observer first keeps repeated resumes from stacking observers;
        // channelId must be initialized before this runs.
        channelLiveData?.removeObserver(contentObserver)
        val liveData = RssFeedManager.getInstance().repository.observeChannel(channelId).asLiveData()
        channelLiveData = liveData
        ownerRef!!.get()?.let { owner ->
            liveData.observe(owner, contentObserver)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (savedPagerPosition >= 0) {
            pager?.run {
                // Skipped if the adapter now has fewer items, e.g. a saved page 4 with 3 items.
                if (savedPagerPosition < this@HomeModuleRssView.adapter.itemCount) {
                    setCurrentItem(savedPagerPosition)
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        savedPagerPosition = pager?.currentItem ?: -1
    }

    fun showChannelTitle(channelWithItems: ChannelWithItems?) {
        if (channelWithItems != null) {
            val channel = channelWithItems.channel
            if (!TextUtils.isEmpty(channel.name)) {
                setCaption(channel.name)
                return
            }
        }
        // Fallback when there is no channel or its name is empty: the caption resource if
        // captionResId is positive, otherwise a null caption.
        setCaption(if (captionResId > 0) {
            context.getText(captionResId)
        } else null)
    }

    @MainThread
    fun setErrorMessage(message: String?) {
        this.errorMessage = message
        if (active) {
            ViewUtils.setTextAndVisibility(findViewById(R.id.home_module_error_text), message)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
