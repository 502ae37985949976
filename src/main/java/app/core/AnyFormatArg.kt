package app.core

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class AnyFormatArg (
    val arg: @RawValue Any
) : FormatArg
