/*
 * Kotlin extension helpers for Android views that show and hide views with or without height and
 * alpha animation, search view hierarchies by tag, id or screen point, and wrap common setters so
 * they can be called on a null receiver. Other helpers hook layout passes to coroutines or to a
 * lifecycle owner, read theme and window-inset sizes, move views between parents, and hand out
 * view ids. The only state shared across calls is the atomic counter behind generateViewId. The
 * ViewUtils object at the end forwards a subset of these functions as static methods, so Java
 * callers reach the same code.
 */
package de.talnolor.utils

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.ComponentActivity
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StyleRes
import androidx.core.view.children
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.google.android.material.tabs.TabLayout

import de.talnolor.android.utils.R

import java.util.concurrent.atomic.AtomicInteger

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * All valid view visibility values.
 */
@JvmField
val VIEW_VISIBILITY = intArrayOf(View.VISIBLE, View.INVISIBLE, View.GONE)

/**
 * Suspends until the next layout change of this view, then resumes once; the listener removes
 * itself on that first callback. Cancellation removes it through AppUtils.runOnUiThread.
 */
suspend fun View.awaitNextLayout(): Unit = suspendCancellableCoroutine { continuation ->
    val listener = object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int,
        ) {
            view.removeOnLayoutChangeListener(this)
            continuation.resume(Unit)
        }
    }
    addOnLayoutChangeListener(listener)
    continuation.invokeOnCancellation {
        AppUtils.runOnUiThread {
            removeOnLayoutChangeListener(listener)
        }
    }
}

/**
 * Direct tagged children come first in the result, then matches from each child group in child
 * order. A tagged ViewGroup is both returned and searched.
 */
fun ViewGroup.childsTaggedWith(@IdRes tagId: Int): List<View> {
    val directTaggedChilds = this.children.filter { it.getTag(tagId) != null }.toList()
    val indirectTaggedChilds = this
        .children
        .filterIsInstance<ViewGroup>()
        .flatMap { it.childsTaggedWith(tagId) }
    return directTaggedChilds + indirectTaggedChilds
}

/**
 * Does nothing when the view is not VISIBLE. When animated, it shrinks the height from the
 * measured height to 0, then restores the original layout height and sets GONE, so a later expand
 * starts from the real layout params.
 */
fun View.collapse(animate: Boolean) {
    if (!isVisible) {
        return
    }

    if (!animate) {
        setVisible(false)
        return
    }

    val startHeight = measuredHeight
    val originalHeight = layoutParams.height
    val anim = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, transformation: Transformation) {
            if (interpolatedTime == 1F) {
                layoutParams.height = originalHeight
                visibility = View.GONE

            } else {
                layoutParams.height = startHeight - (startHeight * interpolatedTime).toInt()
                requestLayout()
            }
        }

        override fun willChangeBounds(): Boolean = true
    }

    // Duration is one millisecond per dp of height. For example, 300 px at density 2 gives 150 ms.
    anim.duration = (startHeight / context.resources.displayMetrics.density).toLong()
    startAnimation(anim)
}

/**
 * Add action to view which will be executed on every layout requested.
 * The action is removed automatically then at OnDestroy.
 *
 */
inline fun View.doOnEveryLayout(owner: LifecycleOwner, crossinline action: (view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) -> Unit) {
    // Returns without registering when the owner is already destroyed, because onDestroy would
    // never come to remove the listener.
    if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
        return
    }
    val layoutChangeListener: View.OnLayoutChangeListener = View.OnLayoutChangeListener { view: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int -> action(view!!, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) }
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
            this@doOnEveryLayout.removeOnLayoutChangeListener(layoutChangeListener)
        }
    })
    this.addOnLayoutChangeListener(layoutChangeListener)
}

/**
 * Does nothing when already VISIBLE. When animated, it grows the height from 1 px to the measured
 * height, then switches to WRAP_CONTENT so later content changes resize the view.
 */
fun View.expand(animate: Boolean) {
    if (isVisible) {
        return
    }

    if (!animate) {
        setVisible(true)
        return
    }

    measure(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    val startHeight = measuredHeight
    // Starts at 1 px so that making the view visible does not show it at full height before the
    // first animation frame.
    layoutParams.height = 1
    setVisible(true)

    val anim = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, transformation: Transformation) {
            if (interpolatedTime == 1F) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

            } else {
                layoutParams.height = (startHeight * interpolatedTime).toInt()
            }

            requestLayout()
        }

        override fun willChangeBounds(): Boolean = true
    }

    anim.duration = (startHeight / context.resources.displayMetrics.density).toLong()
    startAnimation(anim)
}

