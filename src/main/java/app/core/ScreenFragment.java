/*
 * Base fragment for app screens that keeps toolbar menu actions, a back-key interceptor, work
 * deferred until attachment, a permission launcher, a tooltip builder and a view-model scope key
 * in its arguments. Adding or removing a menu action posts a MenuInvalidateRunnable to the UI
 * thread. The MenuProviderImpl registered in onViewCreated builds the menu from a snapshot of the
 * action list while the view is resumed. Work queued by runWhenAttached before a Context exists
 * runs in onAttach, after the permission launcher is registered. onResume enables the back
 * callback when an interceptor is set, and onPause disables it. The menu state from getMenuState
 * is applied in onCreate and torn down in onDestroy through runnables posted to the UI thread.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.AnyRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.view.MenuHost;
import androidx.core.view.MenuProvider;
import androidx.core.view.ViewKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import de.talnolor.app.dataflow.ViewModelScopesKt;
import de.talnolor.app.menu.actions.SimpleMenuAction;
import de.talnolor.tooltip.TooltipBuilder;
import de.talnolor.utils.AppUtils;
import de.talnolor.utils.MemoryLeakFragmentCounter;
import de.talnolor.utils.ViewUtils;
import de.talnolor.utils.livedata.BindingUtils;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Vector;

public class ScreenFragment extends Fragment {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * The result of getMenuState from the last updateToolbarMenu that got past its early return.
     * onDestroy posts a teardown only when this is non-null, then clears it.
     */
    public ActionMenuState menuState;
    public String title;

    @Nullable
    public TooltipBuilder tooltipBuilder;
    /**
     * A Vector, so single adds and removals and the snapshot copy in onCreateMenu are
     * synchronized.
     */
    public final Vector<MenuAction> menuActions = new Vector<>();
    public boolean defaultMenuActions = false;
    /**
     * Holds work queued by runWhenAttached while no Context exists; onAttach polls it empty in
     * insertion order.
     */
    public final LinkedList pendingRunnables = new LinkedList();
    /**
     * Null until the first onAttach registers it, and replaced on each later attach.
     */
    public ActivityResultLauncher<String[]> permissionsRequest;
    public final BackPressCallback backPressCallback;

    /**
     * run returns true when it consumed the back press; false passes the press on to the
     * activity's dispatcher.
     */
    public interface BackInterceptor {
        boolean run();
    }

    public final class BackPressCallback extends OnBackPressedCallback {

        @Nullable
        public BackInterceptor interceptor;

        public BackPressCallback() {
            // Starts disabled, so the dispatcher skips it until onResume enables it.
            super(false);
            this.interceptor = null;
        }

        @Override // androidx.activity.OnBackPressedCallback
        public final void handleOnBackPressed() {
            BackInterceptor backInterceptor = this.interceptor;
            // With no interceptor, or one that consumed the press, handling ends here and the
            // callback stays enabled.
            if (backInterceptor == null || backInterceptor.run()) {
                return;
            }
            // Disabling first keeps the re-dispatched press from coming straight back to this
            // callback, which would loop.
            setEnabled(false);
            ScreenFragment.this.requireActivity().getOnBackPressedDispatcher().onBackPressed();
        }
    }

    public final class MenuProviderImpl implements MenuProvider {
        public MenuProviderImpl() {
        }

        @Override // androidx.core.view.MenuProvider
        public final void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
            // Iterates a copy, so actions added or removed while the menu is being built can't
            // cause a ConcurrentModificationException.
            Iterator it = new Vector<>(ScreenFragment.this.menuActions).iterator();
            while (it.hasNext()) {
                ((MenuAction) it.next()).addToMenu(menu);
            }
        }

        @Override // androidx.core.view.MenuProvider
        public final boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
            return MenuAction.runSelectedAction(ScreenFragment.this.menuActions, menuItem);
        }
    }

    public ScreenFragment() {
        BackPressCallback backPressCallback = new BackPressCallback();
        this.backPressCallback = backPressCallback;
        // As a retained instance, the fragment keeps fields such as menuActions and title across
        // activity re-creation.
        setRetainInstance(true);
        setHasOptionsMenu(true);
        MemoryLeakFragmentCounter.getInstance().add(this);
    }

    /**
     * An action equal to one already held replaces it at the same index; otherwise it is appended.
     * Either way, a menu invalidation is posted to the UI thread.
     */
    public MenuAction addMenuAction(@NonNull MenuAction menuAction) {
        Vector<MenuAction> vector = this.menuActions;
        int indexOf = vector.indexOf(menuAction);
        if (indexOf >= 0) {
            vector.set(indexOf, menuAction);
        } else {
            vector.add(menuAction);
        }
        AppUtils.runOnUiThread(new MenuInvalidateRunnable(this));
        return menuAction;
    }

    public SimpleMenuAction addSimpleMenuAction(@StringRes int titleResId, @DrawableRes int iconResId, int priority, @NonNull Runnable runnable) {
        // Uses titleResId as the item id as well.
        return addSimpleMenuAction(titleResId, titleResId, iconResId, priority, runnable);
    }

    /**
     * Stores the given fragment's identity hash, as hex, under the parent-scope key, creating the
     * arguments Bundle if it is missing. getParentViewModelScope reads the key back and unbind
     * removes it.
     */
    public void bindToScope(@NonNull ScreenFragment screenFragment) {
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        requireArguments().putString("TalnolorView.ARG_PARENT_VIEW_MODEL_SCOPE", ViewModelScopesKt.identityHashHex(screenFragment));
    }

    /**
     * The flag makes every later updateToolbarMenu return without doing anything.
     */
    public void disableTrm() {
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        requireArguments().putBoolean("TalnolorView.ARG_DISABLE_TRM", true);
    }

    /**
     * Subclasses override this to supply a menu state; the default null means updateToolbarMenu
     * posts nothing.
     */
    @Nullable
    public ActionMenuState getMenuState() {
        return null;
    }

    public String getParentViewModelScope() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            return arguments.getString("TalnolorView.ARG_PARENT_VIEW_MODEL_SCOPE");
        }
        return null;
    }

    @NonNull
    public ActivityResultLauncher<String[]> getPermissionsRequest() {
        return this.permissionsRequest;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Created lazily, only when the host activity is an ActionHost with a window, and cached until
     * onDetach clears it; otherwise null is returned.
     */
    @Nullable
    public TooltipBuilder getTooltipBuilder() {
        Activity activity = getActivity();
        boolean isActionHost = activity instanceof ActionHost;
        Window window = isActionHost ? activity.getWindow() : null;
        if (this.tooltipBuilder == null && isActionHost && window != null) {
            this.tooltipBuilder = ((ActionHost) activity).createTooltipBuilder(window);
        }
        return this.tooltipBuilder;
    }

    public final void handleBackAction() {
        requireActivity().onBackPressed();
    }

    public boolean hasDefaultMenuActions() {
        return this.defaultMenuActions;
    }

    public boolean getHasDefaultActions() {
        return this.defaultMenuActions;
    }

    public void setHasDefaultActions(boolean hasDefaultActions) {
        this.defaultMenuActions = hasDefaultActions;
    }

    public ActionMenuState getActionMenuState() {
        return this.menuState;
    }

    public boolean hasInternalBackStates() {
        return false;
    }

    public boolean hidesAppBarOnShow() {
        return false;
    }

    /** Set by a screen that keeps its view across re-creations (the map screens). */
    public boolean retainView;

    /** The navigation icon this screen asks the app bar for; null keeps the default. */
    @Nullable
    public NavigationIconConfig getNavigationIconConfig() {
        return null;
    }

    /** The back key goes to this interceptor first while the screen is attached. */
    public final void registerBackHandler(@NonNull BackInterceptor backInterceptor) {
        // Goes through runWhenAttached, so before attachment the interceptor is only queued.
        postWithInterceptor(backInterceptor);
    }

    public void onPermissionsResult(@NonNull Map<String, Boolean> map) {
    }

    /**
     * Uses getContext() as the attachment test: null queues the runnable for onAttach, otherwise
     * it runs now on the calling thread.
     */
    public final void runWhenAttached(@NonNull Runnable runnable) {
        if (getContext() == null) {
            this.pendingRunnables.add(runnable);
        } else {
            runnable.run();
        }
    }

    public final void postWithInterceptor(@NonNull BackInterceptor backInterceptor) {
        runWhenAttached(new InterceptedRunnable(this, backInterceptor));
    }

    public SimpleMenuAction addSimpleMenuAction(@StringRes int titleResId, int priority, @NonNull Runnable runnable) {
        // Passes 0 as the icon resource; the title resource still doubles as the item id through
        // the four-argument overload.
        return addSimpleMenuAction(titleResId, 0, priority, runnable);
    }

    /** Set once the screen has added its menu actions; until then {@link #invalidateMenu} shows none. */
    public boolean menuReady;

    /** Shows the screen's menu actions in the toolbar, once they are all added. */
    public final void invalidateMenu() {
        if (menuReady) {
            updateToolbarMenu();
        }
    }

    /** Shows {@code view} while {@code loading} is true. */
    public final void showLoading(@Nullable View view, @NonNull LiveData<Boolean> loading) {
        // Only Boolean.TRUE makes the view visible, so a null value counts as false. Call only
        // while the view exists, since getViewLifecycleOwner throws otherwise.
        loading.observe(getViewLifecycleOwner(), value -> ViewUtils.setVisible(view, Boolean.TRUE.equals(value)));
    }

    public final void updateToolbarMenu() {
        FragmentActivity activity;
        // Returns early when disableTrm set the flag or no activity is attached; in both cases
        // menuState keeps its previous value.
        if ((getArguments() != null && getArguments().getBoolean("TalnolorView.ARG_DISABLE_TRM", false)) || (activity = getActivity()) == null) {
            return;
        }
        ActionMenuState menuState = getMenuState();
        this.menuState = menuState;
        if (menuState != null) {
            // Applies the state on the UI thread. A null state posts nothing, but it still clears
            // the cached menuState above.
            AppUtils.runOnUiThread(new FragmentActivityRunnable(0, this, activity));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Permission results from this launcher go to CalendarCallback2 for this fragment.
        this.permissionsRequest = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new CalendarCallback2(this));
        // Runs queued work in the order it was queued, until the queue is empty.
        while (true) {
            Runnable runnable = (Runnable) this.pendingRunnables.poll();
            if (runnable != null) {
                runnable.run();
            } else {
                return;
            }
        }
    }

    @Override // androidx.fragment.app.Fragment, android.content.ComponentCallbacks
    public void onConfigurationChanged(@NonNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Posted to the main looper so the reaction runs after this callback returns, not inside
        // it.
        new Handler(Looper.getMainLooper()).post(new ConfigurationChangeRunnable(this));
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        updateToolbarMenu();
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        super.onDestroy();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // A teardown is posted only if a state was applied; when an activity exists, the field
            // is cleared either way.
            if (this.menuState != null) {
                AppUtils.runOnUiThread(new DeferredTaskRunnable(1, this, activity));
            }
            this.menuState = null;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onDetach() {
        super.onDetach();
        // Dropped because the builder was made from the old activity's window; the next
        // getTooltipBuilder call creates a fresh one.
        this.tooltipBuilder = null;
    }

    @Override // androidx.fragment.app.Fragment
    public void onPause() {
        super.onPause();
        // The getter may create a builder here. An open tooltip is dismissed and queued ones are
        // dropped, so none appear while the screen is paused.
        TooltipBuilder tooltipBuilder = getTooltipBuilder();
        if (tooltipBuilder != null && tooltipBuilder.currentTooltip != null) {
            tooltipBuilder.dismiss();
            tooltipBuilder.pendingTooltips.clear();
        }
        this.backPressCallback.setEnabled(false);
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        View view = getView();
        if (view != null) {
            // doOnLayout waits for the next layout, or runs at once if the view is already laid
            // out and no layout is pending.
            ViewKt.doOnLayout(view, new LayoutCallback(this));
        }
        BackPressCallback backPressCallback = this.backPressCallback;
        // Re-enables the callback that onPause disabled, but only when an interceptor is set.
        backPressCallback.setEnabled(backPressCallback.interceptor != null && isResumed());
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        MenuHost activity = getActivity();
        if (activity != null) {
            // Tied to the view lifecycle at RESUMED: the items are added on resume, removed on
            // pause, and the provider is dropped when the view is destroyed.
            activity.addMenuProvider(new MenuProviderImpl(), getViewLifecycleOwner(), Lifecycle.State.RESUMED);
        }
    }

    /**
     * A new factory is made on each call, but the store returns the model of this class it already
     * holds, if there is one.
     */
    public <T extends ViewModel> T provideGlobalScopedAndroidViewModel(@NonNull Class<T> cls, String scopeKey) {
        // Models live in the store returned for this activity, fragment and scopeKey, not in the
        // fragment's own store.
        return new ViewModelProvider(ViewModelScopesKt.scopedViewModelStore(requireActivity(), this, scopeKey), new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication())).get(cls);
    }

    public void removeMenuAction(MenuAction menuAction) {
        // A null action is ignored. Otherwise the first equal action is removed, and an
        // invalidation is posted even if nothing matched.
        if (menuAction != null) {
            this.menuActions.removeElement(menuAction);
            AppUtils.runOnUiThread(new MenuInvalidateRunnable(this));
        }
    }

    public void setTitle(@StringRes int titleResId) {
        // Unlike the String overload, this hands the work to TitleSetter through runWhenAttached,
        // so before attachment nothing changes yet.
        runWhenAttached(new TitleSetter(this, titleResId));
    }

    public boolean supportsBottomNavigation() {
        return true;
    }

    public boolean supportsNavigationBanner() {
        return true;
    }

    public boolean supportsNavigationDrawer() {
        return true;
    }

    public void unbind() {
        // Removes the key stored by bindToScope, so getParentViewModelScope returns null
        // afterwards.
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.remove("TalnolorView.ARG_PARENT_VIEW_MODEL_SCOPE");
        }
    }

    public SimpleMenuAction addSimpleMenuAction(@AnyRes int id, @StringRes int titleResId, @DrawableRes int iconResId, int priority, @NonNull Runnable runnable) {
        SimpleMenuAction simpleMenuAction = new SimpleMenuAction(runnable, id);
        simpleMenuAction.setTitleResId(titleResId);
        simpleMenuAction.setIconResId(iconResId);
        simpleMenuAction.setPriority(priority);
        addMenuAction(simpleMenuAction);
        return simpleMenuAction;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** Shows the texts of [data] in [view] while this screen's view lives. */
    public final void bindText(@Nullable TextView view, @NonNull LiveData<? extends CharSequence> data) {
        BindingUtils.bindText(view, getViewLifecycleOwner(), data);
    }

    /** Shows the texts of [data] in the input field [view] while this screen's view lives; none leaves its hint. */
    public final void bindInputText(@Nullable TextView view, @NonNull LiveData<? extends CharSequence> data) {
        data.observe(getViewLifecycleOwner(), text -> {
            // A null text is turned into an empty string rather than passed on; a null view
            // ignores every update.
            if (view != null) view.setText(text == null ? "" : text);
        });
    }
}
