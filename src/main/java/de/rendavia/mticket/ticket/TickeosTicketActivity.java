/*
 * Displays one ticket as an Android screen driven by a presenter: onCreate picks the presenter
 * from the intent extras and asks it to load the ticket, and the TicketView callbacks implemented
 * here build and refresh the layout. setTemplate inflates a layout chosen by the template content,
 * wires the pager and header, and arms a timer that fires just after the current ticket state
 * ends. When the timer fires, the template is refreshed, or the screen closes once the template
 * has expired. Window focus starts and stops that timer, and the lifecycle callbacks handle screen
 * brightness for backends that demand full brightness. Menu actions for re-buying and receipts
 * start another screen and close this one.
 */
package de.rendavia.mticket.ticket;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import de.rendavia.mticket.TickeosIntentBuilder;
import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.common.GsonUtils;
import de.rendavia.mticket.common.NetworkTimeUtils;
import de.rendavia.mticket.crypto.SymmetricKeyDecryption;
import de.rendavia.mticket.di.product.MainComponentLocator;
import de.rendavia.mticket.dialog.CustomErrorDialog;
import de.rendavia.mticket.dialog.CustomInfoDialog;
import de.rendavia.mticket.helper.EosViewUtils;
import de.rendavia.mticket.helper.ResourceUtils;
import de.rendavia.mticket.internal.TickeosLibraryInternal;
import de.rendavia.mticket.model.ticket.BaseTicketMeta;
import de.rendavia.mticket.model.ticket.BaseTicketTemplate;
import de.rendavia.mticket.model.ticket.TicketHeader;
import de.rendavia.mticket.model.ticket.TicketHeader2;
import de.rendavia.mticket.model.ticket.TicketTemplateDynamicColor;
import de.rendavia.mticket.model.ticket.action.TicketAction;
import de.rendavia.mticket.model.ticket.ticketstate.TicketState;
import de.rendavia.mticket.network.HttpUtils;
import de.rendavia.mticket.peer.ticket.TicketMetaRepositoryWrapperImpl;
import de.rendavia.mticket.peer.ticket.TicketRepositoryWrapperImpl;
import de.rendavia.mticket.services.resources.FileUtils;
import de.rendavia.mticket.sharedprefs.MobileShopPrefKey;
import de.rendavia.mticket.sharedprefs.SharedPrefs;
import de.rendavia.mticket.ticket.header.TicketHeader2Factory;
import de.rendavia.mticket.ticket.header.TicketHeaderView;
import de.rendavia.mticket.ticket.pager.TicketPager;
import de.rendavia.mticket.xixo.XiXoAccessor;
import de.tickeos.mobile.android.R;

import eos.uptrade.ui_components.EosUiButton;

import com.google.gson.reflect.TypeToken;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * activity holding a tickeos ticket instance
 */
public class TickeosTicketActivity extends AppCompatActivity implements View.OnClickListener, TicketView {

    private static final String TAG = "TickeosTicketActivity";

    /**
     * Intent extra key for a regular ticket ID. createTicketPresenter checks it before
     * BESTPRICE_TICKET_ID, so if both extras are present the regular presenter is used.
     */
    public static final String TICKET_ID = "ticket";
    public static final String BESTPRICE_TICKET_ID = "bestpriceTicket";

    /**
     * Created lazily in initTimer and set back to null when the window loses focus. A null value
     * therefore means no update callback can be pending.
     */
    private Handler mHandler;
    /**
     * The most recently posted timer callback, kept so that it can be cancelled before another is
     * posted or when focus is lost. This leaves at most one callback pending.
     */
    private Runnable mTemplateUpdateRunnable;
    private ViewGroup mHeader;
    /**
     * Moment the ticket state is due to change (state end plus 500 ms). onStart compares it with
     * network time to catch a change that passed while the screen was stopped.
     */
    private Date mNextChangeDate;

    private TicketPresenter mTicketPresenter;
    private ViewGroup mNavigationContainer;
    /**
     * Null when the inflated layout has no activation button.
     */
    private @Nullable
    EosUiButton mActivationButton;
    private TicketPager mPager;
    private ViewGroup mLoadingLayout;
    private ViewGroup mTicketView;

    /**
     * Assigned by the members injector in onCreate, before createTicketPresenter passes it on. It
     * is package-private so that the injector can write it directly.
     */
    NetworkTimeUtils networkTimeUtils;

