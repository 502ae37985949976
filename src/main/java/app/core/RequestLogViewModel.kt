/*
 * Holds the display state of a request log screen as LiveData fields, together with the currently
 * selected log entry. One helper formats a map as emphasized key lines, and another shares the
 * selected entry. Nothing in this class assigns the text and bitmap fields. Sharing does nothing
 * until selectedLogEntry has been set.
 */
package app.core

import android.app.Activity
import android.graphics.Bitmap
import android.text.SpannableStringBuilder
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.talnolor.utils.TalnolorTextUtils
import de.talnolor.utils.logger.RequestLogEntry
import de.talnolor.utils.logger.RequestLogger

class RequestLogViewModel(requestTitle: String? = null) : ViewModel() {
    val titleText: MutableLiveData<CharSequence?> = MutableLiveData<CharSequence?>(null)
    val iconBitmap: MutableLiveData<Bitmap?> = MutableLiveData<Bitmap?>()
    val subtitleText: MutableLiveData<CharSequence?> = MutableLiveData<CharSequence?>(null)
    val detailsText: MutableLiveData<CharSequence?> = MutableLiveData<CharSequence?>(null)
    val summaryText: MutableLiveData<CharSequence?> = MutableLiveData<CharSequence?>(null)
    val extraText: MutableLiveData<CharSequence?> = MutableLiveData<CharSequence?>(null)
    val footerText: MutableLiveData<CharSequence?> = MutableLiveData<CharSequence?>(null)
    val errorText: MutableLiveData<CharSequence?> = MutableLiveData<CharSequence?>(null)

    var selectedLogEntry: RequestLogEntry? = null

    /**
     * Each entry becomes an emphasized "key->" followed by the value text, in the map's iteration
     * order, with newlines between entries but none at the end. For example, {a=1, b=null} gives
     * "a->1\nb->".
     */
    fun buildEmphasizedText(map: Map<*, *>): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        val entries: Set<Map.Entry<*, *>> = map.entries
        val i = entries.iterator()
        var entry: Map.Entry<*, *>
        while (i.hasNext()) {
            entry = i.next()
            builder.append(TalnolorTextUtils.emphasize("${entry.key}->"))
            builder.append(entry.value?.toString() ?: "")
            if (i.hasNext()) {
                builder.append('\n')
            }
        }
        return builder
    }

    fun shareRequestLog(activity: Activity, includeDetails: Boolean): Boolean {
        selectedLogEntry?.let {
            // Shares the entry's URL with a one-element array holding the entry; the last argument
            // is the inverse of includeDetails. With no entry selected the method returns false
            // and shares nothing.
            RequestLogger.instance.share(viewModelScope, activity, it.url, arrayOf(it), !includeDetails)
            return true
        }
        return false
    }
}
