package app.core

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import de.talnolor.android.R
import de.talnolor.data.request.options.model.EnumerableRequestOption
import de.talnolor.data.request.options.model.IntRequestOption
import de.talnolor.data.request.options.ui.OptionUiDefinition
import de.talnolor.data.request.options.ui.OptionUiElement
import de.talnolor.data.request.options.ui.OptionUiGroup
import de.talnolor.tooltip.TooltipBuilder
import de.talnolor.ui.view.ComplexButton
import de.talnolor.ui.viewmodel.RequestParamsViewModel
import de.talnolor.utils.TalnolorTextUtils

/**
 * The presenter of an options screen: builds a view for each entry of [uiGroup] (a button for each
 * request option that shows its value and offers the others, a link, a divider) and keeps them in
 * step with the request that [viewModel] holds. Picking a value changes that request.
 */
open class RequestOptionsScreen(
    val context: Context,
    val lifecycleOwner: LifecycleOwner,
    val uiGroup: OptionUiGroup,
    val viewModel: RequestParamsViewModel<*>,
) {
    /** Opens the page of a link entry. */
    interface LinkListener {
        fun onLinkClicked(url: String, title: String?)
    }

    /** Told when another group of options is to be shown. */
    interface Listener {
        fun onOptionUiGroupSelected(group: OptionUiGroup)
    }

    /** A view of an entry that shows a part of the request; updated on every change of it. */
    interface OptionHolder {
        fun update(params: RequestParams)
    }

    var linkListener: LinkListener? = null

    var listener: Listener? = null

    /** [listener] under the name the station table options give it. */
    var callback: Listener?
        get() = listener
        set(value) {
            listener = value
        }

    var tooltipBuilder: TooltipBuilder? = null

    /** The entry the user works on ([showOption]). */
    val selection = OptionSelection()

    val options: List<OptionUiDefinition> get() = uiGroup.options

    val dispatcher = Dispatcher()

    val requestOptionsState: RequestOptionsScreen get() = this

    @Suppress("UNCHECKED_CAST")
    private val requestViewModel: RequestParamsViewModel<RequestOptions>
        get() = viewModel as RequestParamsViewModel<RequestOptions>

    private val views = HashMap<OptionUiDefinition, View>()

    /** Adds the views of [options] to [parent], each after a divider shown between visible entries. */
    fun buildViews(parent: ViewGroup, options: List<OptionUiDefinition>) {
        val dividers = ArrayList<View?>()
        for (uiDef in options) {
            val divider = View(context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
                setBackgroundColor(0x1F000000)
            }
            parent.addView(divider)
            dividers.add(divider)
            val before = parent.childCount
            addOptionView(parent, uiDef)
            if (parent.childCount > before) views[uiDef] = parent.getChildAt(before)
        }
        requestViewModel.requestParams.observe(lifecycleOwner, OptionDividerObserver(this, options, dividers))
    }

    /** Adds the view of [uiDef] to [container]; screens add their own kinds of entries. */
    open fun addOptionView(container: ViewGroup, uiDef: OptionUiDefinition) {
        val title = TalnolorTextUtils.getResourceStringByName(context, uiDef.title, uiDef.title)
        when (uiDef.type) {
            OptionUiDefinition.Type.OPTION -> {
                val element = uiDef as? OptionUiElement ?: return
                val option = element.key?.let { requestViewModel.requestParams.value?.optionMap?.get(it) }
                if (option !is EnumerableRequestOption<*>) return
                val button = ComplexButton(context)
                button.titleText = title
                val descriptions = option.values.mapIndexed { i, value ->
                    // a yes/no option without value texts reads "Ja" or "Nein"
                    val plain = if (value is Boolean) context.getString(if (value) R.string.haf_yes else R.string.haf_no) else value.toString()
                    TalnolorTextUtils.getResourceStringByName(context, element.valueDescriptions?.getOrNull(i), plain) ?: plain
                }.toTypedArray()
                if (option is IntRequestOption && option.values.isEmpty()) {
                    button.setOnClickListener {
                        showOption(element)
                        val current = requestViewModel.requestParams.value?.getOptionValue<Int>(option.key, true)
                        ValuePicker(context, title, option.min, option.max, current ?: option.defaultValue ?: option.min,
                            IntOptionListener(this, option)).show()
                    }
                    requestViewModel.requestParams.observe(lifecycleOwner) { rp ->
                        updateOptionButton(button, element, rp)
                        button.summaryText = rp.getOptionValue<Int>(option.key, true)?.toString()
                    }
                } else {
                    button.setOnClickListener(RequestOptionChoiceClickListener(this, element, option, title, descriptions))
                    requestViewModel.requestParams.observe(lifecycleOwner, OptionValueObserver(this, button, element, option, descriptions))
                }
                container.addView(button)
            }
            OptionUiDefinition.Type.LINK -> {
                val url = uiDef.url ?: return
                container.addView(Button(context).apply {
                    text = title
                    setOnClickListener { linkListener?.onLinkClicked(url, title) }
                })
            }
            else -> {}
        }
    }

    /** Shows the part of the request that [holder] stands for, now and on every change. */
    fun registerHolder(holder: OptionHolder) {
        requestViewModel.requestParams.observe(lifecycleOwner) { holder.update(it) }
    }

    /** Sets the part of [request] that [uiDef] shows back to its default. */
    open fun applyToRequest(uiDef: OptionUiDefinition, request: RequestParams) {
        val key = uiDef.key ?: return
        val defaultValue = request.optionMap[key]?.defaultValue ?: return
        request.setOption(key, true, defaultValue)
    }

    /** Sets every entry of this screen back to its default. */
    fun onResetClicked() {
        requestViewModel.modifyParams { rp -> options.forEach { applyToRequest(it, rp) } }
    }

    /** Marks [uiDef] as the entry the user works on. */
    fun showOption(uiDef: OptionUiDefinition) {
        selection.value = uiDef
    }

    fun onOptionChanged(uiDef: OptionUiDefinition) = showOption(uiDef)

    /** Brings the view of [uiDef] into sight. */
    fun scrollToOption(uiDef: OptionUiDefinition?) {
        val view = views[uiDef] ?: return
        view.requestRectangleOnScreen(android.graphics.Rect(0, 0, view.width, view.height))
    }

    /** Changes the request through [modification], which takes it as the screen's kind of request. */
    @Suppress("UNCHECKED_CAST")
    fun <P : RequestParams> RequestParamsViewModel<*>.modifyParams(modification: (P) -> Unit) =
        (this as RequestParamsViewModel<P>).modifyParams(modification)

    /** Applies [modification] to the request. */
    fun update(modification: (RequestOptions) -> Unit) {
        requestViewModel.modifyParams(modification)
    }

    /** Sets the values picked in this screen's dialogs on the request. */
    inner class Dispatcher {
        fun post(change: OptionValueChanged) {
            update { rp -> rp.setOption(change.option.key, true, change.value) }
        }
    }

    class OptionSelection : MutableLiveData<OptionUiDefinition?>() {
        fun observe(observer: Observer<in OptionUiDefinition?>) = observeForever(observer)
    }

    companion object {
        /** Enables and shows [button] as the constraints of [uiElement]'s option in [options] allow. */
        @JvmStatic
        fun updateOptionButton(button: ComplexButton, uiElement: OptionUiElement, options: RequestParams) {
            button.isEnabled = uiElement.isActive(options)
            button.visibility = if (uiElement.isVisible(options)) View.VISIBLE else View.GONE
            button.summaryText = uiElement.key?.let { options.getOptionValue<Any>(it, true) }?.toString()
        }

    }
}
