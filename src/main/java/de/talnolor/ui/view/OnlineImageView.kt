/*
 * Shows an image downloaded from a URL, loading it in a coroutine tied to the view tree's
 * lifecycle owner or to a shared fallback owner. setImageUrl stores the URL and marks a load as
 * pending. If the view already has a scope, the load starts at once; otherwise onAttachedToWindow
 * starts it. loadUrl fetches through ImageLoader, optionally sized, wraps the bitmap with
 * bitmapWrapper, and falls back to drawableProvider. While a load is pending and
 * showLoadingIndicator is set, onDraw paints the theme's progress drawable, which onLayout
 * centres, in place of the image.
 */
package de.talnolor.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.core.CachePolicy
import app.core.ImageLoader
import de.talnolor.common.R
import de.talnolor.utils.AppUtils
import de.talnolor.utils.GraphicUtils
import de.talnolor.utils.concurrency.ControlledRunner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

open class OnlineImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : androidx.appcompat.widget.AppCompatImageView(context, attrs, defStyleAttr) {

    /** Fallback lifecycle owner for views without a lifecycle owner in their view tree. */
    object AppLifecycleOwner : LifecycleOwner {

        /**
         * When the attached count rises from zero, this is replaced with a fresh registry in
         * STARTED, because a destroyed lifecycle is not reused. The lifecycle getter reads this
         * field, so callers get the newest registry.
         */
        var registry = LifecycleRegistry(this)

        /**
         * Count of attached OnlineImageView instances across the whole app, shared because the
         * owner is a singleton object.
         */
        internal var attachedViews = 0

        override val lifecycle: Lifecycle
            get() = registry

    }

    /**
     * Null until the first attach, so setImageUrl called earlier only marks the load as pending.
     */
    protected var lifecycleScope: LifecycleCoroutineScope? = null

    private var imageUrl: String? = null

    /**
     * Setting a non-null wrapper re-wraps the current image at once if it converts to a bitmap.
     * Setting null leaves the shown image as it is.
     */
    var bitmapWrapper: ((Context, Bitmap) -> Drawable)? = null
        set(value) {
            field = value
            if (value != null) {
                drawable?.let {
                    val bitmap = GraphicUtils.toBitmap(it)
                    if (bitmap != null)
                        setImageDrawable(value(context, bitmap))
                }
            }
        }
    
    /**
     * Held weakly: if nothing else keeps the lambda alive, it may be collected, and then no
     * fallback drawable is shown.
     */
    var drawableProvider: WeakReference<(() -> Drawable)?> = WeakReference(null)

    /**
     * Set by setImageUrl and cleared when loadUrl finishes. It drives the loading indicator and
     * the deferred load on attach.
     */
    var pendingLoad = false

    /**
     * Resolves the theme's progressBarStyle, then its indeterminateDrawable. A missing attribute
     * yields id 0.
     */
    private val progressDrawable by lazy {
        ContextCompat.getDrawable(context, context.obtainStyledAttributes(
            AppUtils.obtainResourceIdFromAttribute(context, android.R.attr.progressBarStyle),
            intArrayOf(android.R.attr.indeterminateDrawable)).let { ta ->
                try {
                    ta.getResourceId(0, 0)
                } finally {
                    ta.recycle()
                }
            })
    }

    private val loadRunner = ControlledRunner<Drawable?>()

    /**
     * -1 means no limit, so loadBitmap uses the view's current width instead.
     */
    var maxDownloadWidth = -1

    var maxDownloadHeight = -1

    var cacheBehaviour = CachePolicy.CacheMode.ENABLED

    @Volatile
    var resizeBitmap = false

    var showLoadingIndicator = false

