package app.core

/** A handler of the shop's error dialogs, one entry of the DI set of exception UI handlers. */
interface ExceptionUiHandler : RegisteredHandler
