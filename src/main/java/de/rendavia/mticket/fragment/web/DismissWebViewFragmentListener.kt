package de.rendavia.mticket.fragment.web

/** Told when a web view screen of the shop is to be closed. */
interface DismissWebViewFragmentListener {
    fun dismissWebViewFragment()
}
