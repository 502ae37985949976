package app.core

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * LayoutSizeWaiter waits for a view to be positioned in the window before returning its size.
 */
interface LayoutSizeWaiter<T : View> : SizeProvider {
  /**
   * waitForSize suspends the coroutine until the view's size is available.
   */
  override suspend fun waitForSize(): TargetSize? {
    // Returns at once when the view already has a usable size, and only otherwise registers a
    // pre-draw listener.
    return getSize() ?: suspendCancellableCoroutine { cont ->
      val observer = view.viewTreeObserver
      val listener = object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
          val size = getSize()
          // Null means not laid out yet; the listener stays and checks again on the next pre-draw.
          if (size != null) {
            removePreDrawListener(observer, this)
            // Resumes only while the continuation is still active.
            if (cont.isActive) {
              cont.resume(size)
            }
          }
          // return true to indicate onDraw to proceed
          return true
        }
      }
      observer.addOnPreDrawListener(listener)
      // Cancelling the wait removes the listener so it does not outlive the caller.
      cont.invokeOnCancellation { removePreDrawListener(observer, listener) }
    }
  }

  /**
   * getSize returns the size of the view if it has been laid out.
   */
  private fun getSize(): TargetSize? {
    // Missing layout params count as MATCH_PARENT, so the measured width decides.
    val widthParam =
      resolveLayoutParam(
        view.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT,
        view.width,
        if (includePadding()) {
          view.paddingLeft + view.paddingRight
        } else {
          0
        }
      )
        ?: return null
    val heightParam =
      resolveLayoutParam(
        view.layoutParams?.height ?: ViewGroup.LayoutParams.MATCH_PARENT,
        view.height,
        if (includePadding()) view.paddingTop + view.paddingBottom else 0
      )
        ?: return null
    return TargetSize(widthParam, heightParam)
  }

  /**
   * WRAP_CONTENT maps to Wrap. Otherwise the param minus padding is used if positive, e.g. 200
   * with padding 16 gives Fixed(184); MATCH_PARENT (-1) falls through to measured size minus
   * padding; zero or less gives null.
   */
  private fun resolveLayoutParam(param: Int, size: Int, padding: Int): SizeDimension? =
    if (param == ViewGroup.LayoutParams.WRAP_CONTENT) SizeDimension.Wrap
    else (param - padding).takeIf { it > 0 }?.let { SizeDimension.Fixed(it) }
      ?: (size - padding).takeIf { it > 0 }?.let { SizeDimension.Fixed(it) }

  /**
   * includePadding makes [getSize] subtract the view's paddings to return its inner size.
   */
  fun includePadding(): Boolean = true

  val view: T


  private fun removePreDrawListener(
    observer: ViewTreeObserver,
    listener: ViewTreeObserver.OnPreDrawListener
  ) {
    if (observer.isAlive) {
      observer.removeOnPreDrawListener(listener)
    } else {
      // The given observer is no longer alive, so remove from the view's current one.
      view.viewTreeObserver.removeOnPreDrawListener(listener)
    }
  }
}
