package de.rendavia.mticket.buyticket.dashboard.topseller

import de.rendavia.mticket.model.product.BasePersonalTopSeller

/** The personal top sellers for callers outside coroutines. */
interface TopSellerRepositoryWrapper {
    fun deleteAll()
    fun insertAll(list: List<BasePersonalTopSeller>)
}
