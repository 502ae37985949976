/*
 * Enables the option's key in the given request options, with the value found at index in its
 * value list.
 */
package app.core

import de.talnolor.data.request.options.model.EnumerableRequestOption

class RequestOptionSetter(private val option: EnumerableRequestOption<*>, private val index: Int) : Function1<RequestOptions, Unit> {
    override fun invoke(requestOptions: RequestOptions) {
        requestOptions.setOption(option.key, true, option.values.get(index))
    }
}
