package eos.uptrade.ui_components

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.setPadding
import com.google.android.material.card.MaterialCardView
import eos.uptrade.ui_components.utility.EosUiViewUtilities
import eos.uptrade.ui_components.utility.dpToPx
import eos.uptrade.ui_components.utility.getColorStateListFromAttr
import eos.uptrade.ui_components.utility.getFraction
import java.util.Locale

/**
 * custom rounded avatar ui view for user pic,initials,icon or image
 *
 */
class EosUiAvatar @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
    ) :
        ConstraintLayout(context, attrs, defStyleAttr) {

        /**
         * This must stay above the findViewById properties, because Kotlin runs initializers in
         * declaration order and the child views exist only after inflation.
         */
        init {
            View.inflate(context, R.layout.eos_ui_avatar_layout, this)
        }

        private val mainView = findViewById<MaterialCardView>(R.id.eos_ui_avatar_mainView)
        private val iconIv = findViewById<ImageView>(R.id.eos_ui_avatar_icon)
        private val initialsTv = findViewById<TextView>(R.id.eos_ui_avatar_initials)
        private val imageIv = findViewById<ImageView>(R.id.eos_ui_avatar_image)
        private val progressView = findViewById<View>(R.id.eos_ui_avatar_progress)
        private val accessoryView: EosUiAccessoryView = findViewById(R.id.eos_ui_avatar_accessoryView)

        /**
         * type of avatar data that is used
         */
        enum class AvatarType {
            ICON, INITIALS, IMAGE
        }

        /**
         * the possible value for avatar size : should not add other values
         * EosUiLogic : these values are used to determine
         *  -text size
         *  -corner radius
         *  -avatar size
         */
        companion object {
            const val SIZE_NORMAL_40 = 40
            const val SIZE_SMALL_32 = 32
            const val SIZE_MEDIUM_48 = 48
            const val SIZE_LARGE_100 = 100

            const val TEXT_SIZE_1 = 10F
            const val TEXT_SIZE_2 = 14F
            const val TEXT_SIZE_3 = 16F
            const val TEXT_SIZE_4 = 30F
        }

        /**
         * avatar size in DP
         * could be explicit set or by xml attr
         */
        var avatarSize = 0
            set(size) {
                // Equal sizes return early. The field starts at 0, so assigning 0 does no layout
                // work.
                if (field != size) {
                    field = size
                    mainView.layoutParams.height = dpToPx(size, context)
                    mainView.layoutParams.width = dpToPx(size, context)
                    // For 40, 48 and 100 the corner radius is half the size, which gives a circle.
                    // Any other size, 32 included, gets 10 dp icon padding, text size 10 and a 16
                    // dp radius, so only 32 stays circular.
                    when (size) {
                        SIZE_NORMAL_40 -> setSizesPaddingAndMargins(12, TEXT_SIZE_2, 20)
                        SIZE_MEDIUM_48 -> setSizesPaddingAndMargins(14, TEXT_SIZE_3, 24)
                        SIZE_LARGE_100 -> setSizesPaddingAndMargins(30, TEXT_SIZE_4, 50)
                        else -> setSizesPaddingAndMargins(10, TEXT_SIZE_1, 16)

                    }
                    // The progress inset is a quarter of the avatar's pixel size. At density 2, 40
                    // dp is 80 px, giving 20 px padding on each side.
                    val p = dpToPx(avatarSize, context) / 4
                    progressView.setPadding(p)
                }
            }

        /**
         * background tint of the {@link EosUiAvatar}
         */
        @set:Suppress("unused")
        var backgroundTintColorStateList: ColorStateList? = null
            set(bgTint) {
                field = bgTint
                // Image avatars keep no card background so the picture isn't tinted. The stored
                // value is applied again when the type changes away from IMAGE.
                if (getAvatarType(avatarData) != AvatarType.IMAGE)
                    mainView.setCardBackgroundColor(bgTint)
            }

        /**
         * sets the background tint color of the {@link EosUiAvatar}
         *
         * @param colorInt int background tint color value
         */
        @Suppress("unused")
        fun setBackgroundTintColor(@ColorInt colorInt: Int) {
            backgroundTintColorStateList = ColorStateList.valueOf(colorInt)
        }

        /**
         * sets the background tint color of the {@link EosUiAvatar}
         *
         * @param colorId int background tint color res id
         */
        @Suppress("unused")
        fun setBackgroundTintColorRes(@ColorRes colorId: Int) {
            backgroundTintColorStateList =
                ContextCompat.getColorStateList(context, colorId)
        }

        override fun setEnabled(enable: Boolean) {
            super.setEnabled(enable)
            alpha = if (enable) context.getFraction(R.fraction.eos_ui_alpha_enabled)
            else context.getFraction(R.fraction.eos_ui_alpha_disabled)
        }

        /**
         * add a border around the {@link EosUiAvatar}
         * NOTE : it adds the border always on stroke width = 1 and stroke color = colorSurface
         * @param value
         */
        @Suppress("unused")
        fun setHasBorder(value: Boolean) {
            if (value) {
                mainView.strokeWidth = dpToPx(1, context)
                mainView.strokeColor = EosUiViewUtilities.getColorFromAttr(context, R.attr.colorSurface)
            } else
                mainView.strokeWidth = 0
        }

        /**
         * sets if the {@link EosUiAvatar} is loading
         * EosUiLogic : this shows the progress bar inside the avatar
         * @param value boolean value if is loading
         */
        @Suppress("unused")
        fun setIsLoading(value: Boolean) {
            progressView.visibility = if (value) View.VISIBLE else View.GONE
        }

        /*########### setting contents -START ###########*/

        var avatarData: AvatarData = AvatarData.Icon(null)
            set(array) {
                // An equal value skips the view update, so reassigning the same data does not
                // reload drawables.
                if (array != field) {
                    field = array
                    updateAvatarData(array)
                }
            }

        @Suppress("unused")
        var iconTintColorStateList: ColorStateList?
            get() = iconIv.imageTintList
            set(value) {
                iconIv.imageTintList = value
            }

        /**
         * sets a {@link ColorStateList} for initials text
         */
        @Suppress("unused")
        var initialsTextColor: ColorStateList
            get() = initialsTv.textColors
            set(value) {
                initialsTv.setTextColor(value)
            }

        init {
            val attributes = context.obtainStyledAttributes(
                attrs,
                R.styleable.EosUiAvatar,
                defStyleAttr,
                0
            )
            val iconDefault = AvatarData.IconRes(
                attributes.getResourceId(
                    R.styleable.EosUiAvatar_eosUiAvatarIcon,
                    R.drawable.eos_ui_ic_person
                )
            )
            // If the initials attribute is missing, the icon attribute is used, falling back to
            // the person icon.
            val initialsOrIcon =
                attributes.getString(R.styleable.EosUiAvatar_eosUiAvatarInitials)?.let {
                    AvatarData.Initials(it)
                } ?: iconDefault
            // an image attribute takes precedence over initials and icon
            avatarData =
                attributes.getDrawable(R.styleable.EosUiAvatar_eosUiAvatarImage)?.let {
                    AvatarData.Image(it)
                } ?: initialsOrIcon
            // The size must be set before the colors below, since their defaults switch at
            // SIZE_LARGE_100.
            avatarSize = attributes.getInt(
                R.styleable.EosUiAvatar_eosUiAvatarSize,
                SIZE_NORMAL_40
            )
            backgroundTintColorStateList =
                attributes.getColorStateList(R.styleable.EosUiAvatar_eosUiAvatarBG)
                    ?: context.getColorStateListFromAttr(if (avatarSize >= SIZE_LARGE_100) R.attr.eosUiColorSecondary else R.attr.eosUiColorPrimary100)
            iconTintColorStateList =
                attributes.getColorStateList(R.styleable.EosUiAvatar_eosUiAvatarIconTint)
                    ?: context.getColorStateListFromAttr(if (avatarSize >= SIZE_LARGE_100) R.attr.eosUiColorWhite else R.attr.colorPrimary)
            // If the theme attribute gives no color, white is used as the last fallback.
            initialsTextColor =
                attributes.getColorStateList(R.styleable.EosUiAvatar_eosUiAvatarInitialsTextColor)
                    ?: context.getColorStateListFromAttr(if (avatarSize >= SIZE_LARGE_100) R.attr.eosUiColorWhite else R.attr.colorPrimary)
                            ?: ColorStateList.valueOf(Color.WHITE)
            setIsLoading(attributes.getBoolean(R.styleable.EosUiAvatar_eosUiAvatarLoading, false))
            // This must run before recycle(), because the TypedArray cannot be read after it.
            initTransitiveAttributesAccessoryView(attributes)
            attributes.recycle()
        }

        private fun initTransitiveAttributesAccessoryView (attributes: TypedArray){
            attributes.getDrawable(R.styleable.EosUiAvatar_eosUiAccessoryViewIcon)?.let {
                this.accessoryViewIconDrawable = it
            }

            // 0 is the default type, and the margin logic treats 0 as having no accessory view.
            // Setting the type also recomputes the accessory size and margins.
            this.accessoryViewType =
                attributes.getInt(R.styleable.EosUiAvatar_eosUiAccessoryViewType, 0)

            attributes.getString(R.styleable.EosUiAvatar_eosUiAccessoryViewText)?.let {
                this.accessoryViewText = it
            }

            attributes.getColorStateList(R.styleable.EosUiAvatar_eosUiAccessoryViewForegroundTint)?.let {
                this.accessoryViewForegroundTintList =  it
            }

            attributes.getColorStateList(R.styleable.EosUiAvatar_eosUiAccessoryViewBackgroundTint)?.let {
                this.accessoryViewBackgroundTint =  it
            }
        }

         private fun getAvatarType(avatarData: AvatarData): AvatarType {
             // The when is an expression with no else, so a new AvatarData subtype fails to
             // compile until it is mapped here.
             return  when(avatarData){
                 is AvatarData.Initials -> AvatarType.INITIALS
                 is AvatarData.Icon, is AvatarData.IconRes -> AvatarType.ICON
                 is AvatarData.Image, is AvatarData.ImageRes -> AvatarType.IMAGE
             }
        }

        /**
         * handle layout params to changes by the {@link avatarSize}
         *
         * @param padding in dp (org value before conversion to dp)
         * @param textSize
         * @param cornerRadius in dp
         */
        private fun setSizesPaddingAndMargins(padding: Int, textSize: Float, cornerRadius: Int) {
            val paddingInt = dpToPx(padding, context)
            iconIv.setPadding(paddingInt)
            // TextView.textSize is read as scaled pixels (sp), not dp.
            initialsTv.textSize = textSize
            // Accessory size and margins depend on avatarSize, so they are refreshed with every
            // size change.
            updateAccessoryView()
            mainView.radius = dpToPx(cornerRadius, context).toFloat()
        }

        /**
         * clear the views according the type of the avatar data
         * EosUiLogic : if the avatar type is not part of the displayed content -> remove the ImageDrawable from the ImageView
         *
         * @param currentType
         */
        private fun setVisibilitiesAndClearViews(currentType: AvatarType) {
            // Each content view not matching the type is emptied and hidden, leaving exactly one
            // of icon, initials or image visible.
            if (currentType != AvatarType.ICON) {
                iconIv.setImageDrawable(null)
                iconIv.visibility = View.GONE
            } else
                iconIv.visibility = View.VISIBLE
            if (currentType != AvatarType.INITIALS) {
                initialsTv.text = null
                initialsTv.visibility = View.GONE
            } else
                initialsTv.visibility = View.VISIBLE
            if (currentType != AvatarType.IMAGE) {
                imageIv.setImageDrawable(null)
                imageIv.visibility = View.GONE
                // This reapplies the stored tint, which an image avatar had replaced with null.
                mainView.setCardBackgroundColor(backgroundTintColorStateList)
            } else {
                imageIv.visibility = View.VISIBLE
                mainView.setCardBackgroundColor(null)
            }
        }

        var accessoryViewBackgroundTint: ColorStateList?
            get() = accessoryView.backgroundTintColorStateList
            set(value) {
                accessoryView.backgroundTintColorStateList = value
            }

        var accessoryViewForegroundTintList: ColorStateList?
            get() = accessoryView.foregroundTintColorStateList
            set(value) {
                accessoryView.foregroundTintColorStateList = value
            }

        var accessoryViewIconDrawable: Drawable?
            get() = accessoryView.iconDrawable
            set(value) {
                accessoryView.iconDrawable = value
            }

        var accessoryViewText: CharSequence?
            get() = accessoryView.text
            set(value) {
                accessoryView.text = value
            }

        var accessoryViewType: Int
            get() = accessoryView.type
            set(value) {
                accessoryView.type = value
                // Routing through updateAccessoryView can override this value when the avatar size
                // is outside 32..100.
                updateAccessoryView()
            }

        /**
         * sets the size (width & height dimensions) of the accessoryView
         * EosUiLogic : the rules are for small avatars size to make the view small
         */
        private fun setAccessoryViewSize() {
            // Only 32 and up gets a visible accessory. 32..39 gives 18, 40..99 gives 22, 100 and
            // above gives 40, and below 32 gives 0.
            accessoryView.size = when {
                avatarSize < SIZE_LARGE_100 -> when {
                    avatarSize >= SIZE_NORMAL_40 -> 22
                    avatarSize >= SIZE_SMALL_32 -> 18
                    else -> 0
                }
                else -> 40
            }
        }

        /**
         * sets extra margins for the accessoryView according to the avatar size
         * EosUiLogic : no extra margin without accessoryView, otherwise it grows with the avatar size
         */
        private fun setExtraMarginsForAccessoryView() {
            // With no accessory (type 0) the margin is 0. Otherwise it is 2 for 32..47, 4 for
            // 48..99 and 6 for 100 and up.
            val extraMargin = when {
                accessoryView.type == 0 -> 0
                avatarSize >= SIZE_LARGE_100 -> 6
                avatarSize >= SIZE_MEDIUM_48 -> 4
                avatarSize >= SIZE_SMALL_32 -> 2
                else -> 0
            }
            EosUiViewUtilities.setLayoutMarginForView(extraMargin, mainView)
        }

        /**
         * sets the correct type for accessoryView if a wrong one is set
         * EosUiLogic : outside the sizes {@link SIZE_SMALL_32} to {@link SIZE_LARGE_100} the type is reset
         */
        private fun updateAccessoryView() {
            // Type 0 skips the size step, but margins are still recomputed so they drop to 0.
            if (accessoryView.type != 0) {
                if (avatarSize < SIZE_SMALL_32 || avatarSize > SIZE_LARGE_100) {
                    // This writes accessoryView.type directly, not accessoryViewType, so it does
                    // not recurse into this method.
                    accessoryView.type = 4
                }
                setAccessoryViewSize()
            }
            setExtraMarginsForAccessoryView()
        }

        /**
         * updates the avatar contents & visibilities & tint colors
         * @param newAvatarData
         *
         */
        private fun updateAvatarData(newAvatarData: AvatarData) {
            // The matching view gets its content first. setVisibilitiesAndClearViews then empties
            // the views of every other type.
            if (newAvatarData is AvatarData.Initials) {
                // Uppercasing uses the default locale, so the result can vary by device language,
                // e.g. "i" under a Turkish locale.
                val text = newAvatarData.text.take(2).uppercase(Locale.getDefault())
                initialsTv.text = text
            } else if (newAvatarData is AvatarData.Image) {
                imageIv.setImageDrawable(newAvatarData.image)
            } else if (newAvatarData is AvatarData.ImageRes) {
                // This resolves with the view's context, so theme attributes in the drawable
                // follow this view's theme.
                val drawable = ContextCompat.getDrawable(context, newAvatarData.imageRes)
                imageIv.setImageDrawable(drawable)
            } else if (newAvatarData is AvatarData.Icon) {
                iconIv.setImageDrawable(newAvatarData.icon)
            } else if (newAvatarData is AvatarData.IconRes) {
                val drawable = ContextCompat.getDrawable(context, newAvatarData.iconRes)
                iconIv.setImageDrawable(drawable)
            }
            setVisibilitiesAndClearViews(getAvatarType(newAvatarData))
        }

        @Suppress("unused")
        fun getIconDrawable(): Drawable? {
            return iconIv.drawable
        }


        /**
         * sets the tint color of the icon of {@link EosUiAvatar}
         * @param colorInt int tint color value
         */
        @Suppress("unused")
        fun setIconTintColor(@ColorInt colorInt: Int) {
            iconTintColorStateList = ColorStateList.valueOf(colorInt)
        }

        /**
         * sets tint color of the icon of {@link EosUiAvatar}
         * @param colorId int tint color res id
         */
        @Suppress("unused")
        fun setIconTintColorRes(@ColorRes colorId: Int) {
            iconTintColorStateList = ContextCompat.getColorStateList(context, colorId)
        }

        @Suppress("unused")
        fun getImageDrawable(): Drawable? {
            return imageIv.drawable
        }

        val initialsText: CharSequence?
            get() = initialsTv.text

        /**
         * sets the color of the text of {@link EosUiAvatar}
         * @param colorInt int color value
         */
        @Suppress("unused")
        fun setInitialsTextColor(@ColorInt colorInt: Int) {
            initialsTextColor = ColorStateList.valueOf(colorInt)
        }

        /**
         * sets the color of the text of {@link EosUiAvatar}
         * @param colorId int color res id
         */
        @Suppress("unused")
        fun setInitialsTextColorRes(@ColorRes colorId: Int) {
            // getColor resolves the resource to a single color, so any state colors in a selector
            // resource are not kept here.
            setInitialsTextColor(ContextCompat.getColor(context, colorId))
        }
}
