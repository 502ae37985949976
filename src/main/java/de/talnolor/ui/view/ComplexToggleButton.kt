package de.talnolor.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Checkable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes

/**
 * A toggle button with an icon and a text: a click switches it, its listener is told, and the
 * checked state shows as the button's activated look.
 */
class ComplexToggleButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), Checkable {

    fun interface OnToggleListener {
        fun onToggled(curButton: ComplexToggleButton, toggled: Boolean)
    }

    private val imageView = ImageView(context)
    private val textView = TextView(context)
    private var checked = false
    private var toggleListener: OnToggleListener? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        isClickable = true
        addView(imageView)
        addView(textView)
        super.setOnClickListener { toggle() }
    }

    /** A click listener runs besides the toggle, after it. */
    override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener { view ->
            toggle()
            listener?.onClick(view)
        }
    }

    fun setOnCheckedChangeListener(listener: OnToggleListener?) {
        toggleListener = listener
    }

    fun setText(text: CharSequence?) {
        textView.text = text
    }

    fun setImageResource(@DrawableRes resId: Int) {
        imageView.setImageResource(resId)
    }

    override fun setChecked(checked: Boolean) {
        if (this.checked == checked) return
        this.checked = checked
        isActivated = checked
        toggleListener?.onToggled(this, checked)
    }

    override fun isChecked() = checked

    override fun toggle() {
        isChecked = !checked
    }
}
