package app.core

/**
 * Something a ticket header shows in a slot or column (text, image, colour, clock, counter, ...).
 */
interface ContentElement : Sentinel
