/*
 * Defines Ktor type-safe resource paths for payment-method endpoints, where each nested class
 * appends its segment to the parent path, so Add resolves to
 * /index.php/mobileService/payment_method/add.
 */
package de.rendavia.mobileservice.payment.resource

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource("/index.php/mobileService/payment_method")
internal class PaymentResource {
    /**
     * The default parent value lets callers write Add() without passing a PaymentResource, and the
     * same pattern holds for List, Remove and SetDefault.
     */
    @Serializable
    @Resource("/add")
    internal class Add(val parent: PaymentResource = PaymentResource())

    @Serializable
    @Resource("/list")
    internal class List(val parent: PaymentResource = PaymentResource())

    @Serializable
    @Resource("/remove")
    internal class Remove(val parent: PaymentResource = PaymentResource())

    @Serializable
    @Resource("/set_default")
    internal class SetDefault(val parent: PaymentResource = PaymentResource())
}
