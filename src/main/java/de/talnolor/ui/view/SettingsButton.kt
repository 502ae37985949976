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
import de.talnolor.android.R

/**
 * One row of the settings and "more" screens: icon, title (android:title), description, an on/off
 * status for switch rows, and a divider below. Rows without a description or status hide those
 * lines.
 */
class SettingsButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val iconView: ImageView
    private val titleView: TextView
    private val descriptionView: TextView
    private val statusView: TextView
    private val divider: View

    init {
        orientation = VERTICAL
        isClickable = true
        isFocusable = true
        LayoutInflater.from(context).inflate(R.layout.haf_view_settings_button, this, true)
        iconView = findViewById(R.id.image_settings_icon)
        titleView = findViewById(R.id.text_settings_title)
        descriptionView = findViewById(R.id.text_settings_description)
        statusView = findViewById(R.id.text_settings_status)
        divider = findViewById(R.id.divider_bottom)
        val a = context.obtainStyledAttributes(attrs, R.styleable.SettingsButton)
        setTitle(a.getString(R.styleable.SettingsButton_android_title))
        a.recycle()
        setDescription(null)
        setIcon(null)
        setStatus(0, false)
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun setDescription(description: CharSequence?) {
        descriptionView.text = description
        descriptionView.visibility = if (description.isNullOrEmpty()) GONE else VISIBLE
    }

    fun setIcon(icon: Drawable?) {
        iconView.setImageDrawable(icon)
        iconView.visibility = if (icon == null) GONE else VISIBLE
    }

    /** [statusRes] 0 shows no status; [isOn] marks the row as switched on. */
    fun setStatus(@StringRes statusRes: Int, isOn: Boolean) {
        statusView.visibility = if (statusRes == 0) GONE else VISIBLE
        if (statusRes != 0) statusView.setText(statusRes)
        isActivated = isOn
    }

    fun setDividerVisible(visible: Boolean) {
        divider.visibility = if (visible) VISIBLE else GONE
    }
}
