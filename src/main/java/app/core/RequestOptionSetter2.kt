/*
 * Sets the option's key on the given RequestOptions to the entry at valueIndex in option.values.
 */
package app.core

import de.talnolor.data.request.options.model.EnumerableRequestOption

class RequestOptionSetter2 (val option : EnumerableRequestOption<*>, val valueIndex : Int) : Function1<RequestOptions, Unit> {

    override fun invoke(rp: RequestOptions){
        rp.setOption(option.key, true, option.values[valueIndex])
    }
}