    @Override
    public void onClick(View v) {
        // Taps on the ticket web view arrive here because setTemplate registers this activity as
        // the pager's web view click listener.
        if (v instanceof WebView) {
            // When the backend forces full brightness, onResume already sets it, so a tap must not
            // toggle it off.
            if (!BackendManager.getActiveBackend().hasFeatureTicketAllwaysFullbrightness()) {
                toggleScreenMaxBrightness();
            }
        } else if (R.id.btn_activation == v.getId()) {
            // Only reachable while setActivationPossible(true) has installed this activity as the
            // button's listener.
            mTicketPresenter.activateReturnTrip();
        }
    }

    private void buyAgain(TicketAction action) {
        TickeosIntentBuilder tickeosIntentBuilder = new TickeosIntentBuilder();
        // startMTicketAction also finishes this activity after starting the target.
        startMTicketAction(tickeosIntentBuilder.privShowProduct(action, "rebuy_ticket"));
    }

    @NonNull
    private TicketPresenter createTicketPresenter() {
        // extract the ticket ID from the activity intent
        Bundle args = this.getIntent().getExtras();
        String ticketId;

        if (args != null) {
            ticketId = args.getString(TICKET_ID);

            if (ticketId != null) {
                return new TickeosTicketPresenter(this, getApplicationContext(), ticketId, new TicketMetaRepositoryWrapperImpl(this), new TicketRepositoryWrapperImpl(this), networkTimeUtils);
            }

            // Fallback to the best-price extra when no regular ticket ID is present.
            ticketId = args.getString(BESTPRICE_TICKET_ID);
            if (ticketId != null) {
                return XiXoAccessor.INSTANCE.createTicketPresenter(this, this, ticketId);
            }
        }

        // With neither extra there is no ticket to show, so onCreate fails here.
        throw new RuntimeException("No ticket_id found. You have to provide this argument here.");
    }

    /**
     * Returns the dynamic color value of the template (if available)
     */
    private String getDynamicColor() {
        // Stays null when no entry matches the current year and week.
        String result = null;
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(FileUtils.getTicketTemplateColorFile(this));
        } catch (FileNotFoundException e) {
            //Mobile Ticket without color template colors
        }
        // A missing color file means the ticket has no dynamic colors, and null is passed on to
        // the pager.
        if (inputStream == null) {
            return null;
        }
        String templateColorJson = null;
        try {
            // The file is read fully into bytes, decrypted with the app's AES key, then gunzipped
            // into JSON text. On an IOException the JSON stays null.
            byte[] templateColor = SymmetricKeyDecryption.decrypt(HttpUtils.convertInputStreamToByteArray(inputStream), SymmetricKeyDecryption.getAESKey());
            templateColorJson = SymmetricKeyDecryption.gunzip(templateColor);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing in finally releases the stream whether or not decryption succeeded.
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Type listType = new TypeToken<ArrayList<TicketTemplateDynamicColor>>() {
        }.getType();
        List<TicketTemplateDynamicColor> ticketTemplateColors = GsonUtils.getGson().fromJson(templateColorJson, listType);
        // The week is computed from network time rather than the device clock, and Monday is the
        // first day of the week for WEEK_OF_YEAR.
        Calendar calendar = Calendar.getInstance(Locale.GERMAN);
        calendar.setTimeInMillis(MainComponentLocator.getMainComponent(getApplicationContext()).getNetworkTimeUtils().getNetworkTime());
        calendar.setFirstDayOfWeek(Calendar.MONDAY);

        int year = calendar.get(Calendar.YEAR);
        int week = calendar.get(Calendar.WEEK_OF_YEAR);
        if (ticketTemplateColors == null) {
            return null;
        }
        // The first entry matching both year and week wins, so later duplicates are ignored. For
        // example, an entry for week 10 matches only if its year also equals the current calendar
        // year.
        for (TicketTemplateDynamicColor ticketTemplateDynamicColor : ticketTemplateColors) {
            if (ticketTemplateDynamicColor.getYear() == year && ticketTemplateDynamicColor.getWeek() == week) {
                result = ticketTemplateDynamicColor.getColor();
                break;
            }
        }

        return result;
    }

