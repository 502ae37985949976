package app.core

/**
 * The navigation as screens and their helpers receive it (see [TalnolorViewNavigation]).
 */
interface ViewNavigationProvider : TalnolorViewNavigation
