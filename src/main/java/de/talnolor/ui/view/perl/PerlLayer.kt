package de.talnolor.ui.view.perl

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import de.talnolor.app.MainConfig
import de.talnolor.data.TalnolorDataTypes.LineStyle
import de.talnolor.utils.livedata.multiMapLiveData
import app.core.LayerIndexMapper

/**
 * A PerlLayer represents a layer (or line) within the [de.talnolor.ui.view.perl.PerlView]. Multiple
 * PerlLayers can be linked to each other.
 */
abstract class PerlLayer {

    /**
     * Keep upperLayer and lowerLayer symmetric by going through linkUpper and linkLower; setting
     * them directly leaves the other layer pointing at a stale partner.
     */
    var upperLayer: PerlLayer? = null

    var lowerLayer: PerlLayer? = null

    val progress = MutableLiveData(0)
    val maxProgress = MutableLiveData(100)
    val defaultProgress = MutableLiveData(50)
    val baseOffset = MutableLiveData(0)
    val upperLineStyle = MutableLiveData(LineStyle.NONE)
    val lowerLineStyle = MutableLiveData(LineStyle.NONE)
    val markerStyle = MutableLiveData(PerlView.StopMarkerType.NONE)

    val upperIndex = MutableLiveData(0)
    val lowerIndex = MutableLiveData(0)
    val lineWidth = MutableLiveData(0)

    val sharedIndex = MutableLiveData(0)
    val defaultColor = MutableLiveData(888)

    val singleColorMode: Boolean

    init {
        val mode = MainConfig.INSTANCE.getString("PERL_MODE")
        // every mode other than an explicit MULTICOLOR counts as single color
        singleColorMode = "SINGLECOLOR" == mode || "MULTICOLOR" != MainConfig.INSTANCE.getString("PERL_MODE")
    }

    val secondaryValue = MutableLiveData(0)

    /**
     * These are the same LiveData instances as the mutable fields above, not copies, so observing
     * or clearing either name affects both.
     */
    val progressView = progress
    val maxProgressView = maxProgress
    val defaultProgressView = defaultProgress
    val baseOffsetView = baseOffset
    val upperLineStyleView = upperLineStyle
    val lowerLineStyleView = lowerLineStyle
    val markerStyleView = markerStyle
    /**
     * Emits a value from LayerIndexMapper whenever upperIndex or sharedIndex changes.
     */
    val upperCombined: LiveData<Int> = multiMapLiveData(upperIndex, sharedIndex, LayerIndexMapper(this))
    val lowerCombined: LiveData<Int> = multiMapLiveData(lowerIndex, sharedIndex, LayerIndexMapper(this))
    val lineWidthCombined: LiveData<Int> = multiMapLiveData(lineWidth, sharedIndex, LayerIndexMapper(this))
    val defaultColorView = defaultColor
    val secondaryValueView = secondaryValue

    /**
     * Updates this layer.
     */
    abstract fun update()

    /**
     * Called when an upper layer gets linked with this layer.
     */
    open fun onUpperLinked() {
    }

    /**
     * Called when a lower layer gets linked with this layer.
     */
    open fun onLowerLinked() {
    }

    /**
     * Removes all observing [androidx.lifecycle.Observer] from the [lifecycleOwner] of the
     * observables exposed by this PerlLayer.
     *
     * @param lifecycleOwner the lifecycleOwner to remove
     */
    fun removeAllObservers(lifecycleOwner: LifecycleOwner) {
        // Only observers registered with this owner are removed; observers added with
        // observeForever stay attached.
        progressView.removeObservers(lifecycleOwner)
        maxProgressView.removeObservers(lifecycleOwner)
        defaultProgressView.removeObservers(lifecycleOwner)
        baseOffsetView.removeObservers(lifecycleOwner)
        upperLineStyleView.removeObservers(lifecycleOwner)
        lowerLineStyleView.removeObservers(lifecycleOwner)
        markerStyleView.removeObservers(lifecycleOwner)
        upperCombined.removeObservers(lifecycleOwner)
        lowerCombined.removeObservers(lifecycleOwner)
        lineWidthCombined.removeObservers(lifecycleOwner)
        defaultColorView.removeObservers(lifecycleOwner)
        secondaryValueView.removeObservers(lifecycleOwner)
    }

    /**
     * Links this PerlLayer with another PerlLayer. The other PerlLayer will be the lower PerlLayer.
     *
     * @param lowerLayer the lower PerlLayer or null
     */
    fun linkLower(lowerLayer: PerlLayer?) {
        // Ends the mutual recursion with linkUpper: the call back from the other layer finds the
        // link already set and returns here.
        if (this.lowerLayer == lowerLayer) return
        if (this.lowerLayer != null) {
            // The field is cleared before unlinking the old layer, so its call back to
            // linkLower(null) returns early instead of unlinking again.
            val oldOne: PerlLayer = this.lowerLayer!!
            this.lowerLayer = null
            oldOne.linkUpper(null)
        }
        this.lowerLayer = lowerLayer
        // Runs the lower layer's onUpperLinked before this layer's onLowerLinked.
        lowerLayer?.linkUpper(this)
        if (lowerLayer != null) {
            onLowerLinked()
        }
    }

    /**
     * Links this PerlLayer with another PerlLayer. The other PerlLayer will be the upper PerlLayer.
     *
     * @param upperLayer the upper PerlLayer or null
     */
    fun linkUpper(upperLayer: PerlLayer?) {
        if (this.upperLayer == upperLayer) return
        if (this.upperLayer != null) {
            val oldOne: PerlLayer = this.upperLayer!!
            this.upperLayer = null
            // Mirrors linkLower: the field is already null, so the call back to linkUpper(null)
            // returns at the equality check.
            oldOne.linkLower(null)
        }
        this.upperLayer = upperLayer
        upperLayer?.linkLower(this)
        if (upperLayer != null) {
            onUpperLinked()
        }
    }

    /**
     * LiveData.value must be set on the main thread.
     */
    fun setLowerLineStyle(lowerLineStyle: LineStyle) {
        this.lowerLineStyle.value = lowerLineStyle
    }

    fun setUpperLineStyle(upperLineStyle: LineStyle) {
        this.upperLineStyle.value = upperLineStyle
    }

    fun setLineWidth(width: Int) {
        lineWidth.value = width
    }

    fun setMarkerStyle(markerStyle: PerlView.StopMarkerType) {
        this.markerStyle.value = markerStyle
    }
}
