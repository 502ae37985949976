/*
 * A swipe-to-confirm control built on ConstraintLayout: the user drags a thumb across a track, and
 * releasing it past a snap threshold flips it to the other end and notifies a Callback. Child
 * touch listeners only set flags on ACTION_DOWN and pass the event on, so onTouchEvent can tell a
 * drag on the thumb from a tap on the background. The current end is held in isCheckedIn and
 * sliderType. animateSliderToLeft and animateSliderToRight update both, then refresh the title,
 * subtitle, icon and text margins. The thumb moves through a ValueAnimator whose every frame
 * resizes the tail; after a completed slide the tail shrinks to zero and is re-anchored to the new
 * end.
 */
package eos.uptrade.ui_components

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.doOnEnd
import androidx.core.content.ContextCompat
import androidx.core.math.MathUtils
import androidx.core.view.isVisible
import eos.uptrade.ui_components.utility.dimensionFromAttribute
import app.core.ThemeContextFactory

/**
 * The theme attribute defStyleAttr and the fallback style DEF_STYLE_RES are both passed to
 * obtainStyledAttributes, so XML attributes override the theme, which overrides the default style.
 */
@Suppress("unused", "MemberVisibilityCanBePrivate")
class EosUiSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.eosUiSliderStyle,
) : ConstraintLayout(
    ThemeContextFactory.create(context, attrs, defStyleAttr, DEF_STYLE_RES),
    attrs, defStyleAttr
) {

    /**
     * In SLIDER the thumb rests on the left and completes by being dragged right; in
     * SLIDER_REVERSE it rests on the right and completes by being dragged left.
     */
    enum class SliderType { SLIDER, SLIDER_REVERSE }
    /**
     * FULL targets are the two ends of the track; HINT targets are a short nudge inward from one
     * end, computed in animateThumb.
     */
    enum class SliderAnimationTypes {
        FULL_RIGHT_SLIDE,
        FULL_LEFT_SLIDE,
        HINT_RIGHT_SLIDE,
        HINT_LEFT_SLIDE
    }

    private val density = resources.displayMetrics.density
    /**
     * Evaluates to 0, so the left end of the thumb's travel is x = 0.
     */
    private val padding = (0 * density)

    /**
     * Cleared while loading; when false, onTouchEvent rejects every touch.
     */
    private var isDragEnabled = true

    // Слайдер
    private val slider: CardView

    // Панель текста
    private val textsLayout: LinearLayout

    // Заголовок текста
    private val title: TextView

    // Описание текста
    private val subtitle: TextView

    // Лоадер
    private val progressbar: ProgressBar
    private val progressbarBackground: View

    // Сам ползунок
    private val thumb: View

    // "Полоса загрузки" за ползунком
    private val thumbTail: View

    // Картинка на ползунке
    private val thumbIcon: ImageView

    // Смещение пальца относительно ползунка по оси Х
    private var startTouchX = 0f

    // Анимации для всего, что связано с прокруткой ползунка.
    private var thumbAnimator: ValueAnimator? = null
    /**
     * A non-null value also tells deferredTailAnim that a shrink is already running.
     */
    private var tailAnimator: ValueAnimator? = null

    // Слушатель прокрутки
    var callback: Callback? = null

    // Доля ширины, после которой слайдер переключается
    var snapPercent = 0.75f

    // Ползунок стоит справа (обратный режим)
    private var isCheckedIn = false

    /**
     * The equality guard matters: updateSlider calls animateSliderToLeft/Right, which assign
     * sliderType again, and that inner assignment is a no-op, so the recursion ends.
     */
    var sliderType: SliderType? = null
        set(value) {
            if (field != value) {
                field = value
                updateSlider()
            }
        }
    /**
     * updateIcon shows only the icon for the current end, so changing the other icon has no
     * visible effect until the thumb flips.
     */
    var reverseIconDrawable: Drawable? = null
        set(value) {
            field = value
            updateIcon()
        }
    var forwardIconDrawable: Drawable? = null
        set(value) {
            field = value
            updateIcon()
        }

    /**
     * As with the icons, only the text for the current end is shown.
     */
    var reverseText: CharSequence? = null
        set(value) {
            field = value
            updateTitle()
        }

    var forwardText: CharSequence? = null
        set(value) {
            field = value
            updateTitle()
        }

    /**
     * updateSubtitle hides the subtitle view when the active text is null or blank.
     */
    var reverseSubtitleText: CharSequence? = null
        set(value) {
            field = value
            updateSubtitle()
        }

    var forwardSubtitleText: CharSequence? = null
        set(value) {
            field = value
            updateSubtitle()
        }

    init {
        val context = this.context
        // Recycled at the end of init, after all reads.
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.EosUiSlider,
            defStyleAttr,
            DEF_STYLE_RES
        )

        // создадим иерархию вьюшек
        inflate(context, R.layout.eos_ui_slider, this)

        slider = findViewById(R.id.eos_ui_slider)
        textsLayout = findViewById(R.id.eos_ui_slider_texts)
        title = findViewById(R.id.eos_ui_slider_text)
        subtitle = findViewById(R.id.eos_ui_slider_subtitle)
        progressbar = findViewById(R.id.eos_ui_slider_progressBar)
        progressbarBackground = findViewById(R.id.eos_ui_slider_progressBarBG)
        thumb = findViewById(R.id.eos_ui_slider_thumb)
        thumbTail = findViewById(R.id.eos_ui_slider_thumb_tail)
        thumbIcon = findViewById(R.id.eos_ui_slider_thumb_icon)

        // мы хотим, чтобы ползунок мог вылазить за пределы родителей
        clipChildren = false
        clipToPadding = false
        // Тень
        elevation = dimensionFromAttribute(context, R.attr.eosUiDimButtonElevation)

        // Получим значение из XML
        sliderType = when (typedArray.getInteger(R.styleable.EosUiSlider_eosUiSliderType, 0)) {
            1 -> SliderType.SLIDER_REVERSE
            else -> SliderType.SLIDER
        }

        // и заголовки присвоим
        forwardText = typedArray.getString(R.styleable.EosUiSlider_android_text)
            ?.takeIf { !it.isBlank() }
            ?: typedArray.getString(R.styleable.EosUiSlider_eosUiSliderForwardText)

        reverseText = typedArray.getString(R.styleable.EosUiSlider_eosUiSliderReverseText)
        forwardSubtitleText =
            typedArray.getString(R.styleable.EosUiSlider_eosUiSliderForwardSubtitle)
        reverseSubtitleText =
            typedArray.getString(R.styleable.EosUiSlider_eosUiSliderReverseSubtitle)

        // и созданим иконки. По дефолту - две галочки
        reverseIconDrawable = typedArray.getDrawable(R.styleable.EosUiSlider_eosUiSliderReverseIcon)
            ?: ContextCompat.getDrawable(context, R.drawable.eos_ui_ic_chevron_left_double)
        forwardIconDrawable = typedArray.getDrawable(R.styleable.EosUiSlider_eosUiSliderForwardIcon)
            ?: ContextCompat.getDrawable(context, R.drawable.eos_ui_ic_chevron_right_double)

        // Ну и при надобности задаем значение, после которого переключится слайдер
        snapPercent = typedArray.getFloat(R.styleable.EosUiSlider_eosUiSliderSnapPos, 0.75f)

        // Запоминаем, где началось касание: на ползунке или на фоне
        thumb.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) buttonTouched = true
            // Returning false leaves the event unconsumed, so it reaches this layout's
            // onTouchEvent, which reads the flag.
            false
        }

        textsLayout.setOnTouchListener { _, touch ->
            if (touch.action == MotionEvent.ACTION_DOWN) bgTouched = true
            false
        }

        // The sliderType setter has already set this through animateSliderToLeft/Right; the
        // assignment states the same result directly.
        isCheckedIn = sliderType == SliderType.SLIDER_REVERSE
        // A provisional position only: onLayout moves the thumb to its real end once sizes are
        // known.
        thumb.x = padding

        typedArray.recycle()
    }

    // Флаги касания ползунка и фона
    private var buttonTouched = false
    /**
     * Set by the child listeners on ACTION_DOWN. buttonTouched is cleared when a drag starts;
     * bgTouched is cleared on ACTION_UP, on ACTION_CANCEL, or when touches are rejected.
     */
    private var bgTouched = false

    // Показываем, что ползунок проскользил в верном направлении
    private fun animateSliderHint() {
        // Triggered by a tap on the background: it nudges the thumb inward from its resting end to
        // show which way to swipe.
        if (sliderType == SliderType.SLIDER) {
            animateThumb(SliderAnimationTypes.HINT_RIGHT_SLIDE, ANIM_DURATION_SHORT)
        } else {
            animateThumb(SliderAnimationTypes.HINT_LEFT_SLIDE, ANIM_DURATION_SHORT)
        }
    }

    // Ползунок возвращается обратно на свое место
    private fun animateSliderHintReturn() {
        // Sends the thumb back to the resting end for the current sliderType.
        if (sliderType == SliderType.SLIDER) {
            animateThumb(SliderAnimationTypes.FULL_LEFT_SLIDE, ANIM_DURATION_SHORT)
        } else {
            animateThumb(SliderAnimationTypes.FULL_RIGHT_SLIDE, ANIM_DURATION_SHORT)
        }
    }

    // Ползунок проскользил из правой стороны в левую
    private fun animateSliderToLeft() {
        // When sliderType actually changes, its setter re-enters through updateSlider and repeats
        // this method, also starting the tail shrink and constraint swap. isCheckedIn is updated
        // first, so the nested call sees the new end.
        animateThumb(SliderAnimationTypes.FULL_LEFT_SLIDE, ANIM_DURATION)
        isCheckedIn = false
        sliderType = SliderType.SLIDER
        // Leaves room for the thumb on the left, so the texts are not covered.
        setHorizontalMargins(textsLayout, thumb.width, 0)
        updateTitle()
        updateSubtitle()
        updateIcon()
    }

    // Ползунок проскользил из левой стороны в правую
    private fun animateSliderToRight() {
        animateThumb(SliderAnimationTypes.FULL_RIGHT_SLIDE, ANIM_DURATION)
        isCheckedIn = true
        sliderType = SliderType.SLIDER_REVERSE
        setHorizontalMargins(textsLayout, 0, thumb.width)
        updateTitle()
        updateSubtitle()
        updateIcon()
    }

    // Определим, куда вести анимацию на основе параметров SliderAnimationTypes
    private fun animateThumb(types: SliderAnimationTypes, duration: Long) {
        // For example, a 400 px track gives a 26.4 px hint offset.
        val hintSlideOffset = slider.width * 0.066f
        val leftEndPos = padding
        val rightEndPos = slider.width.toFloat() - thumb.width

        val endPos = when (types) {
            SliderAnimationTypes.FULL_RIGHT_SLIDE -> rightEndPos
            SliderAnimationTypes.FULL_LEFT_SLIDE -> leftEndPos
            SliderAnimationTypes.HINT_RIGHT_SLIDE -> hintSlideOffset
            SliderAnimationTypes.HINT_LEFT_SLIDE -> rightEndPos - hintSlideOffset
        }

        // Before the first layout the widths are zero, so no animation starts; onLayout places the
        // thumb directly instead.
        if (isLaidOut) {
            // Cancelling runs onAnimationCancel, which nulls thumbAnimator, so the new animator
            // must be stored after the cancel.
            thumbAnimator?.cancel()
            val animator = ValueAnimator.ofFloat(thumb.x, endPos)
            thumbAnimator = animator

            with(animator) {
                // A factor of 2.6 makes the motion fast at first and slow near the target.
                interpolator = DecelerateInterpolator(2.6f)
                this.duration = duration
                addUpdateListener { animation ->
                    thumb.x = animation.animatedValue as Float
                    updateTail()
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        thumbAnimator = null
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        thumbAnimator = null
                    }

                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }
            thumbAnimator?.run { start() }
        }
    }

    // Анимация сжатия "хвоста" до нуля
    private fun deferredTailAnim() {
        // While a shrink is running, further calls are ignored, so the nested calls from
        // updateSlider and onTouchEvent start only one shrink.
        if (tailAnimator != null) return

        if (isLaidOut) {
            tailAnimator?.cancel()

            // The same params object is changed on every frame, followed by requestLayout.
            val animParams = thumbTail.layoutParams as LayoutParams
            val animator = ValueAnimator.ofInt(
                animParams.width, 0
            )

            tailAnimator = animator

            animator.addUpdateListener { valueAnimator ->
                animParams.width = valueAnimator.animatedValue as Int
                thumbTail.requestLayout()
            }
            animator.duration = ANIM_DURATION
            // Animator.cancel also ends the animator, so this runs when onTouchEvent or onLayout
            // cancels it too, snapping the tail width to 0.
            animator.doOnEnd {
                animParams.width = 0
                tailAnimator = null
            }
            animator.start()
        }
    }

    // Состояние загрузки: показывает лоадер и блокирует перетаскивание
    var isLoading = false
        set(value) {
            field = value
            with(progressbar) {
                isVisible = value
            }
            progressbarBackground.isVisible = value
            setDragEnabled(!value)
        }

    // При блокировке возвращаем ползунок на его сторону
    private fun setDragEnabled(value: Boolean) {
        // Acts only on a change. Disabling animates the thumb back to its current end and drops
        // any partial drag; enabling changes nothing else.
        if (isDragEnabled != value) {
            isDragEnabled = value
            if (value == false) {
                if (isCheckedIn) animateThumb(SliderAnimationTypes.FULL_RIGHT_SLIDE, ANIM_DURATION)
                else animateThumb(SliderAnimationTypes.FULL_LEFT_SLIDE, ANIM_DURATION)
            }
        }
    }

    // При изменении размеров ставим ползунок на его сторону
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // For example, with a width of 400 and a thumb of 80, a checked-in thumb is placed at x =
        // 320.
        if (changed) {
            val endPosition = when (isCheckedIn) {
                true -> width - padding - thumb.width
                false -> padding
            }
            thumb.x = endPosition
            // Runs for its side effects (texts, icon, margins, tail constraints); the animations
            // it starts are cancelled right away.
            updateSlider()
            // Отменяем анимации, запущенные из updateSlider
            thumbAnimator?.cancel()
            tailAnimator?.cancel()
        }
    }

    private var isSliding = false

    // Отлавливаем действия с ползунком
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Clearing both flags stops a DOWN recorded while disabled from being acted on later.
        if (!isDragEnabled || !isEnabled) {
            buttonTouched = false
            bgTouched = false
            return false
        }

        when {
            event != null && event.action == MotionEvent.ACTION_DOWN -> {
                if (buttonTouched) {
                    isSliding = true
                    // Stores the offset from the finger to the thumb in screen coordinates. For
                    // example, rawX 150 with thumb.x 100 gives 50; a later MOVE at rawX 230 puts
                    // the thumb at 180.
                    startTouchX = event.rawX - thumb.x
                    // Stops parents such as scroll containers from taking over the drag.
                    requestDisallowInterceptTouchEvent(true)
                    thumbAnimator?.cancel()
                    tailAnimator?.cancel()

                    buttonTouched = false
                } else if (bgTouched) {
                    isSliding = false
                    animateSliderHint()
                } else {
                    // Not consuming ACTION_DOWN means the rest of this gesture is not delivered to
                    // this view.
                    return false
                }
            }

            event != null && event.action == MotionEvent.ACTION_MOVE -> {
                if (isSliding) {
                    // Clamped between the two ends of the track, so the thumb never leaves it.
                    thumb.x = MathUtils.clamp(
                        event.rawX - startTouchX,
                        padding,
                        width - padding - thumb.width
                    )
                    updateTail()
                } else {
                    return false
                }
            }

            event != null && event.action == MotionEvent.ACTION_UP -> {
                if (isSliding) {
                    // With a width of 400, a thumb of 80 and a snap of 0.75: a reverse slide
                    // completes when thumb.x < 100, and a forward slide completes when thumb.x +
                    // 80 > 300, that is x > 220.
                    if (sliderType == SliderType.SLIDER_REVERSE) {
                        if (thumb.x < width * (1 - snapPercent)) {
                            animateSliderToLeft()
                            deferredTailAnim()
                            // Runs after the flip, so it anchors the tail by the new isCheckedIn.
                            switchConstraints()
                            // The callback fires only after the state has flipped.
                            callback?.onReverseSlideCompleted()
                        } else {
                            // Not far enough: the thumb slides back, and sliderType stays the
                            // same, so its setter does not run again.
                            animateSliderToRight()
                        }
                    } else {
                        if (thumb.x + thumb.width > width * snapPercent) {
                            animateSliderToRight()
                            deferredTailAnim()
                            switchConstraints()
                            callback?.onSlideCompleted()
                        } else {
                            animateSliderToLeft()
                        }
                    }
                    isSliding = false
                } else if (bgTouched) {
                    // The background tap ends, so the hint nudge is undone.
                    animateSliderHintReturn()
                    bgTouched = false
                } else {
                    return false
                }
            }

            event != null && event.action == MotionEvent.ACTION_CANCEL -> {
                isSliding = false
                // Also ends a cancelled drag, returning the thumb to the resting end of the
                // current sliderType.
                animateSliderHintReturn()
                bgTouched = false
            }

            else -> {
                return false
            }
        }

        return true
    }

    private fun setHorizontalConstraints(
        view: View,
        startToStart: Int,
        endToEnd: Int,
    ): LayoutParams {
        // In ConstraintLayout, -1 is UNSET and 0 is the parent id; a width of 0 means
        // match-constraint, so the view spans between its anchors.
        val params = view.layoutParams as LayoutParams
        params.startToStart = startToStart
        params.endToEnd = endToEnd
        view.layoutParams.width = 0
        view.layoutParams = params
        view.requestLayout()
        return params
    }

    // Горизонтальные параметры с гравитацией.
    private fun setHorizontalMargins(
        layout: LinearLayout,
        startMargin: Int,
        endMargin: Int,
    ) {
        (layout.layoutParams as LayoutParams).run {
            marginStart = startMargin
            marginEnd = endMargin
        }
        // Reassigning the same params object makes the view apply the changed margins.
        layout.layoutParams = layout.layoutParams as LayoutParams
        layout.gravity = Gravity.CENTER
        layout.requestLayout()

    }

    private fun switchConstraints() {
        if (isCheckedIn) {
            // When checked in, the tail is anchored to the parent's end and grows leftward;
            // otherwise it is anchored to the start and grows rightward.
            setHorizontalConstraints(thumbTail, -1, 0)
        } else {
            setHorizontalConstraints(thumbTail, 0, -1)
        }
    }

    private fun updateIcon() {
        thumbIcon.setImageDrawable(if (isCheckedIn) reverseIconDrawable else forwardIconDrawable)

    }

    /**
     * Shared by the sliderType setter and onLayout, and it moves the thumb to the end that
     * sliderType names.
     */
    private fun updateSlider() {
        if (sliderType == SliderType.SLIDER) {
            animateSliderToLeft()

        } else {
            animateSliderToRight()
        }
        deferredTailAnim()
        switchConstraints()
    }

    private fun updateTitle() {
        title.text = if (isCheckedIn) reverseText else forwardText
    }

    private fun updateSubtitle() {
        if (isCheckedIn) {
            subtitle.text = reverseSubtitleText
            subtitle.isVisible = !reverseSubtitleText.isNullOrBlank()
        } else {
            subtitle.text = forwardSubtitleText
            subtitle.isVisible = !forwardSubtitleText.isNullOrBlank()

        }
    }

    // Растягиваем "хвост" вслед за ползунком
    private fun updateTail() {
        // For example, when checked in with a 400 px slider and thumb.x at 250, the width is 150,
        // from the thumb to the right end; otherwise thumb.x 100 plus a thumb of 80 gives 180,
        // from the left end to the thumb's right edge.
        if (isCheckedIn) {
            thumbTail.layoutParams.width = slider.width - thumb.x.toInt()
            thumbTail.requestLayout()
        } else {
            thumbTail.layoutParams.width = thumb.x.toInt() + thumb.width
            thumbTail.requestLayout()
        }
        invalidate()
    }

    // Задаем иконку из ресурсов
    fun setForwardIconDrawableRes(@DrawableRes resId: Int) {
        // Resolved through this view's context, then shown if the thumb is on the forward end.
        forwardIconDrawable = ContextCompat.getDrawable(context, resId)
    }

    // Задаем иконку из ресурсов
    fun setReverseIconDrawableRes(@DrawableRes resId: Int) {
        reverseIconDrawable = ContextCompat.getDrawable(context, resId)
    }

    companion object {
        private const val DEF_STYLE_RES = R.style.EosUi_Widget_Slider
        /**
         * In milliseconds: ANIM_DURATION is used for full slides and the tail shrink,
         * ANIM_DURATION_SHORT for hints.
         */
        const val ANIM_DURATION = 1700L
        const val ANIM_DURATION_SHORT = 400L
    }

    // Слушатель завершения прокрутки
    interface Callback {
        /**
         * Called from onTouchEvent after a completed left-to-right slide; onReverseSlideCompleted
         * is called after a completed right-to-left slide.
         */
        fun onSlideCompleted()
        fun onReverseSlideCompleted()
    }
}
