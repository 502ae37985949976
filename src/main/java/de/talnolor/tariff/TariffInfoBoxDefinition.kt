/*
 * Serializable tariff info box holding display texts, an optional tariff list, fare sets and its
 * own messages. As a TripLike it offers the tariff list as its only possible child message holder
 * and exposes messages by index and count. getFullPriceText joins prefix, price and suffix, each
 * followed by a symbol that TariffUtils chooses from the text built so far.
 */
package de.talnolor.tariff

import de.talnolor.data.Message
import de.talnolor.data.TariffFareSet
import de.talnolor.utils.TariffUtils
import app.core.ChildMessageHolder
import app.core.ListUtils2
import app.core.TripLike
import kotlinx.serialization.Serializable

@Serializable
class TariffInfoBoxDefinition(
    private val messages: List<Message?> = ArrayList(),
    val name: String? = null,
    val description: String? = null,
    val fromSection: String? = null,
    val toSection: String? = null,
    val subline: String? = null,
    val price: String? = null,
    val pricePrefix: String? = null,
    val priceSuffix: String? = null,
    val icon: String? = null,
    val tariffList: TariffList? = null,
    val externalLink: ExternalLink? = null,
    val fareSets: Collection<TariffFareSet?>? = null,
    val validity: String? = null,
    val messageGroupKey: String? = null
) : TripLike
{
    // A new list is built on each call and stays empty when tariffList is null.
    override fun getChildMessageHolders(): ArrayList<ChildMessageHolder> {
        val result = ArrayList<ChildMessageHolder>()
        if (tariffList != null) {
            result.add(tariffList)
        }
        return result
    }

    fun getFullPriceText(): StringBuilder {
        val sb = StringBuilder()
        // Null or empty parts are skipped, so with prefix "", price "5" and suffix null, only "5"
        // and one end symbol are appended.
        pricePrefix?.takeIf { it.isNotEmpty() }?.let {
            sb.append(it)
            sb.append(TariffUtils.getContentDescEndSymbol(sb))
        }
        price?.takeIf { it.isNotEmpty() }?.let {
            sb.append(it)
            sb.append(TariffUtils.getContentDescEndSymbol(sb))
        }
        priceSuffix?.takeIf { it.isNotEmpty() }?.let {
            sb.append(it)
            sb.append(TariffUtils.getContentDescEndSymbol(sb))
        }
        return sb
    }

    override fun getMessage(item: Int): Message? {
        return ListUtils2.getOrNull(item, messages)
    }

    override fun getMessageCount(): Int {
        return messages.size
    }
}