/**
 * Extends the touch area of [view] by [extensionSize] on each side, delegated from [parent].
 */
fun extendClickArea(view: View, parent: View, @Dimension extensionSize: Int) {
    // Posted so the hit rect is read after the view has been laid out. Setting touchDelegate
    // replaces any delegate the parent already had. For example, a hit rect of (10,10,50,50)
    // extended by 8 becomes (2,2,58,58).
    parent.post {
        val parentRect = Rect()
        view.getHitRect(parentRect)

        parentRect.apply {
            top -= extensionSize
            left -= extensionSize
            right += extensionSize
            bottom += extensionSize
        }

        parent.touchDelegate = TouchDelegate(parentRect, view)
    }
}

@JvmOverloads
fun View?.fade(fadeIn: Boolean, duration: Long = 200): Animator? {
    // Returns null, and starts nothing, for a null view or one already at the target alpha. Any
    // other alpha animates over the full 0..1 range, so a view at 0.5 jumps to the start value
    // first.
    if (this == null || (alpha == 1f && fadeIn) || (alpha == 0f && !fadeIn)) {
        return null
    }
    // Cancel a running view animation first
    animation?.cancel()

    val animator = if (fadeIn) {
        ValueAnimator.ofFloat(0f, 1f)
    } else {
        ValueAnimator.ofFloat(1f, 0f)
    }.apply {
        addUpdateListener { valueAnimator ->
            this@fade.alpha = valueAnimator.animatedValue as Float
        }
        setDuration(duration)
    }

    AppUtils.runOnUiThread {
        animator.start()
    }

    return animator
}

fun View?.fadeIn(): Animator? = fade(fadeIn = true)
fun View?.fadeOut(): Animator? = fade(fadeIn = false)

fun View.findActivity(): ComponentActivity? = context.findActivity()

/**
 * Unwraps ContextWrapper base contexts recursively until a ComponentActivity is found. Returns
 * null when the chain ends at a context that is neither.
 */
fun Context.findActivity(): ComponentActivity? {
    if (this is ComponentActivity) return this
    if (this is ContextWrapper) {
        val baseContext = this.baseContext
        if (baseContext != null) {
            return baseContext.findActivity()
        }
    }
    return null
}

/**
 * Searches the view at the given screen coordinates within the current view hierarchy.
 *
 * Beware of this call - it traverses the view hierarchy up to the leaf node, which might be a more
 * expensive operation depending on the number and depth of views present.
 */
fun ViewGroup.findViewAt(x: Int, y: Int): View? {
    // Both the Rect and the location array are reused for every child, so the loop allocates
    // nothing.
    val rect = Rect()
    val location = IntArray(2)

    // Children are checked from last to first because later children draw on top, so the topmost
    // hit wins.
    for (i in childCount - 1 downTo 0) {
        val child = getChildAt(i)
        child.getLocationOnScreen(location)
        rect.set(
            location[0], location[1],
            location[0] + child.width, location[1] + child.height
        )

        if (rect.contains(x, y)) {
            // Descends into the hit group and falls back to the group itself when none of its
            // children contain the point.
            return if (child is ViewGroup) child.findViewAt(x, y) ?: child else child
        }
    }
    return null
}

@JvmOverloads
fun View.findViewsByTag(tag: String, asPrefix: Boolean = false): List<View> {
    val foundViews = mutableListOf<View>()

    if (this is ViewGroup) {
        this.children.forEach { foundViews.addAll(it.findViewsByTag(tag, asPrefix)) }
    }

    // Descendants are collected before the view itself. Prefix matching applies only to String
    // tags; other tags must be equal.
    if (this.tag == tag || (asPrefix && this.tag is String && (this.tag as String).startsWith(tag))) {
        foundViews.add(this)
    }

    return foundViews
}

@Dimension
fun getActionBarHeight(context: Context): Int {
    val typedArray = context.theme.obtainStyledAttributes(intArrayOf(android.R.attr.actionBarSize))
    // Yields 0 when the theme does not define actionBarSize, and the fraction is truncated by
    // toInt.
    val actionBarHeight = typedArray.getDimension(0, 0F)
    typedArray.recycle()
    return actionBarHeight.toInt()
}

