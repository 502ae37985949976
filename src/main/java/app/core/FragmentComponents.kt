package app.core

import androidx.fragment.app.Fragment
import de.rendavia.mticket.di.core.ComponentLocator

/**
 * Where a fragment gets the components that inject it: the shop's component locator, which holds one
 * provider per component class.
 */
fun Fragment.componentProvider(): ComponentLocator = ComponentLocator
