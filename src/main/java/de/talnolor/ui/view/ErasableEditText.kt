package de.talnolor.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.core.ErasableTextWatcher
import app.core.ErasableTextWatcher2
import app.core.OneArgFunction
import de.talnolor.android.R

/**
 * A text field with a button that erases its text. [bind] keeps it in step with a LiveData: the
 * field shows the data's value, and the user's edits go to a callback.
 */
class ErasableEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    @JvmField
    val inputView: EditText = EditText(context)
    @JvmField
    val eraseButton: ImageButton = ImageButton(context)
    /** Set while the field's text is set from the data, not typed. */
    @JvmField
    var programmaticChange = false
    /** Reports every change, not only those typed while the field has the input focus. */
    @JvmField
    var notifyAlways = false

    @JvmField
    val editText: EditText = inputView

    init {
        addView(inputView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        eraseButton.setImageResource(R.drawable.haf_action_clear)
        eraseButton.contentDescription = context.getString(R.string.haf_descr_erase_text)
        eraseButton.setBackgroundResource(0)
        val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, resources.displayMetrics).toInt()
        addView(eraseButton, LayoutParams(size, size, Gravity.END or Gravity.CENTER_VERTICAL))
        eraseButton.setOnClickListener {
            notifyAlways = true
            inputView.setText("")
            notifyAlways = false
        }
        eraseButton.visibility = INVISIBLE
        inputView.addTextChangedListener(ErasableTextWatcher2(this, size))
    }

    fun setEditTextHint(@StringRes hint: Int) {
        inputView.setHint(hint)
    }

    /** Shows [data] in the field and hands the user's changes to [onChanged]. */
    fun bind(data: LiveData<String?>, owner: LifecycleOwner, onChanged: OneArgFunction) {
        data.observe(owner) { value ->
            if (value != inputView.text?.toString() && !(value == null && inputView.text.isNullOrEmpty())) {
                programmaticChange = true
                inputView.setText(value)
            }
        }
        inputView.addTextChangedListener(ErasableTextWatcher(this, onChanged))
    }
}
