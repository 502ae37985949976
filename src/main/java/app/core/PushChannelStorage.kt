package app.core

/** The channel options are kept in the "PushChannelStorage" preferences by [ActiveChannelFinder]. */
typealias PushChannelStorage = ActiveChannelFinder
