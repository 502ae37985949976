package app.core

import android.view.View

/** A tap on the "this becomes your destination" notice closes the notice. */
class LocationTargetAction(private val fragment: LocationSearchFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.resultAdapter?.run {
            noticeItems.removeAll { it?.type == NoticeType.LOCATION_TARGET_SET }
            updateNoticeFlags()
            notifyDataSetChanged()
        }
    }
}
