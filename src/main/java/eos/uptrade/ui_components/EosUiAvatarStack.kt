/*
 * Shows up to four overlapping, bordered avatars built from a list of AvatarData. Assigning
 * avatarStack rebuilds every child through updateAvatars, so avatarStackViews holds only the
 * current ones, and changes made to those views are lost on the next assignment. Enabling or
 * disabling the stack is passed on to each child avatar.
 */
package eos.uptrade.ui_components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import eos.uptrade.ui_components.utility.dpToPx
import eos.uptrade.ui_components.utility.getColorStateListFromAttr
import kotlin.math.min

/**
 * View representing a stack of avatars
 */
@Suppress("unused")
internal class EosUiAvatarStack @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val avatars = mutableListOf<EosUiAvatar>()

    init {
        View.inflate(context, R.layout.eos_ui_avatar_stack_layout, this)
    }

    /**
     * Sets a stack of avatars
     *
     * EosUiLogic : maximum number of displayed avatars is 4
     */
    var avatarStack: List<AvatarData> = emptyList()
        set(avatarStack) {
            field = avatarStack
            updateAvatars(avatarStack)
        }

    val avatarStackViews: List<EosUiAvatar>
        get() = avatars

    private fun updateAvatars(avatarStack: List<AvatarData>) {
        // The avatars of the list set before are dropped, so only the new list shows.
        avatars.forEach { removeView(it) }
        avatars.clear()
        for (i in 0 until min(avatarStack.size, 4)) {
            val eosUiAvatar = EosUiAvatar(context)
            eosUiAvatar.avatarData = avatarStack[i]
            val lp = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // Each avatar starts 20dp further right than the one before, so index 2 sits at
                // 40dp. With the default 40dp avatar size, neighbours overlap by half.
                setMargins(
                    dpToPx(20, context) * i, 0, 0, 0
                )
            }
            eosUiAvatar.layoutParams = lp
            eosUiAvatar.setHasBorder(true)
            avatars.add(eosUiAvatar)
            addView(eosUiAvatar)
        }
        // Entries past the fourth are not drawn but counted on the fourth avatar's accessory view:
        // six items give "+2".
        if (avatarStack.size > 4) {
            avatars[3].accessoryViewType = 2
            avatars[3].accessoryViewText = "+${avatarStack.size - 4}"
            avatars[3].accessoryViewBackgroundTint = context.getColorStateListFromAttr(R.attr.eosUiColorError)
        }

        // An empty list hides the whole stack instead of leaving an empty frame.
        visibility = if (avatarStack.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        avatars.forEach {
            it.isEnabled = enabled
        }
    }
}
