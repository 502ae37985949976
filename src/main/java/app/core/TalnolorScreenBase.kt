package app.core

/** The screens the main activity shows in its containers. */
typealias TalnolorScreenBase = ScreenFragment
