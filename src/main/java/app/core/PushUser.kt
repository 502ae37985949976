package app.core

/** The push user's own channel as the channel storage keeps it, under the name its callers give it. */
typealias PushUser = AlertSubscription
