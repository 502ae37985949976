/*
 * Maps seek bar steps to the values of an enumerable request option. Each step change first tells
 * the options screen which UI element changed, then updates the shared request options state by
 * setting the option to the value at the step's index.
 */
package app.core

import android.widget.SeekBar
import de.talnolor.data.request.options.model.EnumerableRequestOption
import de.talnolor.data.request.options.ui.OptionUiElement
import de.talnolor.utils.SeekBarStepper

internal class OptionSeekBarStepper(
    private val requestHolder: RequestOptionsScreen,
    private val uiElement: OptionUiElement,
    private val option: EnumerableRequestOption<*>
) : SeekBarStepper(1, 0) {

    override fun onStepChanged(seekBar: SeekBar, index: Int, fromUser: Boolean) {
        requestHolder.onOptionChanged(uiElement)
        requestHolder.requestOptionsState.update(OptionValueSetter(option, index))
    }

    private class OptionValueSetter(
        private val option: EnumerableRequestOption<*>,
        private val index: Int
    ) : Function1<RequestOptions, Unit> {

        override fun invoke(rp: RequestOptions) {
            // The step index picks straight from option.values, so step 0 sets the first value.
            rp.setOption(option.key, true, option.values[index])
        }
    }
}
