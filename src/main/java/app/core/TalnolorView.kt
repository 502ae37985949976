package app.core

/** The screens the navigation shows (its argument keys are named "TalnolorView.ARG_..."). */
typealias TalnolorView = ScreenFragment