/**
 * Gets the status bar inset top for the given activity, or 0 if the window insets are not
 * available.
 */
@get:Dimension
val Activity?.statusBarTopInset: Int get() {
    // Returns 0 for a null activity, a missing window, or a decor view that has no insets yet, for
    // example before it is attached.
    val decorView = this?.window?.decorView ?: return 0
    val rootWindowInsets = decorView.rootWindowInsets ?: return 0
    return WindowInsetsCompat.toWindowInsetsCompat(rootWindowInsets)
        .getInsets(WindowInsetsCompat.Type.statusBars()).top
}

fun TextView?.setDrawableLeft(drawableRes: Int) {
    this?.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes, 0, 0, 0)
}

fun View?.setEnabled(enabled: Boolean) {
    this?.isEnabled = enabled
}

fun ImageView?.setImageDrawable(drawable: Drawable?) {
    this?.setImageDrawable(drawable)
}

fun ImageView?.setImageResource(@DrawableRes resId: Int) {
    this?.setImageResource(resId)
}

fun View.getTopPositionInParent(parent: View): Int {
    val rootView = rootView

    var y = 0
    var view: View = this

    // Adds each ancestor's top offset until it reaches parent, or a view directly below the root.
    // For example, a child at top 10 inside a layout at top 40 within parent gives 50.
    while (view !== parent && view.parent !== rootView) {
        y += view.top
        view = view.parent as View
    }

    return y
}

/**
 * INVISIBLE and GONE views both count as 0, even though INVISIBLE keeps its space.
 */
val View?.visibleHeight get() = if (this != null && this.isVisible) this.height else 0

@Suppress("UNCHECKED_CAST")
fun <T : View> View.hafRequireViewById(@IdRes id: Int): T = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
    requireViewById<View>(id)
} else {
    findViewById<View>(id)
        ?: throw IllegalArgumentException("ID does not reference a View inside this View")
} as T


/**
 * False for a null receiver, because null never equals VISIBLE.
 */
val View?.isVisible get() = this?.visibility == View.VISIBLE

fun TabLayout.makeTabsClickable(click: Boolean) {
    val count = tabCount
    // getTabAt returns null for an index past the last tab, and the safe call skips it.
    for (i in 0..count) {
        getTabAt(i)?.view?.isClickable = click
    }
}

fun ViewGroup.removeAllViewsWithTag(tag: Any) {
    // Collect first, removing while iterating the children would skip views
    this.children.filter { tag == it.tag }.toList().forEach {
        this.removeView(it)
    }
}

fun ViewStub.replaceLayout(newLayout: View?, tag: Any? = null) {
    // The new view is first detached from any current parent, because addView rejects a view that
    // already has one. It then takes the stub's index and layout params, so the stub must still be
    // attached.
    if (newLayout == null) return

    (newLayout.parent as? ViewGroup)?.apply {
        removeView(newLayout)
    }

    val parent = this.parent as ViewGroup
    val index = parent.indexOfChild(this)
    parent.removeView(this)
    parent.addView(newLayout, index, this.layoutParams)

    tag?.let { newLayout.tag = tag }
}

fun View.setClickableViewBackground() {
    // Resolves the theme attribute clickableItemBackground. If the theme does not define it, the
    // drawable is null and the background is cleared.
    this.background = context.obtainStyledAttributes(0, intArrayOf(R.attr.clickableItemBackground)).run {
        val drawable = getDrawable(0)
        recycle()
        drawable
    }
}

fun View.setMargins(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null,
) {
    // Only non-null arguments change a margin. When the params are not MarginLayoutParams, the
    // view is left untouched. Reassigning layoutParams makes the view request a new layout.
    layoutParams = (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
        left?.let { leftMargin = it }
        top?.let { topMargin = it }
        right?.let { rightMargin = it }
        bottom?.let { bottomMargin = it }
    } ?: return
}

fun View?.setOnClickListener(listener: View.OnClickListener?) {
    this?.setOnClickListener(listener)
}

@JvmOverloads
fun TextView?.setTextAndVisibility(text: CharSequence?, contentDescription: CharSequence? = null) {
    when {
        this == null -> return
        // A null or empty text clears the text and content description and hides the view with
        // GONE.
        text.isNullOrEmpty() -> {
            this.text = ""
            this.contentDescription = ""
            visibility = View.GONE
        }
        else -> {
            this.text = text
            this.contentDescription = contentDescription
            visibility = View.VISIBLE
        }
    }
}

