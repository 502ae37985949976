/*
 * Holds an integer kept between a minimum and maximum, shown in a label with decrease and increase
 * controls. Clicks step the value by one and clamp it into range. The value setter refreshes the
 * label and control states, then notifies the listener, but only on a real change. `setEnabled`
 * dims the controls and re-evaluates which of them can be pressed.
 */
package eos.uptrade.ui_components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import eos.uptrade.ui_components.utility.getFraction

class EosUiNumberStepper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Bounds used when the XML gives no min or max attribute.
     */
    companion object {
        const val DEFAULT_VALUE_MIN = 0
        const val DEFAULT_VALUE_MAX = 20
    }

    private val valueView: TextView
    private val decreaseView: View
    private val increaseView: View

    /**
     * Only one listener is held; each call to `setNumberStepperListener` replaces the previous
     * one.
     */
    private var listener: NumberStepperListener? = null

    var isValueVisible: Boolean
        get() = valueView.isVisible
        set(value) {
            valueView.isVisible = value
        }

    /**
     * Changing a bound only refreshes the controls; the current value is not re-clamped into the
     * new range.
     */
    var minValue: Int = DEFAULT_VALUE_MIN
        set(value) {
            field = value
            this.updateButtonState()
        }

    var maxValue: Int = DEFAULT_VALUE_MAX
        set(value) {
            field = value
            this.updateButtonState()
        }

    /**
     * The equality guard keeps clamped clicks at a bound from notifying the listener. For example,
     * decrease at min 0 computes 0 again and does nothing.
     */
    var value: Int = 0
        set(value) {
            if (field != value) {
                field = value
                valueView.text = value.toString()
                this.updateButtonState()
                listener?.onNumberStepperValueChange(value)
            }
        }

    init {
        View.inflate(context, R.layout.eos_ui_number_stepper_layout, this)

        valueView = findViewById(R.id.eos_ui_stepper_value)
        decreaseView = findViewById(R.id.eos_ui_stepper_decrease)
        increaseView = findViewById(R.id.eos_ui_stepper_increase)

        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.EosUiNumberStepper,
            defStyleAttr,
            0
        )

        minValue = array.getInt(
            R.styleable.EosUiNumberStepper_eosUiNumberStepperMinValue,
            DEFAULT_VALUE_MIN
        )
        maxValue = array.getInt(
            R.styleable.EosUiNumberStepper_eosUiNumberStepperMaxValue,
            DEFAULT_VALUE_MAX
        )
        // `coerceIn` clamps the initial value, so 25 with max 20 becomes 20. It throws if min is
        // greater than max. If the result equals the current 0, the setter skips the label update.
        value = array.getInt(
            R.styleable.EosUiNumberStepper_eosUiNumberStepperInitialValue,
            minValue
        ).coerceIn(minValue..maxValue)
        isValueVisible = array.getBoolean(
            R.styleable.EosUiNumberStepper_eosUiNumberStepperValueIsVisible,
            true
        )

        array.recycle()

        decreaseView.setOnClickListener { decrease() }
        increaseView.setOnClickListener { increase() }

        // Needed because the value setter does not run its body when the initial value equals 0,
        // leaving the label empty otherwise.
        valueView.text = value.toString()
    }

    /**
     * Decreases the current number stepper value by `1`
     */
    private fun decrease() {
        value = (value - 1).coerceIn(minValue..maxValue)
    }

    /**
     * Increases the current number stepper value by `1`
     */
    private fun increase() {
        value = (value + 1).coerceIn(minValue..maxValue)
    }

    /**
     * Each control is enabled only while the whole view is enabled and the value can still move
     * that way; value 20 with max 20 disables increase.
     */
    private fun updateButtonState() {
        decreaseView.isEnabled = isEnabled && value > minValue
        increaseView.isEnabled = isEnabled && value < maxValue
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        // Alpha comes from fraction resources, so both controls dim together when disabled.
        val alpha = context.getFraction(
            if (enabled) R.fraction.eos_ui_alpha_enabled else R.fraction.eos_ui_alpha_disabled
        )

        increaseView.alpha = alpha
        decreaseView.alpha = alpha

        updateButtonState()
    }

    fun setNumberStepperListener(listener: NumberStepperListener) {
        this.listener = listener
    }

    interface NumberStepperListener {
        fun onNumberStepperValueChange(value: Int)
    }
}
