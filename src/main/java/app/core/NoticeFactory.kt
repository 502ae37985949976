/*
 * The when covers every NoticeType, so a new type does not compile until it gets a branch here.
 */
package app.core

import de.talnolor.android.R

/** Builds the notice of each [NoticeType] with its text, icon and action text. */
object NoticeFactory {
    @JvmStatic
    fun create(type: NoticeType): NoticeData = when (type) {
        // Without an action text (the default 0) showAction stays false, and these notices cannot
        // be closed.
        NoticeType.LOCATION_START_SET -> NoticeData(type, R.string.haf_notice_location_start_set, R.drawable.haf_ic_notice_info, showCloseButton = false)
        NoticeType.LOCATION_TARGET_SET -> NoticeData(type, R.string.haf_notice_location_target_set, R.drawable.haf_ic_notice_info, showCloseButton = false)
        // An action text and a close button are given, but the action shows only once an action is
        // set.
        NoticeType.CONTACT_PERMISSION -> NoticeData(type, R.string.haf_notice_contact_permission, R.drawable.haf_ic_notice_contacts, R.string.haf_notice_contact_permission_action)
    }
}
