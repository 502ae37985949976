/*
 * Builds a card from an inflated layout holding an avatar, a headline, a subtitle and a trailing
 * icon. Each property forwards to its child view and hides that view when it is empty. init reads
 * the XML attributes through these same properties, so the hiding rules also apply to inflated
 * cards.
 */
package eos.uptrade.ui_components

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.google.android.material.card.MaterialCardView
import eos.uptrade.ui_components.utility.dimensionFromAttribute

class EosUiUserCard @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = R.attr.eosUiUserCardStyle
) : MaterialCardView(context, attributeSet, defStyleAttr) {

    var avatarData: AvatarData
        get() = avatar.avatarData
        set(value) {
            avatar.avatarData = value
        }

    /**
     * Getter and setter go straight to the headline view; the setter also hides it when the value
     * is empty.
     */
    var headlineText: CharSequence?
        get() = headline.text
        set(value) {
            headline.text = value
            // A null or empty value makes the headline GONE, so it takes no space.
            headline.isGone = value.isNullOrEmpty()
        }

    var subtitleText: CharSequence?
        get() = subtitle.text
        set(value) {
            subtitle.text = value
            subtitle.isGone = value.isNullOrEmpty()
        }

    var iconDrawable: Drawable?
        get() = icon.drawable
        set(value) {
            icon.setImageDrawable(value)
            // Without a drawable, the icon view is set to GONE.
            icon.isVisible = value != null
        }

    /**
     * These are assigned in init right after inflation; the property setters depend on them.
     */
    private val avatar: EosUiAvatar
    private val headline: TextView
    private val subtitle: TextView
    private val icon: ImageView

    init {
        View.inflate(context, R.layout.eos_ui_user_card, this)
        avatar = findViewById(R.id.eos_ui_user_card_avatar)
        headline = findViewById(R.id.eos_ui_user_card_headline)
        subtitle = findViewById(R.id.eos_ui_user_card_subtitle)
        icon = findViewById(R.id.eos_ui_user_card_icon)
        // The elevation comes from a theme dimension attribute, not from the card's style.
        elevation = context.dimensionFromAttribute(R.attr.eosUiDimButtonElevation)

        val styleAttributes = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.EosUiUserCard,
            defStyleAttr,
            0
        )

        // If both avatar attributes are set, the image wins because it is applied second.
        styleAttributes.getDrawable(R.styleable.EosUiUserCard_eosUiAvatarIcon)?.let {
            avatarData = AvatarData.Icon(it)
        }
        styleAttributes.getDrawable(R.styleable.EosUiUserCard_eosUiAvatarImage)?.let {
            avatarData = AvatarData.Image(it)
        }

        headlineText = styleAttributes.getText(R.styleable.EosUiUserCard_eosUiUserCardHeadline)
        subtitleText = styleAttributes.getText(R.styleable.EosUiUserCard_eosUiUserCardSubtitle)
        // A missing attribute yields null, so the icon starts hidden.
        iconDrawable = styleAttributes.getDrawable(R.styleable.EosUiUserCard_eosUiUserCardIcon)
        styleAttributes.recycle()
    }

    /**
     * Only the avatar follows the enabled flag; the text views and the icon are not changed.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        avatar.isEnabled = enabled
    }

    fun setIconDrawableRes(@DrawableRes drawableRes: Int) {
        iconDrawable = ContextCompat.getDrawable(context, drawableRes)
    }

}
