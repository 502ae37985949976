/*
 * Each method registers one LiveData observer on the owner, and the forms with a callback or a
 * MutableLiveData also add a listener on the view. Values arrive only while the owner is at least
 * started, and the observers are removed when it is destroyed.
 */
package de.talnolor.utils.livedata

import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.Tag
import de.talnolor.utils.Text

/**
 * Binds view properties to LiveData for the lifetime of an owner: each new value is applied to
 * the view. A null value leaves the view as it is, unless said otherwise.
 */
object BindingUtils {

    @JvmStatic
    fun bindVisibleOrGone(view: View, owner: LifecycleOwner, data: LiveData<Boolean>) {
        // GONE, not INVISIBLE, so the view also gives up its space; null keeps the current state.
        data.observe(owner) { if (it != null) view.visibility = if (it) View.VISIBLE else View.GONE }
    }

    /** Visible while the value is not null. */
    @JvmStatic
    fun bindVisibleOrGoneOnNull(view: View?, owner: LifecycleOwner, data: LiveData<*>) {
        // Unlike the others, null is a value here: it hides the view. A null view ignores every
        // value.
        data.observe(owner) { view?.visibility = if (it != null) View.VISIBLE else View.GONE }
    }

    @JvmStatic
    fun bindEnabled(view: View, owner: LifecycleOwner, data: LiveData<Boolean>) {
        data.observe(owner) { if (it != null) view.isEnabled = it }
    }

    @JvmStatic
    fun bindDisabled(view: View, owner: LifecycleOwner, data: LiveData<Boolean>) {
        // Inverted: true disables the view.
        data.observe(owner) { if (it != null) view.isEnabled = !it }
    }

    @JvmStatic
    fun bindSelected(view: View, owner: LifecycleOwner, data: LiveData<Boolean>) {
        data.observe(owner) { if (it != null) view.isSelected = it }
    }

    @JvmStatic
    fun bindActivated(view: View, owner: LifecycleOwner, data: LiveData<Boolean>) {
        data.observe(owner) { if (it != null) view.isActivated = it }
    }

    /** Focussed views take the focus when the value turns true. */
    @JvmStatic
    fun bindFocussed(view: View, owner: LifecycleOwner, data: LiveData<Boolean>) {
        // False does nothing; the focus is not cleared.
        data.observe(owner) { if (it == true) view.requestFocus() }
    }

    @JvmStatic
    fun bindTag(view: View, owner: LifecycleOwner, data: LiveData<out Tag<Int, *>>) {
        // Stored under the Tag's key, so several tags can sit on one view.
        data.observe(owner) { if (it != null) view.setTag(it.key, it.value) }
    }

    @JvmStatic
    fun bindText(view: TextView?, owner: LifecycleOwner, data: LiveData<out CharSequence?>) {
        // Null clears the text rather than keeping it.
        data.observe(owner) { view?.text = it }
    }

    @JvmStatic
    fun bindTextResource(view: TextView, owner: LifecycleOwner, data: LiveData<out Text?>) {
        // The Text is resolved with the view's context on each value.
        data.observe(owner) { view.text = it?.get(view.context) }
    }

    @JvmStatic
    fun bindContentDescription(view: View, owner: LifecycleOwner, data: LiveData<out CharSequence?>) {
        data.observe(owner) { view.contentDescription = it }
    }

    @JvmStatic
    fun bindDescriptionResource(view: View, owner: LifecycleOwner, data: LiveData<out Text?>) {
        data.observe(owner) { view.contentDescription = it?.get(view.context) }
    }

    @JvmStatic
    fun bindDrawable(view: ImageView?, owner: LifecycleOwner, data: LiveData<out Drawable?>) {
        // Null removes the image.
        data.observe(owner) { view?.setImageDrawable(it) }
    }

    @JvmStatic
    fun bindCompoundButton(view: CompoundButton, owner: LifecycleOwner, data: LiveData<Boolean>) {
        data.observe(owner) { if (it != null) view.isChecked = it }
    }

    /** The text follows the value; typing is reported to [onChanged] (the value is not set). */
    @JvmStatic
    fun bindEditText(view: EditText, owner: LifecycleOwner, data: LiveData<out String?>, onChanged: (String?) -> Unit) {
        // setText is skipped when the text already matches, so a value that echoes the typing does
        // not reset the field; a null value empties it.
        data.observe(owner) { if (it != view.text.toString()) view.setText(it) }
        view.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Text the value already holds, such as text just put there by the observer, is
                // not reported back.
                if (data.value != s.toString()) onChanged(s.toString())
            }
        })
    }

    /** The check state follows the value; a change by the user is reported to [onChanged]. */
    @JvmStatic
    fun bindCompoundButton(view: CompoundButton, owner: LifecycleOwner, data: LiveData<Boolean>, onChanged: (Boolean) -> Unit) {
        data.observe(owner) { if (it != null) view.isChecked = it }
        // Setting isChecked above also fires this listener; the comparison keeps such changes from
        // being reported as the user's.
        view.setOnCheckedChangeListener { _, checked -> if (data.value != checked) onChanged(checked) }
    }

    /** Two-way: the text follows the value, and typing sets the value. */
    @JvmStatic
    fun bindEditText(view: EditText, owner: LifecycleOwner, data: MutableLiveData<String>) {
        // Null is ignored here, so the field keeps its text.
        data.observe(owner) { if (it != null && it != view.text.toString()) view.setText(it) }
        view.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Writing the value lets the observer see matching text and skip setText, which
                // stops a loop between the two.
                if (data.value != s.toString()) data.value = s.toString()
            }
        })
    }
}
