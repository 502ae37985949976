package app.core

/** The action a [RequestFormController] is built for (the taxi booking's request form). */
class FormAction
