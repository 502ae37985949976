/*
 * A plain view whose background is a WaveDrawable. The context is wrapped by MaterialThemeOverlay
 * with EosUi_Widget_Wave, and the drawable is built from that wrapped this.context, not from the
 * constructor's argument.
 */
package eos.uptrade.ui_components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import eos.uptrade.ui_components.drawable.WaveDrawable
import com.google.android.material.theme.overlay.MaterialThemeOverlay

class EosUiWaveView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = R.attr.eosUiWaveViewStyle
) : View(MaterialThemeOverlay.wrap(context, attributeSet, defStyleAttr, R.style.EosUi_Widget_Wave), attributeSet, defStyleAttr){

    init {
        background = WaveDrawable(this.context)
    }
}
