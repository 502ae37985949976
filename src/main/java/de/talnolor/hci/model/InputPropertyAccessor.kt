/*
 * Lets the delegate behind HCIServiceRequest_StructGraph.input read and write that object's _input
 * field.
 */
package de.talnolor.hci.model

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * obj must be an HCIServiceRequest_StructGraph, because get and set cast it on every call.
 */
class InputPropertyAccessor(obj: Any) : MutablePropertyReference0Impl(obj, HCIServiceRequest_StructGraph::class.java, "_input", "get_input()Lde/talnolor/hci/model/HCIStructGraphInputReference;", 0) {
    override fun `get`(): Any? = (receiver as HCIServiceRequest_StructGraph)._input

    override fun `set`(`value`: Any?) {
        (receiver as HCIServiceRequest_StructGraph)._input = value as HCIStructGraphInputReference?
    }

}