    /**
     * Schedules one callback for when the ticket's current state ends, so the shown template can
     * follow the state change. Nothing is posted if the template has expired, the state has no
     * end, or the end has already passed.
     */
    private void initTimer(@NonNull final BaseTicketMeta meta, @NonNull final BaseTicketTemplate template) {
        if (!meta.isTemplateExpired(getApplicationContext())) {
            TicketState ticketState = meta.getTicketState(this, template.getContent().getHeader().getWarnTime());
            if (ticketState.getEnd() == null) {
                return;
            }
            // Aims 500 ms past the end so the new state is in effect when the callback runs. For
            // example, with the end at T and network time T−2000, the delay is 2500 ms.
            long mNextUpdate = ticketState.getEnd().getTime() + 500L;
            mNextChangeDate = new Date(mNextUpdate);
            long delay = mNextChangeDate.getTime() - MainComponentLocator.getMainComponent(getApplicationContext()).getNetworkTimeUtils().getNetworkTime();
            // A non-positive delay means the end has passed, so nothing is posted. mNextChangeDate
            // still records it, which lets onStart trigger the update.
            if (delay > 0) {
                if (mHandler == null) {
                    mHandler = new Handler();
                }
                // Repeated calls from setTemplate, focus gain and the callback itself each cancel
                // the previous callback, so only one stays pending.
                if (mTemplateUpdateRunnable != null) {
                    mHandler.removeCallbacks(mTemplateUpdateRunnable);
                }
                mTemplateUpdateRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Once the template has expired, the screen closes instead of
                        // rescheduling.
                        if (meta.isTemplateExpired(getApplicationContext())) {
                            if (mHandler != null)
                                mHandler.removeCallbacks(this);
                            finish();
                        } else {
                            // Requests a fresh template, then re-arms the timer using the same
                            // meta and template objects for the next state end.
                            mTicketPresenter.tryUpdateTicketTemplate();
                            initTimer(meta, template);
                        }
                    }
                };
                // The delay was measured against network time, but the Handler counts it on the
                // device's own clock from now.
                mHandler.postDelayed(mTemplateUpdateRunnable, delay);
            }
        }
    }

    private void requestReceipt(String purchaseId) {
        TickeosIntentBuilder tickeosIntentBuilder = new TickeosIntentBuilder();
        startMTicketAction(tickeosIntentBuilder.requestReceipt(purchaseId));
    }

    private void restoreScreenBrightnessToUserDefault() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // BRIGHTNESS_OVERRIDE_NONE hands brightness back to the system and user setting.
        layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        getWindow().setAttributes(layoutParams);
    }

    private void setScreenMaxBrightness() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // 1f is the maximum window brightness override, and it applies only while this window is
        // shown.
        layoutParams.screenBrightness = 1f;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Calls mTicket to handle specific actions like re-buying a product.
     */
    private void startMTicketAction(TickeosIntentBuilder tickeosIntentBuilder) {
        Intent intent = tickeosIntentBuilder.create(this);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // finish all activities above the target activity
        startActivity(intent);
        // Finishing keeps Back from returning to this ticket.
        finish();
    }

    private void toggleScreenMaxBrightness() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // change screen brightness to maximum as long as the user is looking at the ticket (only when
        // the user presses the web view)
        if (layoutParams.screenBrightness > 0) {
            // A positive value means the max override is active, so it is cleared.
            // BRIGHTNESS_OVERRIDE_NONE is negative, so the next tap takes the else branch and sets
            // it to max again.
            layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        } else {
            layoutParams.screenBrightness = 1f;
        }
        getWindow().setAttributes(layoutParams);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Library init, injection and setTheme run before super.onCreate and before any view is
        // inflated. Injection must also precede createTicketPresenter, which reads
        // networkTimeUtils.
        TickeosLibraryInternal.init(this);
        MainComponentLocator.getMainComponent(getApplicationContext()).inject(this);
        setTheme(EosViewUtils.getActiveThemeId(this));

        super.onCreate(savedInstanceState);

        // always lock orientation portrait
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        // No content view is set here; setTemplate sets it once the ticket has loaded.
        mTicketPresenter = createTicketPresenter();
        mTicketPresenter.loadTicket();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean showActions = false;
        // The presenter decides each action. When neither is possible, false is returned and no
        // menu is shown.
        boolean showRebuy = mTicketPresenter.isBuyAgainPossible();
        boolean showRequestReceipt = mTicketPresenter.isRequestReceiptPossible();

        if (showRebuy || showRequestReceipt) {
            showActions = true;
        }

        if (showActions) {
            getMenuInflater().inflate(R.menu.eos_ms_ticket_actions, menu);

            MenuItem requestReceipt = menu.findItem(R.id.action_request_receipt);
            if (requestReceipt != null) {
                requestReceipt.setVisible(showRequestReceipt);
            }

            MenuItem buyAgain = menu.findItem(R.id.action_buy_again);
            if (buyAgain != null) {
                buyAgain.setVisible(showRebuy);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        if (mHeader instanceof TicketHeaderView) {
            ((TicketHeaderView) mHeader).destroy();
        } else {
            mHeader = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.action_request_receipt) {
            // Without a purchase ID the item is still consumed, but nothing happens.
            String purchaseId = mTicketPresenter.getPurchaseIdForReceipt();
            if (purchaseId != null) {
                requestReceipt(purchaseId);
            }
            return true;
        } else if (id == R.id.action_buy_again) {
            TicketAction rebuyNextAction = mTicketPresenter.getRebuyNextAction();
            if (rebuyNextAction != null) {
                buyAgain(rebuyNextAction);
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // The forced brightness is dropped while paused, and onResume applies it again.
        if (BackendManager.getActiveBackend().hasFeatureTicketAllwaysFullbrightness()) {
            restoreScreenBrightnessToUserDefault();
        }
        super.onPause();
        // Suppresses the transition animation when the library flag disables activity change
        // animations.
        if (!TickeosLibraryInternal.sAnimationOnActivityChange) {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (BackendManager.getActiveBackend().hasFeatureTicketAllwaysFullbrightness()) {
            setScreenMaxBrightness();
        }
        mTicketPresenter.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();

        // mNextChangeDate is set only after initTimer has run. If that time passed while the
        // screen was stopped, the callback was removed on focus loss, so the refresh is requested
        // here.
        if (mNextChangeDate != null) {

            Date currentDate = MainComponentLocator.getMainComponent(getApplicationContext()).getNetworkTimeUtils().getCurrentDate();
            if (mNextChangeDate.before(currentDate)) {
                mTicketPresenter.tryUpdateTicketTemplate();
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Both stay null until the ticket has loaded, in which case no timer is armed.
            BaseTicketMeta meta = mTicketPresenter.getTicketMeta();
            BaseTicketTemplate template = mTicketPresenter.getTicketTemplate();
            if (meta != null && template != null) {
                initTimer(meta, template);
            }
        } else {
            // Losing focus cancels the pending callback and drops the handler, so no update fires
            // while the screen is covered or in the background.
            if (mHandler != null) {
                mHandler.removeCallbacks(mTemplateUpdateRunnable);
                mHandler = null;
            }
        }
    }

    @Override
    public void setActivationLoading(boolean loading) {
        if (mActivationButton != null) {
            mActivationButton.setLoading(loading);
        }
    }

    @Override
    public void setActivationPossible(boolean possible) {
        if (mActivationButton != null) {
            // Removing the listener when activation is not possible keeps taps from reaching
            // activateReturnTrip.
            mActivationButton.setOnClickListener(possible ? this : null);
        }
        if (mNavigationContainer != null) {
            mNavigationContainer.setVisibility(possible ? View.VISIBLE : View.GONE);
        }

    }

    public void setStatusBarGradient() {

        Window window = this.getWindow();

        //Getting the right Statusbar file for the backend
        int statusbarResourceId = ResourceUtils.getIdentifier(getResources(), BackendManager.getActiveBackend().getStatusBarFile(), "drawable");

        Drawable background = ResourcesCompat.getDrawable(getResources(), statusbarResourceId, getTheme());

        // let the window draw the system bar backgrounds
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // finally apply the status bar drawable as window background
        window.setBackgroundDrawable(background);
    }


    @Override
    public void setTemplate(BaseTicketMeta meta, BaseTicketTemplate template) {
        SharedPrefs.readLong(this, MobileShopPrefKey.TICKEOS_VERSION_DATE, 0);

        boolean showActions = false;
        // Layout choice: content of type "vdv" gets the VDV layout, other content with a
        // TicketHeader2 header gets the second layout, and everything else uses the default.
        if (template.getContent() != null) {
            if ("vdv".equals(template.getContent().getType())) {
                setContentView(R.layout.eos_ms_tickeos_ticket_activity_vdv);
            } else {
                if (template.getContent().getHeader() instanceof TicketHeader2) {
                    setContentView(R.layout.eos_ms_tickeos_ticket_activity2);
                } else {
                    setContentView(R.layout.eos_ms_tickeos_ticket_activity);
                }
            }
        } else {
            setContentView(R.layout.eos_ms_tickeos_ticket_activity);
        }
        // Toolbar may be absent in some layouts, hence the null check.
        Toolbar toolbar = (Toolbar) findViewById(R.id.tickeos_toolbar);

        // The action bar is shown only for tickets that are not external entitlements and that
        // either have a purchase ID on a backend supporting receipts, or allow re-buying on a
        // backend supporting it.
        if ((!meta.isExternalEntitlement() &&
                ((BackendManager.getActiveBackend().hasFeatureRequestReceipt() && meta.getPurchaseId() != null) || (BackendManager.getActiveBackend().hasFeatureBuyAgain() && meta.canBuyAgain()))
        )) {
            showActions = true;
        }

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            if (showActions) {
                getSupportActionBar().show();
            } else {
                getSupportActionBar().hide();
            }
        }

        // Views are looked up again after every setContentView because the layout may differ.
        // Views a layout lacks stay null, and the other callbacks check for that.
        mNavigationContainer = findViewById(R.id.grp_navigation);
        mActivationButton = findViewById(R.id.btn_activation);

        mPager = findViewById(R.id.tickeos_ticket_pager);
        mLoadingLayout = findViewById(R.id.tickeos_loading_layout);
        mTicketView = findViewById(R.id.tickeos_ticket_view);

        if (template.getContent() != null) {
            if ("ipsi".equals(template.getContent().getType())) {
                template.getContent().ipsiHeaderHack();
                RelativeLayout.LayoutParams mPagerLayoutParams = (RelativeLayout.LayoutParams) mPager.getLayoutParams();
                // addRule with anchor 0 removes the layout's BELOW rule, so the pager is no longer
                // positioned under another view. The same applies below for a fixed TicketHeader.
                mPagerLayoutParams.addRule(RelativeLayout.BELOW, 0);
            }

            if(template.getContent().getHeader() instanceof TicketHeader){
                if(((TicketHeader)template.getContent().getHeader()).isFixed()) {
                    RelativeLayout.LayoutParams mPagerLayoutParams = (RelativeLayout.LayoutParams) mPager.getLayoutParams();
                    mPagerLayoutParams.addRule(RelativeLayout.BELOW, 0);
                }
            }
        }
        // The header container is either a TicketHeaderView or a plain ViewGroup, and
        // updateTicketTemplate branches on which one it is.
        mHeader = findViewById(R.id.tickeos_ticket_header);

        mPager.setOnWebviewClickListener(this);
        mPager.setBackgroundColor(ContextCompat.getColor(this, R.color.eos_ms_tickeos_text_white));

        setStatusBarGradient();

        // The timer is armed as soon as the template is set, not only when focus is gained.
        initTimer(meta, template);
    }

    @Override
    public void showErrorDialog(@NonNull String message, boolean finishOnClose) {
        // The dialog is not cancelable, so only its button closes it, and finishOnClose decides
        // whether that also leaves the screen.
        CustomErrorDialog.build(this, message)
                .setCancelable(false)
                .setPositiveButton(R.string.eos_ms_dialog_set, (dialog, which) -> {
                    if (finishOnClose) {
                        finish();
                    }
                })
                .show();
    }

    @Override
    public void showExpiredDialog() {
        // Closing this dialog always finishes the activity.
        CustomInfoDialog.build(this, R.string.eos_ms_ticket_expired)
                .setCancelable(false)
                .setPositiveButton(R.string.eos_ms_dialog_set, ((dialog, which) -> {
                    finish();
                }))
                .show();
    }

    @Override
    public void showLoading(boolean loading) {
        // Loading layout and ticket view are toggled oppositely so that one shows at a time.
        // Either may be null before setTemplate.
        if (mLoadingLayout != null) {
            mLoadingLayout.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
        if (mTicketView != null) {
            mTicketView.setVisibility(loading ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void updateTicketTemplate(@NonNull BaseTicketMeta meta, @NonNull BaseTicketTemplate template, @Nullable String htmlOverwrite) {
        // The header is null before setTemplate. A plain ViewGroup header is rebuilt on every
        // update by replacing all of its children.
        if (mHeader != null) {
            if (mHeader instanceof TicketHeaderView) {
                ((TicketHeaderView) mHeader).configure(meta, template);
            } else {
                mHeader.removeAllViews();
                mHeader.addView(TicketHeader2Factory.INSTANCE.createTicketHeaderLayout(this, meta, template));
            }
        }

        // The dynamic color file is read and decrypted again on every update, and null is passed
        // when there is none.
        mPager.configure(this, meta, template, htmlOverwrite, getDynamicColor());

        // The button text changes only when the meta carries a return-trip activation. Otherwise
        // the layout's text stays.
        if (mActivationButton != null && meta.getActivation() != null && meta.getActivation().getReturnTrip() != null) {
            mActivationButton.setText(meta.getActivation().getReturnTrip().getButtonText());
        }
    }
}
