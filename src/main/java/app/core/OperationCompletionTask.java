/*
 * Runnable that defers one call to DefaultSpecialEffectsController.f, using the operation list,
 * operation and controller captured at construction.
 */
package app.core;

import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.fragment.app.SpecialEffectsController;

import java.util.ArrayList;
import java.util.List;

public final class OperationCompletionTask implements Runnable {
    public final List operations;
    public final SpecialEffectsController.Operation operation;
    public final DefaultSpecialEffectsController controller;

    /**
     * The list reference is kept, not copied, so changes made to it before run are visible to f.
     */
    public OperationCompletionTask(ArrayList operations, SpecialEffectsController.Operation operation, DefaultSpecialEffectsController controller) {
        this.operations = operations;
        this.operation = operation;
        this.controller = controller;
    }

    @Override
    public final void run() {
        DefaultSpecialEffectsController.f(this.operations, this.operation, this.controller);
    }
}
