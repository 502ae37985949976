package de.talnolor.main;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import app.core.BaseNavigationActivity;

public class TalnolorApp extends BaseNavigationActivity {

    @Override
    public final void startActivity(Intent intent, @Nullable Bundle options) {
        // If an intent is to be launched which should be handled by this activity, just update the intent.
        if (intent != null && resumed) {
            ComponentName componentName = intent.getComponent();
            // Only an explicit intent naming this activity's runtime class is reused in place; any
            // other intent launches normally.
            if (componentName != null && this.getClass().getName().equals(componentName.getClassName())) {
                intentHandled = false;
                setIntent(intent);
                // Before creation finishes, the intent is only stored, not handled.
                if (created.get()) {
                    handleIntent();
                }
                return;
            }
        }
        super.startActivity(intent, options);
    }

}
