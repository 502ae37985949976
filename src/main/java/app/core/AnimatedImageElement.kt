package app.core

/**
 * An image that moves across its slot (LINEAR) or turns (CIRCULAR), repeating by the mode;
 * switched mirrors the movement.
 */
data class AnimatedImage(
    val image: ImageData,
    val imageAnimationType: AnimationType,
    val imageRepeatMode: RepeatMode,
    val imageSwitched: Boolean,
) : ContentElement {
    enum class AnimationType { LINEAR, CIRCULAR }

    enum class RepeatMode { RESTART, REVERSE }
}