fun TextView?.setTextAndVisible(text: CharSequence?, visible: Boolean) {
    // A null text keeps the current text, while visibility is still applied.
    if (text != null) this?.text = text
    setVisible(visible)
}

fun TextView?.setTextAppearance(@StyleRes resId: Int) {
    this?.setTextAppearance(resId)
}

fun TextView?.setText(text: CharSequence?) {
    this?.setText(text)
}

@JvmOverloads
fun View?.setVisible(visible: Boolean, hiddenVisibility: Int = View.GONE) {
    // hiddenVisibility lets callers hide with INVISIBLE so the view keeps its space.
    this?.visibility = if (visible) View.VISIBLE else hiddenVisibility
}

/**
 * Removes this view from its parent ViewGroup, if it has one.
 *
 * @return This view.
 */
fun <T : View> T.stripFromParent(): T {
    // Returns the same instance so it can be chained, for example straight into addView.
    return this.also { (it.parent as? ViewGroup)?.removeView(it) }
}

/**
 * The starting value for generated ids, and also the value the counter wraps back to.
 */
private const val personalViewId: Int = 0xF00
private val viewIdCounter = AtomicInteger(personalViewId)
private const val MAX_VIEW_ID = 0x00FFFFFF

/**
 * Generates view ids counting up from 0xF00, starting over after [MAX_VIEW_ID].
 */
fun generateViewId(): Int {
    // Compare-and-set retries until no other thread has moved the counter in between. Each caller
    // gets the value before the increment. When the counter reaches MAX_VIEW_ID, that value is
    // returned and the counter resets to personalViewId.
    while (true) {
        val current = viewIdCounter.get()
        val next = if (current + 1 > MAX_VIEW_ID) {
            personalViewId
        } else {
            current + 1
        }
        if (viewIdCounter.compareAndSet(current, next)) {
            return current
        }
    }
}

/** The functions above as members of ViewUtils, the name the Java and Kotlin callers use. */
object ViewUtils {
    @JvmStatic
    fun childsTaggedWith(self: ViewGroup, tagId: Int): List<View> = self.childsTaggedWith(tagId)

    @JvmStatic
    fun extendClickArea(view: View, parent: View, extensionSize: Int) = de.talnolor.utils.extendClickArea(view, parent, extensionSize)

    @JvmStatic
    fun fadeOut(self: View?): Animator? = self.fadeOut()

    @JvmStatic
    @JvmOverloads
    fun findViewsByTag(self: View, tag: String, asPrefix: Boolean = false): List<View> = self.findViewsByTag(tag, asPrefix)

    @JvmStatic
    fun getStatusBarTopInset(self: Activity?) = self.statusBarTopInset

    @JvmStatic
    fun setEnabled(self: View?, enabled: Boolean) = self.setEnabled(enabled)

    @JvmStatic
    fun setImageDrawable(self: ImageView?, drawable: Drawable?) = self.setImageDrawable(drawable)

    @JvmStatic
    fun setImageResource(self: ImageView?, resId: Int) = self.setImageResource(resId)

    @JvmStatic
    fun isVisible(self: View?) = self.isVisible

    @JvmStatic
    fun replaceLayout(self: ViewStub, newLayout: View?, tag: Any? = null) = self.replaceLayout(newLayout, tag)

    @JvmStatic
    fun setClickableViewBackground(self: View) = self.setClickableViewBackground()

    @JvmStatic
    fun setOnClickListener(self: View?, listener: View.OnClickListener?) = self.setOnClickListener(listener)

    @JvmStatic
    @JvmOverloads
    fun setTextAndVisibility(self: TextView?, text: CharSequence?, contentDescription: CharSequence? = null) = self.setTextAndVisibility(text, contentDescription)

    @JvmStatic
    fun setTextAndVisible(self: TextView?, text: CharSequence?, visible: Boolean) = self.setTextAndVisible(text, visible)

    @JvmStatic
    fun setText(self: TextView?, text: CharSequence?) = self.setText(text)

    @JvmStatic
    @JvmOverloads
    fun setVisible(self: View?, visible: Boolean, hiddenVisibility: Int = View.GONE) = self.setVisible(visible, hiddenVisibility)

    @JvmStatic
    fun <T : View> stripFromParent(self: T): T = self.stripFromParent()
}
