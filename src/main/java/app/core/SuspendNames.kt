package app.core

import app.core.hx1
import app.core.lv
import app.core.r76
import app.core.u94

/**
 * Fully qualified name of the built-in suspend function.
 */
val SUSPEND_FQ_NAME = hx1("kotlin.suspend")

/**
 * Class id of the built-in suspend function.
 */
val SUSPEND_CLASS_ID = lv(r76.k, u94.j("suspend"))
