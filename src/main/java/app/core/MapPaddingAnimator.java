/*
 * Builds an animator that slides a view up by its own height while the map view model's top
 * padding shrinks from that height to zero. Both run together over the medium motion duration.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.annotation.NonNull;

import de.talnolor.android.R;
import de.talnolor.map.viewmodel.MapViewModel;

public final class MapPaddingAnimator implements AnimatorProvider {
    
    public final MapViewModel mapViewModel;
    public final View view;

    public MapPaddingAnimator(@NonNull View view, @NonNull MapViewModel mapViewModel) {
        this.view = view;
        this.mapViewModel = mapViewModel;
    }

    @NonNull
    @Override
    public Animator createAnimator() {
        View topButton = view;

        // This is the full measured height. Before layout it is 0, and then neither animation
        // changes anything.
        int halfHeight = topButton.getHeight();
        float translationY = topButton.getTranslationY();
        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(topButton, "translationY", translationY, translationY - halfHeight);
        // ObjectAnimator sets the value through a setMapPaddingTop(int) setter found by
        // reflection. Example: height 120 and translation 0 animate translationY from 0 to -120
        // and padding from 120 to 0.
        ObjectAnimator padAnimator = ObjectAnimator.ofInt(mapViewModel, "mapPaddingTop", halfHeight, 0);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(view.getContext().getResources().getInteger(R.integer.material_motion_duration_medium_1));
        animatorSet.playTogether(translateAnimator, padAnimator);
        return animatorSet;
    }
}
