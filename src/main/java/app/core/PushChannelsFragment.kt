/*
 * Lists the push channels other than the user's own and lets the user name that own channel.
 * onCreate reads all channel rows and the user's stored channel, then builds the adapter;
 * onCreateView attaches the adapter and prefills the name field from userChannel. The save button
 * only records a non-empty name in channelName and starts the agreement flow with
 * permissionLauncher. saveChannel creates or renames the channel on the server, stores the result
 * and reloads userChannel. userChannel is shared by the list filter, the prefill and saveChannel.
 */
package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.notification.registration.PushRegistrationHandler
import de.talnolor.utils.UiUtils
import de.talnolor.utils.ViewUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * This [ScreenFragment] lists the push channels other than the user's own one
 * and lets the user enter a name for an own channel.
 */
class PushChannelsFragment : ScreenFragment() {

    /**
     * Built in onCreate, which runs before onCreateView, so it is already set when the
     * RecyclerView gets it.
     */
    @JvmField
    var channelAdapter: ChannelAdapter? = null
    /**
     * Own channel as stored locally, or null when there is none; saveChannel creates a channel
     * when null and renames it otherwise.
     */
    @JvmField
    var userChannel: PushUser? = null
    /**
     * Last non-empty name the user submitted, set before the permission flow starts.
     */
    @JvmField
    var channelName: String = ""
    @JvmField
    var ownChannelEditText: EditText? = null
    /**
     * Set up as a field initializer, so it is registered during construction, before the fragment
     * is created as AndroidX requires; results go to NotificationPermissionCallback with this
     * fragment.
     */
    @JvmField
    val permissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(),
        NotificationPermissionCallback(this)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Holding the class monitor makes this query wait for any other code that locks the same
        // class object.
        val downloadedChannels: List<PushChannel> = synchronized(ActiveChannelFinder::class.java) {
            ActiveChannelFinder.queryChannels(
                requireContext(),
                "SELECT * FROM channels;"
            )
        }
        val userId = PushRegistrationHandler.getInstance()
            .getUserId(requireContext())
        userChannel =
            ActiveChannelFinder.loadChannelOptions(userId)

        val readableChannels: MutableList<ChannelItem> = ArrayList()
        for (channel in downloadedChannels) {
            // the user's own channel is not listed
            if (channel.id != userChannel?.id) {
                val channelName = channel.name
                val channelType = PushChannelUtils.pushChannelTypeName(channel.type)
                val channelSubscription = channel.reportTypes
                val channelIsPublished = channel.isEnabled
                readableChannels.add(
                    ChannelItem(
                        channelName, channel.id
                    )
                )
            }
        }
        channelAdapter = ChannelAdapter(requireContext(), this, readableChannels)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.haf_screen_push_channels, container, false)
        val recyclerViewChannels =
            view.findViewById<RecyclerView>(R.id.push_recyclerview_channels)
        ownChannelEditText = view.findViewById<EditText>(R.id.push_edit_own_channel)
        val save = view.findViewById<Button>(R.id.push_channels_save)

        if (recyclerViewChannels != null) {
            val manager = LinearLayoutManager(context)
            manager.orientation = RecyclerView.VERTICAL
            recyclerViewChannels.layoutManager = manager
            recyclerViewChannels.addItemDecoration(
                IndentDividerDecoration(
                    context,
                    R.drawable.haf_divider_indent_big
                )
            )
            recyclerViewChannels.adapter = channelAdapter
        }
        // Without an own channel the field starts empty.
        ViewUtils.setText(ownChannelEditText, userChannel?.name ?: "")
        save?.setOnClickListener(SaveClickListener())
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the launcher registered at construction, so no permission result reaches this
        // fragment after it is destroyed.
        permissionLauncher.unregister()
    }

    /**
     * Saves this text as the name of the user's own channel on the server (created when there is
     * none yet, else renamed); the device then keeps the server's channel as its own.
     */
    suspend fun String.saveChannel() {
        // requireContext throws once the fragment is detached, so the context is taken once,
        // before the switch to IO.
        val appContext = requireContext().applicationContext
        val userId = PushRegistrationHandler.getInstance().getUserId(appContext)
        try {
            // Both server calls run on the IO dispatcher, and the result of whichever branch runs
            // becomes channel.
            val channel = withContext(Dispatchers.IO) {
                val own = userChannel
                if (own == null) {
                    // this@saveChannel is the receiver string, the name being saved.
                    haf.TalnolorSubscriptionRequest.createChannel(appContext, userId, this@saveChannel, false)
                } else {
                    // The name is written into the local object's JSON before the update call, so
                    // it stays changed even if that call fails.
                    JsonHelper.put(own.json, "name", this@saveChannel)
                    haf.TalnolorSubscriptionRequest.updateChannel(appContext, userId, own, false)
                }
            }
            // Stores the server's channel, then reloads it so userChannel matches what was stored.
            ActiveChannelFinder.storeChannelOptions(userId, channel as LocalizedItem)
            userChannel = ActiveChannelFinder.loadChannelOptions(userId)
        } catch (e: Exception) {
            // Uses the TalnolorException error text when that is the cause, else the exception's
            // own message.
            UiUtils.showToast(appContext, (e.cause as? TalnolorException)?.errorText ?: e.message)
        }
    }

    inner class SaveClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            ownChannelEditText?.let {
                val ownChannelName = it.text.toString()
                // Only an empty name is rejected; a name of spaces passes this check.
                if (ownChannelName.isNotEmpty()) {
                    channelName = ownChannelName
                    // Saving does not happen here; this only records the name and starts the
                    // agreement flow.
                    haf.TalnolorSubscriptionRequest.runIfUserHasAgreed(
                        requireContext(),
                        this@PushChannelsFragment,
                        permissionLauncher,
                    )
                } else {
                    UiUtils.showToast(
                        context,
                        getString(R.string.haf_error_push_channel_name)
                    )
                }
            }
        }
    }
}
