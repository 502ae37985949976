package app.core

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.ui.view.SettingsButton
import de.talnolor.utils.PermissionUtils

/** The settings screen's list of the app's run-time permissions. */
class PermissionListLayoutManager(context: Context?) : LinearLayoutManager(context)

/**
 * One row a permission group ([PermissionUtils.getDangerousPermissions]): its name and whether it
 * is granted; [SettingsFragment] refreshes the states on resume. A tap goes to [listener].
 */
class PermissionListAdapter(
    val context: Context?,
    fragment: SettingsFragment,
    groups: List<PermissionUtils.PermissionGroup>
) : RecyclerView.Adapter<PermissionListAdapter.Holder>() {

    class Item(val group: PermissionUtils.PermissionGroup) {
        val permissions: Array<String> get() = group.permissions
        val state = MutableLiveData<Boolean>()
    }

    class Holder(val button: SettingsButton) : RecyclerView.ViewHolder(button)

    val items: List<Item> = groups.map { Item(it) }

    var listener: ((Item) -> Unit)? = null

    init {
        items.forEachIndexed { index, item ->
            item.state.value = PermissionUtils.getPermissionsState(context, item.permissions)
            item.state.observe(fragment) { notifyItemChanged(index) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(SettingsButton(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val granted = item.state.value == true
        holder.button.setTitle(holder.button.context.getString(item.group.title))
        holder.button.setStatus(if (granted) R.string.haf_settings_permissions_on else R.string.haf_settings_permissions_off, granted)
        holder.button.setOnClickListener { listener?.invoke(item) }
    }

    override fun getItemCount(): Int = items.size
}

/** A tap on a permission row opens the app's page in the system settings, where it is granted or taken back. */
class PermissionButtonListener(private val fragment: SettingsFragment, private val kind: Int) : (PermissionListAdapter.Item) -> Unit {
    override fun invoke(item: PermissionListAdapter.Item) {
        SettingsFragment.trackSettingsPress("permissions")
        val context = fragment.requireContext()
        context.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        )
    }
}
