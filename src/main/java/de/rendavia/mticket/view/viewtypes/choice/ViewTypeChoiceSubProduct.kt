/*
 * Shows a choice field whose options are sub products, and builds the chosen sub product's own
 * form fields inside this field's view. The choices are loaded in the background from the product
 * repository into a state flow that maps each choice to its product. The selection is stored as a
 * JSON object whose identifier is matched against those products to derive the selected pair. A
 * collector on the main dispatcher waits until that pair exists, then builds the fields and
 * replays the queued field values and activity results into the sub field handler. onCreateView
 * must run before any selection, because it creates the inflation area and block manager that
 * selection relies on.
 */
package de.rendavia.mticket.view.viewtypes.choice

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser

import de.rendavia.mobileservice.payment.dto.ProductIdentifierDto
import de.rendavia.mticket.buyticket.product.ProductRepository
import de.rendavia.mticket.common.GsonUtils
import de.rendavia.mticket.common.LogCat
import de.rendavia.mticket.di.product.MainComponentLocator
import de.rendavia.mticket.model.manifest.SemesterInferfaces
import de.rendavia.mticket.model.price.Correction
import de.rendavia.mticket.model.price.SubProductCorrection
import de.rendavia.mticket.model.product.BaseLayoutField
import de.rendavia.mticket.model.product.BaseProduct
import de.rendavia.mticket.model.product.ProductIdentifier
import de.rendavia.mticket.utils.CoDispatchers
import de.rendavia.mticket.view.FieldEvent
import de.rendavia.mticket.view.FieldEventListener
import de.rendavia.mticket.view.FieldHandler
import de.rendavia.mticket.view.LayoutBlockManager
import de.rendavia.mticket.view.LayoutFieldManager
import de.rendavia.mticket.view.ProductFieldHandler
import de.rendavia.mticket.view.eos.ui.viewholder.EosUiViewHolder
import de.rendavia.mticket.view.eos.ui.viewholder.EosUiViewHolderListItem
import de.rendavia.mticket.view.viewtypes.ViewType
import de.rendavia.mticket.view.viewtypes.choice.dialog.DialogCallback
import de.rendavia.mticket.view.viewtypes.choice.dialog.DialogResult
import de.rendavia.mticket.view.viewtypes.choice.dialog.ViewTypeChoiceRadioListDialog
import de.rendavia.mticket.view.viewtypes.content.Choice
import de.tickeos.mobile.android.R

import eos.uptrade.ui_components.EosUiListItem

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

import java.util.concurrent.CopyOnWriteArraySet

import javax.inject.Inject

