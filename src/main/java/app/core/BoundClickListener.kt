/*
 * Forwards any click to owner.updateTime, passing null first, then the stored text view and view.
 */
package app.core

import android.view.View
import android.widget.TextView

class BoundClickListener2(val owner: ShareLocationDialog, val textView: TextView, val view: View): View.OnClickListener {
    override fun onClick(v: View?) {
        owner.updateTime(null, textView, view)
    }
}
