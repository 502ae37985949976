/*
 * Reports true when the message list has no items at all.
 */
package de.talnolor.ui.notification.viewmodel

import app.core.DatedListItem
import app.core.PushAbo

object EmptyListFilter : (List<DatedListItem<PushAbo>>) -> Boolean {
    override fun invoke(list: List<DatedListItem<PushAbo>>) = list.isEmpty()
}
