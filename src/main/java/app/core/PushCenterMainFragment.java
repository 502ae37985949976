/*
 * Push-center screen hosting message and subscription tabs and their menu actions. The constructor
 * builds tabs from the PUSH_CENTER_TABS setting and adds actions depending on settings. onAttach
 * consumes launch arguments once and passes them to a background task. onCreate binds to an
 * activity-scoped progress view model, and onCreateView puts the tabs into a pager. onStart shows
 * a permission hint when notifications are not allowed.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import de.talnolor.android.R;
import de.talnolor.app.menu.actions.RefreshMenuAction;
import de.talnolor.ui.view.TabbedViewPagerHelper;
import de.talnolor.utils.AppUtils;
import de.talnolor.utils.ConcurrencyUtils;
import de.talnolor.utils.livedata.EventKt;

import java.util.ArrayList;

public class PushCenterMainFragment extends ScreenFragment {
    public ArrayList<TabItem> tabs = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public MenuAction refreshAction;
    public ProgressViewModel viewModel;

    public PushCenterMainFragment() {
        // Tabs follow the order of the setting list; unknown names are skipped, and a repeated
        // name adds a second tab. Each tab fragment is bound to this fragment's scope.
        for (String currentTab : AppSettings.instance.getList("PUSH_CENTER_TABS", "")) {
            switch (currentTab) {
                case "MESSAGES":
                    ScreenFragment tabFragmentMessages = new PushHistoryFragment();
                    tabFragmentMessages.disableTrm();
                    tabFragmentMessages.bindToScope(this);
                    tabs.add(new TabItem("MESSAGES", R.string.haf_title_push_messages_screen, 0, tabFragmentMessages));
                    break;
                case "SUBSCRIPTIONS":
                    ScreenFragment tabFragmentAbos = new SubscriptionsFragment();
                    tabFragmentAbos.disableTrm();
                    tabFragmentAbos.bindToScope(this);
                    tabs.add(new TabItem("SUBSCRIPTIONS", R.string.haf_title_push_subscriptions_screen, 0, tabFragmentAbos));
                    break;
            }
        }

        setHasDefaultActions(true);
        if (AppSettings.instance.isPushRefreshEnabled()) {
            // Refresh runs the subscription sync and then the message sync, and returns Unit to
            // satisfy the Kotlin function type.
            refreshAction = addMenuAction(new RefreshMenuAction(0, () -> {
                PushUtil.syncSubscriptionsSilent();
                PushUtil.syncMessagesSilent();
                return kotlin.Unit.INSTANCE;
            }));
        }

        if (AppSettings.instance.getBoolean("PUSH_ENABLE_CHANNEL_MANAGEMENT", false)) {
            // requireContext runs only when the action is chosen, so it needs the fragment to be
            // attached at that moment.
            addSimpleMenuAction(R.string.haf_push_manage_region_channels, 5, () ->
                    PushChannelSettingsDialog.showRetrieveChannelsDialog(requireContext(), PushManageNotificationType.REGION)
            ).setShowAsActionIfRoom(false);
            // The device's own and the other channels (as the parked DispatchRunnable opens them).
            addSimpleMenuAction(R.string.haf_push_manage_channels, 5, () ->
                    FragmentNavigation.forFragment(this).show(new PushChannelsFragment(), 7)
            ).setShowAsActionIfRoom(false);
        }
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Both values may be null if the launcher set only one of them.
            final String aboId = arguments.getString("de.talnolor.ui.notification.screen.PushCenterMainScreen.aboId");
            final String action = arguments.getString("de.talnolor.ui.notification.screen.PushCenterMainScreen.action");
            // The values are read first, then the arguments are cleared, so a later attach does
            // not repeat the task.
            setArguments(null);
            ConcurrencyUtils.runOnBackgroundThread(new PushArgumentsTask(this, aboId, action));
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The provider is scoped to the activity, so this view model is shared with other
        // fragments of the same activity.
        viewModel = new ViewModelProvider(requireActivity()).get(ProgressViewModel.class);
        // The fragment is the lifecycle owner, so updates stop when it is destroyed.
        viewModel.loadingState.observe(this, new LoadingStateObserver(this, 1));

        EventKt.observeEvent(viewModel.errorState, this, new PushErrorObserver(this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.haf_screen_push_center_main, container, false);
        // Each new view gets a pager over the same tab list built in the constructor.
        new TabbedViewPagerHelper(this).setupTabs(tabs, view, R.id.tab_host_view_push_center);
        return view;
    }

    @Override
    public final void onStart() {
        super.onStart();

        // The permission is checked on every start, so the hint appears again until it is granted.
        if (!AppUtils.hasPermission(requireContext(), "android.permission.POST_NOTIFICATIONS")) {
            AboDescriptionFormatter.showPermissionHint(getView());
        }
    }

}
