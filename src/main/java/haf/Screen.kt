package haf

import app.core.ScreenFragment

/** The screen base [ScreenFragment] under the name the stack navigation actions use. */
typealias Screen = ScreenFragment
