/*
 * Base class for an image that animates endlessly inside an inflated layout. Subclasses supply the
 * Animation and its duration. Each time the view gets a nonzero size, a start is posted to the
 * main thread after 200 ms. The start shows the hidden image and plays the animation on it. The
 * animation is built and configured once, then reused for every restart.
 */
package de.rendavia.mticket.view.ticket;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.model.ticket.TicketHeaderAnimationParams;
import de.tickeos.mobile.android.R;

public abstract class AnimationView extends LinearLayout {
    public static final String TAG = "AnimationView";

    private ImageView mImage;
    private Drawable mDraw;
    private Animation mAnim;
    private View mRootView;
    
    private TicketHeaderAnimationParams mAnimationParams;

    /**
     * One linear interpolator is created per view and applied to every animation it configures.
     */
    private final Interpolator mInterpolator;
    
    public AnimationView(Context context) {
        super(context);
        mInterpolator = new LinearInterpolator();
        init();
    }

    public AnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInterpolator = new LinearInterpolator();
        init();
    }
    
    private void init() {
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.eos_ms_night_rider_layout, this);

        mImage = mRootView.findViewById(R.id.night_rider_img);
    }

    public ImageView getImageView() {
        return mImage;
    }

    /**
     * This only stores the animation for the image, without attaching it to this layout. An
     * animation set here also skips applyAnimationParams, so its duration, repeat count and
     * interpolator stay as given.
     */
    @Override
    public void setAnimation(Animation anim) {
        mAnim = anim;
    }

    /**
     * Because inflate attaches to this view, the stored root is this view itself, not the window's
     * top view.
     */
    @Override
    public View getRootView() {
        return mRootView;
    }

    public Drawable getDrawable() {
        return mDraw;
    }

    public void setDrawable(Drawable draw) {
        mDraw = draw;
        getImageView().setImageDrawable(mDraw);
        // The image stays hidden until startAnimationView makes it visible.
        getImageView().setVisibility(View.INVISIBLE);
    }

    public abstract long calculateAnimationDuration();

    public abstract Animation createAnimation();
    
    public Interpolator getInterpolator() {
        return mInterpolator;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Sizes of zero are skipped. Every other size change posts another start, which restarts
        // the cached animation.
        if (w > 0 && h > 0) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(this::delayedStart, 200);
        }
    }

    private void delayedStart() {
        LogCat.v(TAG, "Handler startAnimationView postDelayed");
        startAnimationView();
    }
    
    public void startAnimationView() {
        LogCat.v(TAG, "startAnimationView");
        getImageView().setVisibility(View.VISIBLE);
        // Clearing the running animation first lets the same Animation object restart from its
        // beginning.
        getImageView().clearAnimation();

        Animation anim = getViewAnimation();
        getImageView().startAnimation(anim);
    }

    public Animation getViewAnimation() {
        LogCat.v(TAG, "getViewAnimation()");
        // The subclass's duration is read only here, on first creation, so later changes to the
        // inputs do not affect the cached animation.
        if (mAnim == null) {
            mAnim = createAnimation();
            applyAnimationParams(mAnim);
        }
        
        return mAnim;
    }
    
    public void applyAnimationParams(Animation anim) {
        if (anim != null) {
            LogCat.v(TAG, "applyAnimationParams");
            anim.setDuration(calculateAnimationDuration());
            anim.setRepeatCount(Animation.INFINITE); //Repeat endless
            anim.setInterpolator(getInterpolator());
        }
    }
    
    /**
     * These params are only stored; subclasses can read them back through the getter.
     */
    public void setTicketAnimationParams(TicketHeaderAnimationParams params) {
        mAnimationParams = params;
    }
    
    public TicketHeaderAnimationParams getTicketAnimationParams() {
        return mAnimationParams;
    }
}
