/*
 * Declares the mobile service's customer endpoints as Ktor type-safe resources, so requests are
 * built from objects rather than path strings. Each nested class prepends its parent's path, and a
 * default parent lets callers construct it without arguments.
 */
package de.rendavia.mobileservice.customer.resource

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Resource("/index.php/mobileService/customer")
@Serializable
public class CustomerResource {

    /**
     * With the default parent this resolves to /index.php/mobileService/customer/current.
     */
    @Resource("/current")
    @Serializable
    public class CustomerCurrent(val parent: CustomerResource = CustomerResource())

    @Resource("/fields")
    @Serializable
    public class CustomerDataFields(val parent: CustomerResource = CustomerResource())

    @Resource("/save")
    @Serializable
    public class CustomerDataSave(val parent: CustomerResource = CustomerResource())

    @Resource("/password/reset")
    @Serializable
    public class PasswordReset(val parent: CustomerResource = CustomerResource())

    @Resource("/confirmation/email/send")
    @Serializable
    public class ResendEmail(val parent: CustomerResource = CustomerResource())

    @Resource("/storages")
    @Serializable
    public class STORAGES(
        val parent: CustomerResource = CustomerResource(),
    ) {
        /**
         * The storageName property fills the placeholder, so storageName "x" gives
         * .../customer/storages/x.
         */
        @Resource("/{storageName}")
        @Serializable
        public class STORAGE(
            val parent: STORAGES = STORAGES(),
            val storageName: String,
        ) {
            /**
             * KEY and VALUE have no default parent, so a named STORAGE must be passed; key "k"
             * under storage "x" gives .../storages/x/keys/k.
             */
            @Resource("/keys/{key}") @Serializable public class KEY(val parent: STORAGE, val key: String)
            @Resource("/values/{key}") @Serializable public class VALUE(val parent: STORAGE, val key: String)
        }
    }

    @Resource("account_deletion/request")
    @Serializable
    public class AccountDeletion(val parent: CustomerResource = CustomerResource())
}
