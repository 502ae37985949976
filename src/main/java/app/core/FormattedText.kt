package app.core

import android.content.Context
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

/** A string resource formatted with [formatArgs], then any arguments the caller adds. */
@Parcelize
class FormattedText(@StringRes val res: Int, val formatArgs: Array<FormatArg>) : TextResource {
    override fun format(context: Context, vararg args: Any?): CharSequence =
        context.getString(res, *formatArgs.map { it.resolve(context) }.toTypedArray(), *args)
}
