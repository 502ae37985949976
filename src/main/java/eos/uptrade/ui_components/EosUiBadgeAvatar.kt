/*
 * Lays out an avatar stack with an optional title and icon from an inflated layout, and hides the
 * title or icon when it has nothing to show. The passengers property passes straight through to
 * the inner EosUiAvatarStack, while the title and icon can come from XML attributes or from the
 * setters.
 */
package eos.uptrade.ui_components

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

internal class EosUiBadgeAvatar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.eosUiBadgeAvatarStyle,
) : ConstraintLayout(context, attrs, defStyleAttr) {


    var passengers: List<AvatarData>
        get() = avatarStack.avatarStack
        set(value) {
            avatarStack.avatarStack = value
        }

    var titleText: CharSequence?
        get() {
            return title.text
        }
        set(value) {
            title.text = value
            // Uses isNullOrEmpty, so a title made only of spaces stays visible, unlike the blank
            // checks in the other badges.
            title.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

    var iconDrawable: Drawable?
        get() = icon.drawable
        set(value) {
            icon.setImageDrawable(value)
            icon.visibility = if (value == null) View.GONE else View.VISIBLE
        }

    private var avatarStack: EosUiAvatarStack
    private val title: TextView
    private val icon: ImageView

    init {
        // Inflation and the view lookups must come first, because the titleText and iconDrawable
        // setters used below write to these views.
        inflate(context, R.layout.eos_ui_badge_avatar, this)
        this.avatarStack = findViewById(R.id.eos_ui_badge_avatar_avatar_stack)
        this.title = findViewById(R.id.eos_ui_badge_avatar_title)
        this.icon = findViewById(R.id.eos_ui_badge_avatar_icon)

        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.EosUiBadgeAvatar,
            defStyleAttr,
            0
        )
        // A missing attribute yields null here, which hides the title and the icon.
        titleText = typedArray.getText(R.styleable.EosUiBadgeAvatar_eosUiBadgeAvatarTitle)
        iconDrawable = typedArray.getDrawable(R.styleable.EosUiBadgeAvatar_eosUiBadgeAvatarIcon)
        typedArray.recycle()
    }

    fun setIconDrawableRes(@DrawableRes res: Int) {
        iconDrawable = ContextCompat.getDrawable(context, res)
    }
}
