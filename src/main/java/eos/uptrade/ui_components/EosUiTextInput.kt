/*
 * Wraps a Material text input layout so that a three-value state (normal, success, error) drives
 * the error flag, the end icon, its tint and its mode. Setting fieldState or calling setError runs
 * updateState, which picks an icon, tint and mode and passes them to updateEndIconDrawable. When
 * the mode has to change, that method clears it, posts the new icon to a later frame and cancels
 * any earlier post. End icon clicks go through one wrapper listener that prefers a listener set
 * during a mode change and otherwise forwards to the caller's listener only in the normal state.
 * Saved state holds only the entered text.
 */
package eos.uptrade.ui_components

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.text.InputType
import android.text.TextUtils
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.widget.EditText
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import eos.uptrade.ui_components.EosUiTextInput.State.ERROR
import eos.uptrade.ui_components.EosUiTextInput.State.NORMAL
import eos.uptrade.ui_components.EosUiTextInput.State.SUCCESS
import eos.uptrade.ui_components.utility.getColorStateListFromAttr

open class EosUiTextInput @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = R.attr.eosUiTextInputStyle,
) : TextInputLayout(context, attributeSet, defStyleAttr) {

    /**
     * The setter does nothing when the value is unchanged, so assigning the current state does not
     * re-apply the icon or tint.
     */
    var fieldState = State.NORMAL
        set(value) {
            if (field != value) {
                field = value
                updateState(value)
            }
        }

    /**
     * End icon mode used in the normal state and in a non-icon error state; subclasses can
     * override it.
     */
    open val normalEndIconMode: Int
        @EndIconMode get() = END_ICON_CUSTOM

    /**
     * When true, the error state removes the end icon; when false, it keeps normalEndIcon and
     * tints it with the error color.
     */
    open val shouldUseErrorIcon: Boolean
        get() = true

    open val layoutResource: Int
        @LayoutRes get() = R.layout.eos_ui_input_field_layout

    /**
     * Caller's click listener; it runs only in the NORMAL state and only when no mode listener is
     * stored.
     */
    private var normalEndIconOnClickListener: OnClickListener? = null
    /**
     * Applied at once only in NORMAL; in other states the drawable is just stored and shown when
     * setupNormalState next runs.
     */
    var normalEndIcon: Drawable? = null
        set(value) {
            if (field != value) {
                field = value
                if (fieldState == NORMAL) {
                    updateEndIconDrawable(
                        drawable = value,
                        tintList = context.getColorStateListFromAttr(R.attr.eosUiColorGrey200),
                        mode = normalEndIconMode
                    )
                }
            }
        }
    /**
     * Holds any listener passed in while setEndIconMode is running; onInternalEndIconClick calls
     * it first.
     */
    private var endIconModeOnClickListener: OnClickListener? = null
    /**
     * The one wrapper registered with the superclass; it is created lazily and re-registered after
     * each mode change.
     */
    private var internalEndIconOnClickListener: OnClickListener? = null

    /**
     * Throws if the layout holds no EditText, so every property below assumes the layout inflated
     * in init has supplied one.
     */
    override fun getEditText(): EditText {
        return super.getEditText()!!
    }

    var maxLines: Int
        get() = editText.maxLines
        set(value) {
            // A value of 0 or 1 makes the field single-line; a value of 3 allows up to three
            // lines.
            editText.setSingleLine(value <= 1)
            editText.setMaxLines(value)
        }

    var text: CharSequence?
        get() = editText.text
        set(value) {
            editText.setText(value)
        }

    init {
        // Inflation comes first because maxLines, text and inputType below all go through
        // editText.
        View.inflate(this.context, layoutResource, this)

        val styleAttributes = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.EosUiTextInput,
            defStyleAttr,
            0
        )

        // Defaults to 1, so a field without the attribute is single-line.
        maxLines = styleAttributes.getInt(R.styleable.EosUiTextInput_eosUiTextInputMaxLines, 1)

        // Multi-line input flags are added only when more than one line is allowed, so such fields
        // accept line breaks.
        val additionalInputFlags = if (maxLines > 1) {
            InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE
        } else {
            0
        }

        // 1 maps to SUCCESS, 2 to ERROR and any other value to NORMAL; since the field starts as
        // NORMAL, 0 triggers no state update here.
        fieldState = when (styleAttributes.getInteger(R.styleable.EosUiTextInput_eosUiTextInputStates, 0)) {
            1 -> SUCCESS
            2 -> ERROR
            else -> NORMAL
        }

        text = styleAttributes.getString(R.styleable.EosUiTextInput_eosUiTextInputText)
        // The read input type is combined with the multi-line flags and defaults to
        // TYPE_CLASS_TEXT.
        editText.inputType = additionalInputFlags or
                styleAttributes.getInt(R.styleable.EosUiTextInput_android_inputType, InputType.TYPE_CLASS_TEXT)

        // The hint is assigned only when the attribute is present, so an existing hint is not
        // cleared.
        styleAttributes.getText(R.styleable.EosUiTextInput_eosUiTextInputHintText)?.let { hint = it }
        helperText = styleAttributes.getString(R.styleable.EosUiTextInput_eosUiTextInputHelperText)
        // This runs after the state is set, so a null value sends an ERROR state from the
        // attribute back to NORMAL through setError; ERROR stays only when error text is also
        // given.
        error = styleAttributes.getString(R.styleable.EosUiTextInput_eosUiTextInputErrorText)
        styleAttributes.recycle()
        // Makes any hint the EditText draws itself invisible.
        editText.setHintTextColor(Color.TRANSPARENT)
    }

    override fun onSaveInstanceState(): Parcelable {
        return SavedState(
            superState = super.onSaveInstanceState(),
            text = editText.text
        )
    }

    /**
     * Only this view is frozen and thawed, so inner views with the same ids in several instances
     * do not overwrite each other's state; the text is carried in SavedState instead.
     */
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        dispatchFreezeSelfOnly(container)
    }

    /**
     * A Parcelable of another type goes straight to the superclass.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        super.onRestoreInstanceState(state.superState)
        editText.setText(state.text)
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        dispatchThawSelfOnly(container)
    }

    open fun dispatchNormalEndIconClick(view: View) {
        normalEndIconOnClickListener?.onClick(view)
    }

    /**
     * Each call makes sure the wrapper exists, then stores the listener as a mode listener or a
     * normal one, depending on whether setEndIconMode is running. The wrapper reaches the
     * superclass only in setEndIconMode.
     */
    override fun setEndIconOnClickListener(clickListener: OnClickListener?) {
        ensureInternalEndIconClickHandling()

        if (!isSettingIconMode) {
            normalEndIconOnClickListener = clickListener
        } else {
            endIconModeOnClickListener = clickListener
        }
    }

    /**
     * True only while super.setEndIconMode runs.
     */
    private var isSettingIconMode: Boolean = false

    /**
     * After each mode change the wrapper is re-registered, so once it exists all end icon clicks
     * go through onInternalEndIconClick.
     */
    override fun setEndIconMode(@EndIconMode endIconMode: Int) {
        isSettingIconMode = true
        super.setEndIconMode(endIconMode)
        isSettingIconMode = false

        internalEndIconOnClickListener?.let {
            super.setEndIconOnClickListener(it)
        }
    }

    fun ensureInternalEndIconClickHandling() {
        if (internalEndIconOnClickListener == null) {
            internalEndIconOnClickListener = OnClickListener {
                onInternalEndIconClick(it)
            }
        }
    }

    /**
     * In SUCCESS or ERROR with no mode listener, a click is ignored.
     */
    private fun onInternalEndIconClick(view: View) {
        endIconModeOnClickListener?.onClick(view)

        if (endIconModeOnClickListener == null && fieldState == NORMAL) {
            dispatchNormalEndIconClick(view)
        }
    }

    /**
     * Same mode and no pending change: the icon is updated directly, as when going from NORMAL
     * with END_ICON_CUSTOM to SUCCESS. A different mode, such as going from ERROR with
     * END_ICON_NONE to NORMAL with END_ICON_CUSTOM, is first reset to END_ICON_NONE and then
     * applied in a posted runnable.
     */
    private fun updateEndIconDrawable(drawable: Drawable?, tintList: ColorStateList?, @EndIconMode mode: Int) {
        if (isChangingEndIconMode || endIconMode != mode) {
            // cancel any updates and make another one
            removeCallbacks(applyEndIconRunnable)
            // Keeps later calls on the posted path until the runnable finishes, so a direct update
            // cannot be overwritten by an older pending one.
            isChangingEndIconMode = true
            endIconMode = END_ICON_NONE
            val runnable = Runnable {
                applyNewEndIcon(drawable, tintList, mode)
                isChangingEndIconMode = false
            }
            applyEndIconRunnable = runnable
            post(runnable)
        } else {
            internalUpdateEndIcon(drawable, tintList)
        }
    }

    private var applyEndIconRunnable: Runnable? = null
    private var isChangingEndIconMode: Boolean = false

    private fun applyNewEndIcon(drawable: Drawable?, tintList: ColorStateList?, @EndIconMode endIconMode: Int) {
        // A null drawable forces END_ICON_NONE, so no empty custom end icon remains.
        this@EosUiTextInput.endIconMode = if (drawable == null) END_ICON_NONE else endIconMode
        internalUpdateEndIcon(drawable, tintList)
    }

    private fun internalUpdateEndIcon(drawable: Drawable?, tintList: ColorStateList?) {
        super.setEndIconDrawable(drawable)
        // The tint is cleared first, so a null tintList leaves the new drawable untinted instead
        // of keeping the last state's tint.
        super.setEndIconTintList(null)
        if (tintList != null) {
            super.setEndIconTintList(tintList)
        }
    }

    /**
     * Public drawable setters are ignored; the end icon changes only through the state logic, and
     * callers set normalEndIcon instead.
     */
    override fun setEndIconDrawable(drawable: Drawable?) {}

    override fun setEndIconDrawable(@DrawableRes id: Int) {}

    private fun updateState(state: State) {
        // The error display is enabled only in ERROR.
        isErrorEnabled = state == ERROR
        when (state) {
            NORMAL -> setupNormalState()
            SUCCESS -> setupSuccessState()
            ERROR -> setupErrorState()
        }
    }

    private fun setupErrorState() {
        if (error.isNullOrEmpty()) {
            // blank placeholder so the error state is shown without a message
            error = " "
        }

        if (shouldUseErrorIcon) {
            updateEndIconDrawable(null, null, END_ICON_NONE)
        } else {
            updateEndIconDrawable(normalEndIcon, context.getColorStateListFromAttr(R.attr.eosUiColorError), normalEndIconMode)
        }
    }

    private fun setupSuccessState() {
        val icon = ContextCompat.getDrawable(context, R.drawable.eos_ui_ic_checkmark_border)
        val tint = context.getColorStateListFromAttr(R.attr.eosUiColorSuccess)
        updateEndIconDrawable(icon, tint, END_ICON_CUSTOM)
    }

    private fun setupNormalState() {
        val tintList = context.getColorStateListFromAttr(R.attr.eosUiColorGrey200)
        updateEndIconDrawable(normalEndIcon, tintList, normalEndIconMode)
    }

    /**
     * Any non-null error, even empty, switches to ERROR; null sends ERROR back to NORMAL and
     * leaves SUCCESS as it is. Because the state setter stores the value before updateState runs,
     * the placeholder that setupErrorState assigns comes back here without looping.
     */
    override fun setError(error: CharSequence?) {
        super.setError(error)
        fieldState = if (error != null) ERROR else if (fieldState == ERROR) NORMAL else fieldState
    }

    /**
     * The write and read order, superState first and then text, must match; TextUtils writes the
     * CharSequence, including its parcelable spans.
     */
    data class SavedState(
        val superState: Parcelable?,
        val text: CharSequence?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(superState, flags)
            TextUtils.writeToParcel(text, out, flags)
        }

        companion object CREATOR : Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel: Parcel): SavedState {
                return SavedState(
                    superState = parcel.readParcelable(SavedState::class.java.classLoader),
                    text = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }
    }

    enum class State {
        NORMAL, SUCCESS, ERROR
    }

}
