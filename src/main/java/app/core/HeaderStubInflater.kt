package app.core

import android.view.ViewStub

/** Fills the header stub above a tariff list with the header of what the tariffs are for. */
abstract class HeaderStubInflater {
    abstract fun inflateHeader(headerStub: ViewStub)
}