    init {
        // Raises the minimum size to at least the indicator's size. For example, a minimum of 0
        // with a 48 px drawable becomes 48.
        minimumWidth.let { min -> setMinimumWidth(
            if (min < (progressDrawable?.minimumWidth ?: 0))
                progressDrawable?.minimumWidth ?: 0 else min)
        }
        minimumHeight.let { min -> setMinimumHeight(
            if (min < (progressDrawable?.minimumHeight ?: 0))
            progressDrawable?.minimumHeight ?: 0 else min)
        }
        context.theme.obtainStyledAttributes(attrs, R.styleable.OnlineImageView, 0, 0).let { attrs ->
            try {
                // Runs before any scope exists, so it only records the URL and marks the load as
                // pending.
                setImageUrl(attrs.getString(R.styleable.OnlineImageView_imageUrl))
                resizeBitmap = attrs.getBoolean(R.styleable.OnlineImageView_resizeBitmap, false)
                maxDownloadWidth = attrs.getDimensionPixelSize(R.styleable.OnlineImageView_maxDownloadWidth, -1)
                maxDownloadHeight = attrs.getDimensionPixelSize(R.styleable.OnlineImageView_maxDownloadHeight, -1)
                // The attribute's integer is used as an index into the enum constants, with
                // default index 2. The attribute values must follow the enum's order.
                cacheBehaviour = CachePolicy.CacheMode.values()[attrs.getInt(R.styleable.OnlineImageView_caching, 2)]
                showLoadingIndicator = attrs.getBoolean(R.styleable.OnlineImageView_showLoadingIndicator, false)
            } finally {
                attrs.recycle()
            }
        }
    }

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The post-increment compares the count from before this view is added, so only the first
        // attached view creates the registry.
        if (AppLifecycleOwner.attachedViews++ == 0)
            AppLifecycleOwner.registry = LifecycleRegistry(AppLifecycleOwner).also {
                it.currentState = Lifecycle.State.STARTED
            }
        // The view tree's owner takes precedence. The shared owner is used only when none is
        // found.
        lifecycleScope = (findViewTreeLifecycleOwner() ?: AppLifecycleOwner).lifecycleScope
        // A load requested before attaching is launched now that a scope exists.
        if (pendingLoad) {
            pendingLoad = true
            lifecycleScope?.launch(Dispatchers.Main) {
                loadUrl()
            }
        }
    }

    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The pre-decrement means the last view to detach moves the shared lifecycle to DESTROYED.
        // This cancels coroutines launched in its lifecycleScope.
        if (--AppLifecycleOwner.attachedViews == 0)
            AppLifecycleOwner.registry.currentState = Lifecycle.State.DESTROYED
    }

    final override fun onDraw(canvas: Canvas) {
        // While loading, the indicator replaces the image entirely, and super.onDraw is skipped.
        if (showLoadingIndicator && pendingLoad) {
            progressDrawable?.draw(canvas)
            val indicator = progressDrawable as? Animatable?
            if (indicator?.isRunning == false) indicator.start()
        }
        else {
            (progressDrawable as? Animatable?)?.stop()
            super.onDraw(canvas)
        }
    }

    final override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Centres the indicator within the view's own bounds. For example, a 200×100 view with a
        // 48×48 drawable gives bounds (76, 26, 124, 74).
        progressDrawable?.let { drawable ->
            val center = Pair(
                (right - left) / 2F,
                (bottom - top) / 2F
            )
            val halfSize = Pair(
                drawable.intrinsicWidth / 2F,
                drawable.intrinsicHeight / 2F
            )
            drawable.setBounds(
                (center.first - halfSize.first).toInt(),
                (center.second - halfSize.second).toInt(),
                (center.first + halfSize.first).toInt(),
                (center.second + halfSize.second).toInt()
            )
        }
    }

    @JvmOverloads
    fun setImageUrl(url: String?, provider: (() -> Drawable)? = null) {
        imageUrl = url
        // A null provider replaces any earlier one.
        drawableProvider = WeakReference(provider)
        pendingLoad = true
        // Without a scope, the load waits for onAttachedToWindow.
        if (lifecycleScope != null) {
            lifecycleScope?.launch(Dispatchers.Main) {
                loadUrl()
            }
        }
    }

    private suspend fun loadUrl() {
        val url = imageUrl
        // A null URL skips the download and goes straight to the provider.
        val loaded = if (url != null) loadRunner.cancelPreviousThenRun { loadBitmap(url) } else null
        pendingLoad = false
        // If both the download and the provider yield nothing, the image is set to null.
        setImageDrawable(loaded ?: drawableProvider.get()?.invoke())
    }

    private suspend fun loadBitmap(url: String): Drawable? {
        var width = -1
        var height = -1
        if (resizeBitmap) {
            // Without resizeBitmap, -1 is passed for both sizes. getWidth or getHeight may still
            // be 0 if the view has not been laid out.
            width = if (maxDownloadWidth > -1) maxDownloadWidth else getWidth()
            height = if (maxDownloadHeight > -1) maxDownloadHeight else getHeight()
        }
        // A failed load result becomes null, so the provider fallback applies.
        val bitmap = ImageLoader.loadImage(url, cacheBehaviour, width, height).getOrNull() ?: return null
        return GraphicUtils.toDrawable(bitmap, context, bitmapWrapper)
    }


}
