package app.core

import android.view.ViewStub

/** The header of a tariff list that has none (tariff search results): the stub stays empty. */
class EmptyHeaderInflater : HeaderStubInflater() {
    override fun inflateHeader(headerStub: ViewStub) {}
}
