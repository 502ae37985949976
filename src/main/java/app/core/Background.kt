package app.core

/**
 * A background a header or one of its rows is filled with: a colour ([ColorSlotContent]) or a
 * gradient ([GradientUi]), drawn by applyBackground.
 */
sealed interface Background
