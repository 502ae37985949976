package de.talnolor.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import de.talnolor.common.R

/** A row of a settings or more screen: icon, title, description, an on/off status and a bottom divider. */
class SettingsButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val iconView: ImageView
    private val titleView: TextView
    private val descriptionView: TextView
    private val statusView: TextView
    private val dividerView: View

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.haf_view_settings_button, this, true)
        iconView = findViewById(R.id.image_settings_button_icon)
        titleView = findViewById(R.id.text_settings_button_title)
        descriptionView = findViewById(R.id.text_settings_button_description)
        statusView = findViewById(R.id.text_settings_button_status)
        dividerView = findViewById(R.id.divider_bottom)
        // the settings screen names each row's title in its layout (android:title)
        val a = context.obtainStyledAttributes(attrs, R.styleable.SettingsButton)
        setTitle(a.getString(R.styleable.SettingsButton_android_title))
        a.recycle()
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun setDescription(description: CharSequence?) {
        descriptionView.text = description
        descriptionView.isVisible = !description.isNullOrEmpty()
    }

    fun setIcon(icon: Drawable?) {
        iconView.setImageDrawable(icon)
        iconView.isVisible = icon != null
    }

    /** Shows the status text [statusRes] (0: none); [on] marks the status as switched on. */
    fun setStatus(@StringRes statusRes: Int, on: Boolean) {
        statusView.isVisible = statusRes != 0
        if (statusRes != 0) statusView.setText(statusRes)
        statusView.isActivated = on
    }

    fun setDividerVisible(visible: Boolean) {
        dividerView.isVisible = visible
    }
}
