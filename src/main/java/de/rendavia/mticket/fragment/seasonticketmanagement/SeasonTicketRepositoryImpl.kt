/*
 * Adapts a generic storage layer to season tickets: each item stored under "season_ticket" becomes
 * a SeasonTicket whose guid is the item key and whose config is parsed from the item's JSON value.
 * loadSeasonTickets does a one-shot read on the IO dispatcher, while seasonTicketFlow re-maps the
 * whole list on every storage emission.
 */
package de.rendavia.mticket.fragment.seasonticketmanagement

import de.rendavia.mticket.model.seasonticket.SeasonTicket
import de.rendavia.mticket.model.seasonticket.SeasonTicketConfig
import de.rendavia.mticket.model.storage.StorageItem
import de.rendavia.mticket.peer.storage.StorageRepository
import de.rendavia.mticket.utils.CoDispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import javax.inject.Inject

class SeasonTicketRepositoryImpl @Inject constructor(
    private val coDispatchers: CoDispatchers,
    private val storageRepository: StorageRepository
) : SeasonTicketRepository {

    override suspend fun delete(nameSeasonTicket: String, guid: String) {
        // The item passed to storage carries only the guid as its key; no config value is sent.
        storageRepository.delete(nameSeasonTicket, StorageItem(guid, ""))
    }

    override suspend fun loadSeasonTickets() = withContext(coDispatchers.io) {

        val seasonTickets = mutableListOf<SeasonTicket>()
        // If the storage entry or its item list is null, the loop is skipped and an empty list is
        // returned.
        val storage = storageRepository.get("season_ticket")
        storage?.storageItems?.forEach { storageItem ->
            val seasonTicket = SeasonTicket().apply {
                guid = storageItem.key
                // An item with a key but unparseable JSON depends on fromJson's behaviour.
                config = SeasonTicketConfig.fromJson(storageItem.value)
            }
            seasonTickets.add(seasonTicket)
        }
        return@withContext seasonTickets
    }

    override fun seasonTicketFlow(): Flow<List<SeasonTicket>> =
        storageRepository.getAsFlow("season_ticket").map {
            // A null storage emission becomes an empty list, so collectors always get a list and
            // never a null.
            if (it != null) {
                val tickets = buildList<SeasonTicket> {
                    it.storageItems.forEach { storageItem ->
                        val ticket = SeasonTicket().apply {
                            guid = storageItem.key
                            config = SeasonTicketConfig.fromJson(storageItem.value)
                        }
                        add(ticket)
                    }
                }
                return@map tickets
            } else {
                emptyList()
            }
        }


    override suspend fun syncRemoteSeasonTickets() {
        // Pulls remote changes into storage, which seasonTicketFlow collectors then see as a new
        // emission.
        storageRepository.syncStorage()
    }
}
