package de.rendavia.mticket.di.product.app

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import de.rendavia.mticket.di.product.MainComponentLocator
import de.rendavia.mticket.internal.TickeosLibraryInternal

/** The base of the shop's activities: takes what it needs from the shop's object graph. */
abstract class MobileShopActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // a screen opened without init (TickeosLibrary.showInfoScreen) in a fresh process: the graph is made first
        TickeosLibraryInternal.init(applicationContext)
        MainComponentLocator.getMainComponent(applicationContext).inject(this)
        super.onCreate(savedInstanceState)
    }
}
