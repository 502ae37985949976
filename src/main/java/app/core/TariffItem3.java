package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An onboarding page written in Java ({@link KidsContactsPage}): its state is {@link #getViewModel()},
 * and {@link #finish} ends it (e.g. saves its input) before the onboarding goes on.
 */
public abstract class TariffItem3 extends OnboardingTextViewModel {
    public TariffItem3(@NonNull ScreenFragment fragment) {
        super(fragment);
    }

    @Nullable
    public LiveDataOwner getViewModel() {
        return null;
    }

    public void finish(@NonNull CompletionAction onSuccess) {
        onSuccess.run();
    }

    @Nullable
    @Override
    public final LiveDataOwner getBinding() {
        return getViewModel();
    }

    @Override
    public final void onReleased(@NonNull ReleaseCallback onFinished) {
        finish(onFinished::run);
    }
}
