package app.core

import android.widget.RadioGroup
import de.talnolor.android.R

/** The include/exclude choice of the line filter, set on the [params] it was made for. */
class LineFilterCheckedChangeListener(private val params: ConnectionRequestParams) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        params.include = checkedId == R.id.line_filter_include
    }
}
