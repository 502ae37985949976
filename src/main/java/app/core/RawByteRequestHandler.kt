package app.core

/** The client for raw byte downloads (ticket templates, resources). */
interface RawByteRequestHandler

typealias ClientService = RawByteRequestHandler
