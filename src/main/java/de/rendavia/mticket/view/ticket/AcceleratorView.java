/*
 * Moves an image sideways in response to the device's accelerometer, like a ball rolling on a
 * tilted surface. Sensor callbacks store the latest x-acceleration. A scheduled tick every 30 ms
 * starts a MyAsyncTask, which advances position and velocity in the background and then resizes
 * marginView on the UI thread. The edges of that movement come from a one-time layout listener.
 * Showing the window calls init, which starts the sensor and schedule, and hiding it calls
 * destroy, which stops them.
 */
package de.rendavia.mticket.view.ticket;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import de.rendavia.mticket.view.Destroyable;
import de.tickeos.mobile.android.R;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class AcceleratorView extends FrameLayout implements SensorEventListener, Destroyable {
    private ImageView mImage;
    private boolean shouldFinish;
    private static final String TAG = "AcceleratorView";
    private View mRootView;
    private Drawable mDrawable;

    private SensorManager mSensorManager;
    private Sensor sensor;

    private LinearLayout parent_view_linear;
    /**
     * The width of this view is the image offset that each tick writes through updatePosition.
     */
    private FrameLayout marginView;    
    private int mImageWidth;
    private int mLayoutWidth;
    private int mLeftEdge;
    private int mRightEdge; // in pixels

    private ScheduledExecutorService executor;
    public ScheduledFuture<?> future;
    private int period = 30; // in ms
    private float xAcceleration;
    /**
     * Divides the new acceleration, so one tick's reading changes the velocity by only a tenth of
     * its value.
     */
    private float inertia = 10.0f;

    private float faktor = 1.0f;

    private ViewTreeObserver viewTreeObserver;
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;

    private float vTop = 30f; // maximum velocity per tick in pixels
    private float vTopHalf = 15f; // half the value from vTop

    private float lastAcceleration;
    /**
     * Position and velocity are carried from tick to tick through the previous* fields, so they
     * persist across visibility changes.
     */
    private float position;
    private float previousPosition;
    private float velocity;
    private float previousVelocity;

    private long mInitialStartDelay = 200L;

    public AcceleratorView(Context context, Drawable image) {
        super(context);
        mDrawable = image;
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        init();
    }

    public AcceleratorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Visibility can toggle many times; init and destroy both tear down earlier listeners and
        // schedules, so they do not pile up.
        if (visibility == View.VISIBLE) {
            init();
        } else {
            destroy();
        }
    }

    private void init() {
        if (mRootView == null) {
            mRootView = LayoutInflater.from(getContext()).inflate(R.layout.eos_ms_tickeos_security_element_gyroscope, this);
        }

        mImage = mRootView.findViewById(R.id.tickeos_gyroscope_image);
        mImage.setImageDrawable(mDrawable);

        viewTreeObserver = mImage.getViewTreeObserver();
        if (viewTreeObserver.isAlive()) {
            // Removing the old listener first keeps repeated init calls from registering
            // duplicates.
            if (mLayoutListener != null) viewTreeObserver.removeOnGlobalLayoutListener(mLayoutListener);
            mLayoutListener = () -> {
                // The widths are only measured until both are positive, so the edges and margins
                // are computed once per view instance.
                if (mImageWidth <= 0 || mLayoutWidth <= 0) {

                    mLayoutWidth = mRootView.getWidth();
                    mImageWidth = mImage.getWidth();

                    // Example: an image 200 px wide in a 400 px root gives mLeftEdge = -150 and
                    // mRightEdge = 400 - 100 + 200 = 500.
                    if (mImageWidth > 0 && mLayoutWidth > 0) {

                        // calc borders
                        mLeftEdge = -mImageWidth + 50;
                        mRightEdge = mLayoutWidth - 100 + mImageWidth;

                        // set margin
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) parent_view_linear.getLayoutParams();
                        // A negative mLeftEdge makes both horizontal margins negative, so the
                        // linear layout extends past each side of this view.
                        params.setMargins(mLeftEdge, 0, mLeftEdge, 0); // (left, top, right, bottom)
                        parent_view_linear.invalidate();

                    }
                }
            };
            viewTreeObserver.addOnGlobalLayoutListener(mLayoutListener);
        }
        
        // The listener reads this field, but it only runs on a later layout pass, after this
        // assignment.
        parent_view_linear = findViewById(R.id.parent_view_linear);
        
        marginView = mRootView.findViewById(R.id.marginView);

        shouldFinish = false;

        initSensor();

        // A previous schedule and executor are stopped before a new one is created, so only one
        // tick stream runs.
        if (future != null) future.cancel(false);
        if (executor != null) executor.shutdown();
        executor = Executors.newScheduledThreadPool(0);
        future = executor.scheduleAtFixedRate(this::scheduledTick,
                mInitialStartDelay, period, TimeUnit.MILLISECONDS);
    }

    /**
     * The float position is truncated toward zero by the caller, so 105.3 becomes a width of 105
     * px.
     */
    private void updatePosition(int margin) {
        marginView.getLayoutParams().width = margin;
        marginView.requestLayout(); //Tell the view to run the layout passes when shown.
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // The sign is flipped, so a positive stored value pushes position, and with it the
            // margin width, upward.
            xAcceleration = -event.values[0];
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {}

    private void scheduledTick() {
        if (!shouldFinish) {
            new MyAsyncTask().execute();
        } else if (future != null) {
            // An exception in the task stops the fixed-rate schedule
            throw new RuntimeException("This Exception cancels the ScheduledFuture");
        }
    }

    /**
     * doInBackground mutates the shared motion fields off the UI thread. onPostExecute then
     * applies the result to the views on the UI thread.
     */
    public class MyAsyncTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        public Boolean doInBackground(Void... params) {
            Thread.currentThread().setName(TAG + "MyAsyncTask");
            if (shouldFinish) {
                if (future != null) future.cancel(false);
            } else {
                // only calculate once the widths are known
                if (mImageWidth > 0 && mLayoutWidth > 0) {

                    // This works on a copy, so the damping below never changes the stored sensor
                    // value.
                    lastAcceleration = xAcceleration;

                    // * true horizontal speed //
                    if (Math.abs(previousVelocity) > vTopHalf && previousVelocity * lastAcceleration > 0) {
                        // When the speed is above 15 px and the acceleration points the same way,
                        // the acceleration is scaled down. Example: previousVelocity 20 gives
                        // faktor 1 - 20/30 ≈ 0.33.
                        faktor = 1 - Math.abs(previousVelocity) / vTop;
                        lastAcceleration = lastAcceleration * faktor;
                    }

                    // simulates inertia, weak direction changes
                    position = (previousVelocity * inertia + lastAcceleration) / inertia + previousPosition;

                    // The formula reduces to previousPosition + previousVelocity +
                    // lastAcceleration / 10. Example: 100 + 5 + 3/10 = 105.3. The result is then
                    // clamped to the edges.
                    if (position < mLeftEdge) {
                        position = mLeftEdge;
                    }
                    if (position > mRightEdge) {
                        position = mRightEdge;
                    }

                    // Velocity is derived from the clamped move, so hitting an edge stops the
                    // motion. It is then capped at ±vTop.
                    velocity = position - previousPosition;

                    if (velocity > vTop) {
                        velocity = vTop;
                    } else if (velocity < -vTop) {
                        velocity = -vTop;
                    }

                    previousPosition = position;
                    previousVelocity = velocity;
                    return true;
                }
                
            }
            return false;
        }

        @Override
        public void onPostExecute(Boolean success) {
            // A false result means the widths are still unknown or the view is finishing, and the
            // margin is left untouched.
            if (success) {
                updatePosition((int) AcceleratorView.this.position);
            }
        }
    }

    private void removeSensor() {
        if (mSensorManager != null) mSensorManager.unregisterListener(this);
    }

    private void initSensor() {
        mSensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // SENSOR_DELAY_GAME delivers readings often enough for the 30 ms tick.
        mSensorManager.registerListener(AcceleratorView.this, sensor, SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    public void destroy() {
        // Setting shouldFinish also stops ticks that are already queued: scheduledTick throws and
        // doInBackground cancels the future.
        removeSensor();
        if (future != null && !future.isCancelled()) future.cancel(false);
        if (executor != null) executor.shutdown();
        shouldFinish = true;
        if (mLayoutListener != null && mImage != null && mImage.getViewTreeObserver().isAlive()) {
            mImage.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
        }
        viewTreeObserver = null;
    }
}
