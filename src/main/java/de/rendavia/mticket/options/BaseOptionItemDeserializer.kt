/*
 * Turns each JSON option entry into a concrete option item, picking the subclass from the string
 * under the "type" key. Gson calls deserialize for each entry. It reads the type, looks up the
 * matching class in classMap and hands the element back to the Gson context to fill that class's
 * fields. It then gives the finished item the fragment and context this deserializer was built
 * with, and resolves its text. Entries that are not objects, or whose type is not mapped, come
 * back as null rather than raising an error.
 */
package de.rendavia.mticket.options

import android.content.Context

import de.rendavia.mticket.gson.GsonHelper
import de.rendavia.mticket.options.items.BackendOptionItem
import de.rendavia.mticket.options.items.BaseOptionItem
import de.rendavia.mticket.options.items.BrowserOptionItem
import de.rendavia.mticket.options.items.CredentialsChangeOptionItem
import de.rendavia.mticket.options.items.CustomerCreditOptionItem
import de.rendavia.mticket.options.items.CustomerDataOptionItem
import de.rendavia.mticket.options.items.DeleteAccountOptionItem
import de.rendavia.mticket.options.items.EmailOptionItem
import de.rendavia.mticket.options.items.FingerprintOptionItem
import de.rendavia.mticket.options.items.GeolocationOptionItem
import de.rendavia.mticket.options.items.LinkExternalEntitlementOptionItem
import de.rendavia.mticket.options.items.LoginOptionItem
import de.rendavia.mticket.options.items.MessageOptionItem
import de.rendavia.mticket.options.items.PaymentOptionItem
import de.rendavia.mticket.options.items.PlayStoreOptionItem
import de.rendavia.mticket.options.items.PrefillCustomerDataAtUnregisteredPurchaseOptionItem
import de.rendavia.mticket.options.items.SeasonTicketManagementOptionItem
import de.rendavia.mticket.options.items.SubscriptionOptionItem
import de.rendavia.mticket.options.items.TConnectOptionItem
import de.rendavia.mticket.options.items.WebViewOptionItem
import de.rendavia.mticket.options.items.XiXoBillingOptionItem
import de.rendavia.mticket.options.items.XiXoSettingsOptionItem

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

/**
 * Holds one context and one fragment, and passes these same two instances to every item it
 * produces.
 */
class BaseOptionItemDeserializer(
    private val mContext: Context,
    private val mFragment: InfoOptionFragment
) : JsonDeserializer<BaseOptionItem> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): BaseOptionItem? {

        // Arrays, primitives and JSON null have no "type" field to read, so they become null here
        // instead of failing.
        if (!json.isJsonObject()) return null

        val type = GsonHelper.getString(json.asJsonObject, KEY_TYPE)

        // The lookup is an exact, case-sensitive match on the keys of classMap. For example,
        // "webview" yields WebViewOptionItem, but "WebView" or an unlisted type returns null and
        // the entry is dropped.
        val targetClass = classMap[type] ?: return null
        // Passes the concrete class back to the context so Gson fills the subclass's own fields
        // rather than only those of BaseOptionItem; the result may still be null.
        val item: BaseOptionItem? = context.deserialize(json, targetClass)

        // Only a non-null item is wired up.
        item?.let { resolveResourceStrings(mFragment, mContext, item) }

        return item
    }

    /**
     * The item receives the fragment and the context before its text and info are resolved from
     * that context's resources.
     */
    private fun resolveResourceStrings(
        fragment: InfoOptionFragment,
        context: Context,
        item: BaseOptionItem
    ) {
        item.setOptionFragment(fragment)
        item.setContext(context)
        item.resolveTextAndInfo(context.resources)
    }

    /**
     * Maps each wire value of "type" to its item class, with 21 distinct keys. A new option kind
     * needs an entry here; otherwise its entries deserialize to null.
     */
    private val classMap: Map<String, Class<out BaseOptionItem>> = mapOf(
        Pair("biometric", FingerprintOptionItem::class.java),
        Pair("backend", BackendOptionItem::class.java),
        Pair(
            "delete_account",
            DeleteAccountOptionItem::class.java
        ),
        Pair(
            "subscription",
            SubscriptionOptionItem::class.java
        ),
        Pair("browser", BrowserOptionItem::class.java),
        Pair(
            "customer_credit",
            CustomerCreditOptionItem::class.java
        ),
        Pair(
            "customer_data",
            CustomerDataOptionItem::class.java
        ),
        Pair(
            "tconnect_permissions",
            TConnectOptionItem::class.java
        ),
        Pair(
            "customer_data_prefill",
            PrefillCustomerDataAtUnregisteredPurchaseOptionItem::class.java
        ),
        Pair(
            "change_credentials",
            CredentialsChangeOptionItem::class.java
        ),
        Pair("email", EmailOptionItem::class.java),
        Pair(
            "external",
            LinkExternalEntitlementOptionItem::class.java
        ),
        Pair(
            "location",
            GeolocationOptionItem::class.java
        ),
        Pair("login", LoginOptionItem::class.java),
        Pair("payment", PaymentOptionItem::class.java),
        Pair(
            "playstore",
            PlayStoreOptionItem::class.java
        ),
        Pair(
            "message",
            MessageOptionItem::class.java
        ),
        Pair(
            "season_ticket",
            SeasonTicketManagementOptionItem::class.java
        ),
        Pair("webview", WebViewOptionItem::class.java),
        Pair(
            "xixo_settings",
            XiXoSettingsOptionItem::class.java
        ),
        Pair(
            "xixo_billing",
            XiXoBillingOptionItem::class.java
        )
    )

    companion object {
        // The JSON field whose value selects the target class.
        private const val KEY_TYPE = "type"
    }
}
