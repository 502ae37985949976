package app.core

/** A push channel in the channel list: its name and id. */
class ChannelItem(val name: String?, val id: String?)
