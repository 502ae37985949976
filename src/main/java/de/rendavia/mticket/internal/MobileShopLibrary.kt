package de.rendavia.mticket.internal

import de.rendavia.mticket.di.product.MainComponent
import kotlinx.coroutines.CoroutineScope

/** The shop's object graph and the scope its background work runs in, made once per process (MobileShopLibraryFactory). */
class MobileShopLibrary(
    val mainComponent: MainComponent,
    val scope: CoroutineScope,
)
