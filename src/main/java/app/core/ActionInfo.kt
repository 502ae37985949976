package app.core

import androidx.annotation.DrawableRes

/** An action offered as a row of the location search, such as "current position". */
data class ActionInfo(val type: Type, val title: CharSequence, @DrawableRes val iconRes: Int) {
    enum class Type { CURRENT_POS, MAP }
}
