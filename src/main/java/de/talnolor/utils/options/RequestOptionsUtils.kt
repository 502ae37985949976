package de.talnolor.utils.options

import android.content.Context
import com.google.gson.Gson
import de.talnolor.data.request.options.ui.OptionUiGroup

/**
 * Reads the options screens' definitions from the raw JSON resources.
 */
object RequestOptionsUtils {

    class Parser(val gson: Gson)

    @JvmStatic
    val parser = Parser(Gson())

    @JvmStatic
    /** The screens read them once attached, so [context] is set then. */
    fun getUiDefinitions(context: Context?, rawResId: Int): OptionUiGroup =
        requireNotNull(context).resources.openRawResource(rawResId).reader().use { parser.gson.fromJson(it, OptionUiGroup::class.java) }
}
