/*
 * Date field whose slider offers the semesters of the current semester type. Type changes pass
 * through a replaying shared flow, are turned into semester lists by the repository off the main
 * thread, and are applied to the slider on the main dispatcher. The first list initializes the
 * slider; each later one switches its type and resets the selection. didSetValue stops the default
 * from replacing a value that was already set, and the coroutine scope lives until onDestroy.
 */
package de.rendavia.mticket.view.viewtypes

import androidx.appcompat.app.AlertDialog
import de.rendavia.mticket.buyticket.semester.SemesterRepository
import de.rendavia.mticket.di.product.MainComponentLocator
import de.rendavia.mticket.model.manifest.SemesterInferfaces
import de.rendavia.mticket.model.price.ValidationError
import de.rendavia.mticket.utils.CoDispatchers
import de.rendavia.mticket.view.LayoutFieldManager
import de.rendavia.mticket.view.dateslider.ValidationDateSlider
import de.tickeos.mobile.android.R
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class ViewTypeDateFixed(view: LayoutFieldManager) : ViewTypeDate(view), SemesterInferfaces.SemesterTypeChangedListener {
    private val TAG = "ViewTypeDateFixed"

    @Inject
    lateinit var semesterRepository: SemesterRepository

    @Inject
    lateinit var coDispatchers: CoDispatchers

    private var sliderInitialized: Boolean = false
    private var coroutineScope: CoroutineScope

    /**
     * Set once any value is applied, so the first semester load does not overwrite that value with
     * the default.
     */
    private var didSetValue = false

    init {
        // Injection has to come first, because coDispatchers is lateinit and the scope below needs
        // it.
        MainComponentLocator.getMainComponent(context).inject(this)

        this.coroutineScope = CoroutineScope(coDispatchers.io)
    }

    private val INTERVAL_SOFORT = "Sofort"
    /**
     * Replays one value and drops the oldest, so tryEmit never fails, only the newest type is
     * kept, and a collector that starts later still receives the last type.
     */
    private val semesterType = MutableSharedFlow<Int>(1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    override fun createDialog(): AlertDialog? {
        // A slider that cannot be changed gets no dialog; the view is disabled instead.
        return if (slider.isChangeable) {
            super.createDialog()
        } else {
            setViewEnabled(false)
            return null
        }
    }

    override fun createSlider(): ValidationDateSlider {
        val slider = ValidationDateSlider.newUninitedSlider(context, model.getContent(), isChangable)

        // Emitted before collection starts; the replay buffer hands it to the collector launched
        // below.
        semesterType.tryEmit(slider.semesterType)
        slider.setOnDateSetListener(this)

        val semesters = semesterType
                .mapLatest {
                    Pair(it, semesterRepository.getSemestersWithType(it))
                }
                .flowOn(coDispatchers.default)

        coroutineScope.launch(coDispatchers.main) {
            semesters.collect { (semesterType, semesterList) ->
                slider.setSemesterList(semesterList)
                // The first list initializes the slider, and the default value is shown only if no
                // value was set in the meantime.
                if (!sliderInitialized) {
                    sliderInitialized = true
                    slider.setTitleProvider(this@ViewTypeDateFixed)
                    setValidatorDateLimits(slider)
                    slider.init()
                    if (!didSetValue) {
                        updateView(viewHolder, defaultValue, 1)
                    }
                } else {
                    // Only when the slider reports a real type change is the selection reset to
                    // its initial instant, or the date marked invalid if there is none.
                    if (slider.changeSemesterType(semesterType)) {
                        setViewEnabled(slider.isChangeable)
                        selectedTime = slider.initialInstant
                        if (selectedTime != null) {
                            selectedTime?.let {
                                this@ViewTypeDateFixed.setValueInstant(it)
                            }
                        } else {
                            this@ViewTypeDateFixed.setLocalValidationError(context.getString(R.string.eos_ms_validation_date_invalid))
                        }
                    }
                }
            }
        }

        return slider
    }

    override fun getDefaultValue(): String? {
        val slider = slider
        var defValue: String? = null
        val initialInstant = slider.initialInstant

        if (initialInstant != null) {
            // Computing the default also applies it as the value, which sets didSetValue.
            setValueInstant(initialInstant)
            // Formats the instant with the JVM default time zone, using a fixed pattern in the US
            // locale.
            defValue = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date.from(initialInstant))
        } else {
            setLocalValidationError(context.getString(R.string.eos_ms_validation_date_invalid))
        }
        setViewEnabled(slider.isChangeable)
        return defValue
    }

    override fun getDefaultValueFromContent(): String? {
        // A non-null default from the content also becomes the selected time.
        return super.getDefaultValueFromContent()?.also { defaultValue ->
            setSelectedTimeInternal(defaultValue)
        }
    }

    override fun onDestroy() {
        coroutineScope.cancel()
        super.onDestroy()
    }

    override fun onSemesterTypeChanged(semesterType: Int) {
        this.semesterType.tryEmit(semesterType)
    }

    override fun putJsonValue(json: JsonObject, forceTypeString: Boolean, forceTypeLong: Boolean) {
        // When the slider interval equals INTERVAL_SOFORT, nothing is written to the JSON.
        if (INTERVAL_SOFORT == slider.interval) {
            return
        }
        // If no time was chosen, a slider with choices falls back to its initial instant before
        // the superclass writes the value.
        if (selectedTime == null && slider.choices != 0) {
            selectedTime = slider.initialInstant
        }
        super.putJsonValue(json, forceTypeString, forceTypeLong)
    }

    override fun setValue(value: String?) {
        // A slider that cannot be changed ignores the incoming value and only disables the view.
        if (slider.isChangeable) {
            didSetValue = true
            super.setValue(value)
            if (hasValue()) {
                setSelectedTimeInternal(value)
            }
        } else {
            setViewEnabled(false)
        }
    }

    override fun setValueInstant(selectedInstant: Instant) {
        // Marks the value as set before delegating, so a pending slider initialization will not
        // apply the default.
        this.didSetValue = true
        super.setValueInstant(selectedInstant)
    }

    override fun setViewDisabledTemporary(disabledTemporary: Boolean) {
        // Simply always reset the enabled state to the changeable state of the slider.
        setViewEnabled(slider.isChangeable)
    }

}
