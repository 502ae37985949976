package app.core

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import de.talnolor.android.R

/**
 * Walks the user through the tutorial pages (the string array haf_tutorial_pages), one page at a
 * time; the last page's button closes it.
 */
class TutorialDialog(context: Context) : AlertDialog(context) {
    private val pages: Array<String> = context.resources.getStringArray(R.array.haf_tutorial_pages)
    private var page = 0

    init {
        setTitle(R.string.haf_nav_title_tutorial)
        setMessage(pages[0])
        // The listener is replaced in onCreate so that a press turns the page instead of closing.
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(buttonText())) { _, _ -> }
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.haf_tutorial_skip)) { _, _ -> }
    }

    private fun buttonText() = if (page < pages.size - 1) R.string.haf_tutorial_next else R.string.haf_tutorial_done

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener { button ->
            if (page < pages.size - 1) {
                page++
                setMessage(pages[page])
                (button as android.widget.Button).setText(buttonText())
            } else {
                dismiss()
            }
        }
    }
}