class ViewTypeChoiceSubProduct(fieldView: LayoutFieldManager, iconIdentifier: String) :
    ViewType(fieldView, iconIdentifier), DialogCallback<Choice>, FieldEventListener,
    SemesterInferfaces.SemesterTypeChangedProvider {
    /**
     * Injected in the init block before the loading coroutine reads it.
     */
    @Inject
    lateinit var productRepository: ProductRepository

    /**
     * Runs the choice loading, the derived selection flow and the main collector; onDestroy
     * cancels it, which stops all three.
     */
    private val uiScope: CoroutineScope = CoroutineScope(Job())

    /**
     * An activity result held back until a sub product is selected, then passed to the sub field
     * handler and dropped.
     */
    data class ActivityResult(
        val requestCode: Int,
        val resultCode: Int,
        val data: Intent,
    )
    /**
     * Filled once by the loading coroutine; it stays empty if the model has no sub product list.
     */
    internal val choiceProductMap: MutableStateFlow<Map<Choice, BaseProduct>>
    /**
     * Holds at least the identifier under KEY_JSON_IDENTIFIER; when set through setValue it can
     * also carry saved sub field values that the collector restores.
     */
    internal val selectedChoice: MutableStateFlow<JsonObject?>
    /**
     * Null until the identifier in selectedChoice matches a loaded product, so a selection that
     * arrives before loading finishes is resolved later.
     */
    private val selectedProduct: StateFlow<Pair<Choice, BaseProduct>?>
    /**
     * Field values waiting to be filled into the sub field handler; the collector clears the list
     * after applying it.
     */
    internal val modifications: MutableStateFlow<List<JsonObject>>
    internal val activityResults: MutableStateFlow<List<ActivityResult>>

    @Inject
    lateinit var coDispatchers: CoDispatchers

    private var mHolder: EosUiViewHolderListItem? = null
    private var mRootView: View? = null
    private var mOnRefreshZoneFieldCountListener: LayoutFieldManager.OnRefreshZoneFieldCountListener? =
        null
    private var mLayoutBlockManager: LayoutBlockManager? = null

    /**
     * Recreated on each selection and destroyed by clearSelection; null while no sub product is
     * shown.
     */
    internal var mSubFieldHandler: ProductFieldHandler? = null
    private var mResumed = false
    /**
     * A copy-on-write set, so duplicate listeners are rejected and listeners may be removed while
     * being notified.
     */
    private val mSemsterChangedListener =
        CopyOnWriteArraySet<SemesterInferfaces.SemesterTypeChangedListener>()
    private var mSubProductInflationArea: ViewGroup? = null

    init {
        MainComponentLocator.getMainComponent(context).inject(this)

        choiceProductMap = MutableStateFlow(emptyMap())
        selectedChoice = MutableStateFlow(null)
        // Recomputed whenever either the map or the selection changes; WhileSubscribed keeps it
        // active only while the collector below is running.
        selectedProduct =
            combine(choiceProductMap, selectedChoice) { choiceProductMap, selectedChoice ->
                val productIdentifier: ProductIdentifier? = selectedChoice
                    ?.let { GsonUtils.getGson().fromJson(it[KEY_JSON_IDENTIFIER], ProductIdentifier::class.java) }
                val entry = productIdentifier
                    ?.let {
                        // The first product with an equal identifier wins; with no match the
                        // result is null.
                        choiceProductMap.entries
                            .firstOrNull { it.value.productIdentifier == productIdentifier }
                    }
                if (entry != null) {
                    Pair(entry.key, entry.value)
                } else {
                    null
                }
            }.stateIn(uiScope + coDispatchers.default, SharingStarted.WhileSubscribed(), null)
        modifications = MutableStateFlow(emptyList())
        activityResults = MutableStateFlow(emptyList())

        uiScope.launch(coDispatchers.default) {
            // Each entry's identifier is encoded to JSON and read back as the model type; getValue
            // throws if an entry lacks the identifier key.
            val subproductList = layoutFieldManager.model.getContent().subproductList ?: return@launch
            val productRepository = this@ViewTypeChoiceSubProduct.productRepository
            // the subproduct identifiers are converted to the model type via their JSON form
            val products = productRepository.getProductListByIdentifierList(
                subproductList.map { map ->
                    GsonUtils.getGson().fromJson(
                        Json.encodeToString<ProductIdentifierDto?>(map.getValue(KEY_PRODUCT_IDENTIFIER)),
                        ProductIdentifier::class.java,
                    )
                },
            )
            // Each choice uses the serialized identifier as its key and the ticket name as its
            // label; if two products give the same choice, associateBy keeps the later one.
            choiceProductMap.value = products.associateBy {
                Choice(it.productIdentifier.serializedJsonString, it.ticketName)
            }
        }

        uiScope.launch(coDispatchers.main) {
            combine(
                modifications,
                selectedProduct,
                activityResults,
            ) { modifications, selectedProduct, activityResults ->
                if (selectedProduct != null) {
                    // Differs when the selection came from setValue rather than a dialog, so the
                    // fields still have to be built; the original JSON is read first because
                    // setValueChoice replaces selectedChoice with an identifier-only object.
                    if (value != selectedProduct.first.value) {
                        val restoredChoice = selectedChoice.value
                        setValueChoice(selectedProduct.first)
                        // Fills the newly built fields with values saved in the restored JSON.
                        mSubFieldHandler?.fillFields(restoredChoice)
                    }
                    modifications.forEach {
                        mSubFieldHandler?.fillFields(it)
                    }
                    // Writing the empty list makes combine run again with no work, so each
                    // modification is applied once.
                    this@ViewTypeChoiceSubProduct.modifications.value = emptyList()
                    activityResults.forEach {
                        mSubFieldHandler?.onActivityResult(
                            it.requestCode,
                            it.resultCode,
                            it.data,
                        )
                    }
                    this@ViewTypeChoiceSubProduct.activityResults.value = emptyList()
                } else {
                    // With no resolvable selection, a single choice is chosen automatically and
                    // locked; with none or several, the field shows its default text.
                    if (choiceProductMap.value.size == 1) {
                        setValueChoice(choiceProductMap.value.keys.first())
                        this@ViewTypeChoiceSubProduct.setViewEnabled(false)
                    } else {
                        forceSetValue(defaultValue)
                    }
                }
            }.collect()
        }
    }

    /**
     * Pauses (if resumed) and destroys the old handler, empties and hides the inflation area and
     * drops the required flag; it needs onCreateView to have run, since the area is dereferenced
     * with !!.
     */
    private fun clearSelection() {
        if (mSubFieldHandler != null) {
            if (this.isResumed) {
                mSubFieldHandler?.onPause()
            }
            mSubFieldHandler?.onDestroy()
        }

        mSubProductInflationArea!!.removeAllViews()

        mSubProductInflationArea!!.visibility = View.GONE

        if (mLayoutBlockManager != null) {
            mLayoutBlockManager!!.clear()
        }

        layoutFieldManager.resetRequired()

        mSubFieldHandler = null
    }

    /**
     * Compares against the choice keys, which are serialized identifiers; returns null for a null
     * key or no match.
     */
    private fun getChoiceByKey(key: String?): Choice? {
        if (key == null) {
            return null
        }
        return choiceProductMap.value.keys
            .firstOrNull { choice ->
                choice.key == key
            }
    }

    /**
     * Gives -1 when nothing is selected, as indexOf does for a missing element.
     */
    private fun getSelectedIndex(): Int {
        val choices = choiceProductMap.value.keys
        val selectedProduct = selectedProduct.value?.first
        return choices.indexOf(selectedProduct)
    }

    /**
     * Always tears down the previous sub product first, so only one sub form is attached at a
     * time.
     */
    private fun inflateSubProductFields(product: BaseProduct) {
        clearSelection()

        mLayoutBlockManager!!.addBlocks(product.layoutBlocks)

        mSubFieldHandler = ProductFieldHandler(
            this.context,
            mLayoutBlockManager!!.fields,
            product,
            layoutFieldManager.onFieldValueChangedListener,
        )

        mSubFieldHandler!!.setIsSubFieldHandler(true)

        mSubFieldHandler?.addEventListener(this)

        // The area stays hidden when the sub product's blocks have no visible field.
        val visibility = if (mLayoutBlockManager!!.hasVisibleChild()) View.VISIBLE else View.GONE

        mSubProductInflationArea!!.visibility = visibility

        if (this.isResumed) {
            mSubFieldHandler?.onResume()
        }
    }

    /**
     * When choice is null or has no product in the map, only the shown value changes; no fields
     * are built.
     */
    internal fun setValueChoice(choice: Choice?) {
        if (choice != null) {
            val product = choiceProductMap.value[choice]

            if (product != null) {
                // The current sub field values are taken before the old handler is destroyed and
                // queued after the swap, so matching values move to the new sub product's fields.
                val json = JsonObject()
                mSubFieldHandler?.putFieldValues(json, false, false)

                inflateSubProductFields(product)

                layoutFieldManager.setRequired()

                val setSemesterInforListener: Iterator<*> = mSemsterChangedListener.iterator()
                while (setSemesterInforListener.hasNext()) (setSemesterInforListener.next()
                    as SemesterInferfaces.SemesterTypeChangedListener).onSemesterTypeChanged(
                    product.semesterType,
                )
                if (mOnRefreshZoneFieldCountListener != null) {
                    mOnRefreshZoneFieldCountListener!!.onRefreshZoneFieldCount(product)
                }
                // Updating the selection lets the derived flow resolve the product; since the
                // shown value is set to this choice, the collector does not select it again.
                selectedChoice.value = JsonObject().apply {
                    add(
                        KEY_JSON_IDENTIFIER,
                        JsonParser.parseString(choice.key),
                    )
                }
                applyProduct(json)
            }
        }
        // Sets the shown text to the choice label, or to null when no choice is given.
        forceSetValue(choice?.value)
    }

    fun addActivityResult(result: ActivityResult) {
        activityResults.value = activityResults.value + result
    }

    /**
     * Returns false for a null or already registered listener.
     */
    override fun addSemesterTypeChangedListener(listener: SemesterInferfaces.SemesterTypeChangedListener?): Boolean {
        return listener != null && mSemsterChangedListener.add(listener)
    }

    fun applyProduct(jobj: JsonObject) {
        modifications.value = modifications.value + jobj
    }

    override fun forceSetValueJson(s: String, ) {

    }

    /**
     * An explicit empty label takes precedence; otherwise required fields show the choice prompt
     * string and optional ones use the inherited default.
     */
    override fun getDefaultValue(): String {
        return if (model.getContent().emptyLabel != null) {
            model.getContent().emptyLabel.toString()
        } else if (layoutFieldManager.isRequired) {
            context.resources.getString(R.string.eos_ms_choice_default_value)
        } else {
            super.getDefaultValue()
        }
    }

    override fun getSubFieldHandler(): FieldHandler? {
        return mSubFieldHandler
    }

    override fun getView(): View? {
        return mRootView
    }

    /**
     * A corrected value with no matching choice key results in setValueChoice(null), which clears
     * the shown value without touching the fields.
     */
    override fun handleCorrection(correction: Correction) {
        if (correction is SubProductCorrection) {
            setValueChoice(getChoiceByKey(correction.correctedValue.toString()))
        }
        if (correction.hasMessage()) {
            setCorrectionMessage(correction.message)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        field: BaseLayoutField,
    ): EosUiViewHolder {
        // Inflated without attaching; the caller receives the holder instead.
        mRootView = inflater.inflate(
            R.layout.eos_ms_tickeos_layoutfield_subproduct,
            layoutFieldManager.parentView,
            false,
        )
        mSubProductInflationArea =
            if (mRootView != null) mRootView!!.findViewById<ViewGroup>(R.id.tickeos_field_layout_inflation_area) else null
        mSubProductInflationArea?.visibility = View.GONE

        val eosUiListItem =
            if (mRootView != null) mRootView!!.findViewById<EosUiListItem>(R.id.tickeos_field_layout_subproduct_choice) else null

        mHolder = EosUiViewHolderListItem(eosUiListItem)

        mHolder?.setValueText(field.label)
        mHolder?.setHeadlineText(
            this.context.resources.getString(
                R.string.eos_ms_choice_default_value,
            ),
        )

        // The left icon depends on the field role: city for orte, map marker for zone, a list icon
        // otherwise.
        mHolder?.apply {
            setIconLeftDrawable(
                when (field.role) {
                    "orte" -> {
                        R.drawable.eos_ui_ic_city
                    }
                    "zone" -> {
                        R.drawable.eos_ui_ic_map_marked
                    }
                    else -> {
                        R.drawable.eos_ui_ic_list
                    }
                },
            )
        }

        // Created here, so selection and enabling before the view exists find no block manager.
        mLayoutBlockManager = LayoutBlockManager(this.fragment, mSubProductInflationArea, true)

        return mHolder!!
    }

    override fun onDestroy() {
        if (mSubFieldHandler != null) {
            mSubFieldHandler!!.onDestroy()
        }
        uiScope.cancel()

        super.onDestroy()
    }

    override fun onDialogFinished(result: DialogResult<Choice>) {
        if (result is DialogResult.Positive) {
            setValueChoice(
                result.value,
            )
        }
    }

    /**
     * Only events with scope 0 are passed on to the containing field handler; others stop here.
     */
    override fun onFieldEvent(fieldEvent: FieldEvent?) {
        if (fieldEvent != null && fieldEvent.scope == 0) {
            if (containerFieldHandler != null) {
                containerFieldHandler.notifyEvent(fieldEvent)
            }
        }
    }

    override fun onPause() {
        mResumed = false
        if (mSubFieldHandler != null) {
            mSubFieldHandler!!.onPause()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mResumed = true
        if (mSubFieldHandler != null) {
            mSubFieldHandler!!.onResume()
        }
    }

    /**
     * The dialog gets the current choices and selected index, and reports back through
     * onDialogFinished.
     */
    override fun onViewClick(holder: EosUiViewHolder) {
        ViewTypeChoiceRadioListDialog(
            context,
            model.label ?: "",
            choiceProductMap.value.keys.toList(),
            getSelectedIndex(),
            this@ViewTypeChoiceSubProduct,
        )
            .show()
    }

    /**
     * Writes nothing until a sub product is selected; otherwise the sub field values and the
     * chosen identifier go into one nested object.
     */
    override fun putJsonValue(
        data: JsonObject,
        hideFieldValues: Boolean,
        excludeEmptyAttrValues: Boolean,
    ) {
        if (mSubFieldHandler != null) {
            val subFieldHandler = mSubFieldHandler!!
            val json = JsonObject()
            subFieldHandler.putFieldValues(json, hideFieldValues, excludeEmptyAttrValues)
            // the chosen sub product itself, read back by setValue when the form is filled again
            selectedChoice.value?.get(KEY_JSON_IDENTIFIER)?.let { json.add(KEY_JSON_IDENTIFIER, it) }
            addJsonElementToRequestBlock(data, json)
        }
    }

    override fun removeSemesterTypeChangedListener(
        listener: SemesterInferfaces.SemesterTypeChangedListener?,
    ): Boolean {
        return mSemsterChangedListener.remove(listener)
    }

    /**
     * If the field already has a value and choices are loaded, it re-selects the first choice by
     * rebuilding its identifier JSON and passing it to setValue.
     */
    fun setOnRefreshZoneFieldCountListener(listener: LayoutFieldManager.OnRefreshZoneFieldCountListener) {
        mOnRefreshZoneFieldCountListener = listener
        if (!layoutFieldManager.hasEmptyValue() && !choiceProductMap.value.keys.isEmpty()) {
            val json = JsonObject()
            val identifier: ProductIdentifier = GsonUtils.getGson()
                .fromJson(choiceProductMap.value.keys.first().key, ProductIdentifier::class.java)
            json.add(KEY_JSON_IDENTIFIER, GsonUtils.getGson().toJsonTree(identifier))
            setValue(json.toString())
        }
    }

    /**
     * Malformed JSON or JSON that is not an object is logged and leaves the selection unchanged.
     */
    override fun setValue(value: String, ) {
        LogCat.d(TAG, value)
        try {
            val `object` = JsonParser.parseString(value).asJsonObject

            selectedChoice.value = `object`
        } catch (e: JsonParseException) {
            LogCat.stackTrace(TAG, "setValue", e)
        } catch (e: IllegalStateException) {
            LogCat.stackTrace(TAG, "setValue", e)
        }
    }

    /**
     * The state is passed to every sub field, but the field itself stays disabled while only one
     * choice exists.
     */
    override fun setViewEnabled(enabled: Boolean) {
        if (mLayoutBlockManager != null) {
            for (fieldManager in mLayoutBlockManager!!.fields) {
                fieldManager!!.viewType.setViewEnabled(enabled)
            }
        }
        // may be called from the super constructor before the map is initialized
        if (choiceProductMap != null && choiceProductMap.value.keys.size == 1) {
            super.setViewEnabled(false)
        } else {
            super.setViewEnabled(enabled)
        }
    }

    companion object {
        private const val TAG = "ViewTypeChoiceSubProduct"

        /**
         * Key of the identifier inside each sub product list entry of the model.
         */
        private const val KEY_PRODUCT_IDENTIFIER = "identifier"
        /**
         * Key of the identifier in the stored selection and in the JSON written by putJsonValue.
         */
        private const val KEY_JSON_IDENTIFIER = "identifier"
    }
}
