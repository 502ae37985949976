package de.talnolor.hci.handler.options

/**
 * How the journey planner's configuration maps a request option (registered under the option's
 * name, e.g. "baim") onto the server's request. The request builders receive the configured
 * handlers as a map by option name; an option without a handler is not sent.
 */
interface HciOptionHandler<T>
