/*
 * Routes NDEF messages from tags read while the app's activity is in the foreground to an
 * NdefMessageCallback. The constructor throws unless NFC is permitted, switched on in AppSettings
 * and enabled on the device, and unless the context provides a TalnolorApp. enable() registers an
 * IntentListener for the NDEF-discovered action with the context's intent dispatcher. It then
 * turns on foreground dispatch, at once if the activity is resumed and through a lifecycle
 * observer on each later resume. disable() removes the observer, unregisters the action and turns
 * off dispatch if the activity is resumed. Delivered intents are unpacked into NdefMessage arrays,
 * filtered by the callback's MIME type when it has one.
 */
package de.talnolor.input.nfc;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.PendingIntent;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcB;
import android.nfc.tech.NfcF;
import android.nfc.tech.NfcV;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.AppSettings;
import de.talnolor.app.TalnolorContext;
import de.talnolor.app.IntentListener;
import de.talnolor.input.handler.NdefMessageCallback;
import de.talnolor.main.TalnolorApp;
import de.talnolor.utils.PermissionUtils;

/**
 * The constructor only completes after isNfcEnabled has confirmed the NFC permission, so the
 * adapter calls below run with that permission granted when the instance was built.
 */
@SuppressLint("MissingPermission")
public class NfcTagListener {
    /**
     * Supplies the activity, whose lifecycle gates foreground dispatch, and the intent dispatcher
     * that receives the NDEF listener.
     */
    private TalnolorContext talnolorContext;
    private Context context;
    private NdefMessageCallback listener;
    private IntentListener ndefListener;
    /**
     * Null while no observer is attached; set by addLifecycleObserver and cleared by
     * removeLifecycleObserver.
     */
    @Nullable
    private ActivityResumeListener resumeListener;
    private NfcAdapter nfcAdapter;

    public NfcTagListener(@NonNull TalnolorContext talnolorContext, @NonNull NdefMessageCallback messageListener) {
        this.talnolorContext = talnolorContext;
        Context context = talnolorContext.getContext();
        this.context = context;
        listener = messageListener;

        // Both checks throw unchecked exceptions, so callers should test isNfcEnabled first to
        // avoid a crash.
        if(!isNfcEnabled(talnolorContext.getContext())) {
            throw new NfcUnavailableException("LocationInputNFC created without enabled NFC-Support!");
        }
        if(talnolorContext.getTalnolorApp() == null) {
            throw new IllegalArgumentException("TalnolorContext MUST provide TalnolorApp!");
        }

        nfcAdapter = NfcAdapter.getDefaultAdapter(context);
        ndefListener = new NdefListener();
    }

    /**
     * checks if NFC is enabled.
     * NFC is available if
     * <ul>
     *     <li>{@link android.Manifest.permission#NFC} is granted</li>
     *     <li>AppSettings says NFC is enabled</li>
     *     <li>NfcAdapter is available and enabled</li>
     * </ul>
     */
    public static boolean isNfcEnabled(@NonNull Context ctx) {
        // The checks short-circuit in order, and the setting defaults to false when absent. NFC
        // therefore counts as enabled only when the permission is granted, the setting is
        // explicitly true and the adapter is on.
        return  PermissionUtils.hasPermission(ctx, Manifest.permission.NFC)
                && AppSettings.getInstance().getBoolean("NFC_ENABLED", false)
                && isNfcAdapterEnabled(ctx);
    }

    private static boolean isNfcAdapterEnabled(@NonNull Context ctx) {
        NfcManager manager = (NfcManager) ctx.getSystemService(Context.NFC_SERVICE);
        NfcAdapter adapter = manager.getDefaultAdapter();
        // Devices without NFC hardware give a null adapter, which yields false here instead of a
        // NullPointerException.
        return adapter != null && adapter.isEnabled();
    }

    /**
     * Calling enable twice registers the listener again and re-enables dispatch, but the null
     * guard in addLifecycleObserver keeps the observer count at one.
     */
    public void enable() {
        registerIntentFilters();
        updateForegroundDispatch();
    }

    private void registerIntentFilters() {
        // The same action array drives registration, unregistration and the dispatch filters, so
        // the three stay aligned.
        for(String action : getNfcActions()) {
            talnolorContext.getIntentDispatcher().register(ndefListener, action);
        }
    }

    private @NonNull
    String[] getNfcActions() {
        return new String[] {
            NfcAdapter.ACTION_NDEF_DISCOVERED
        };
    }

    private void updateForegroundDispatch() {
        // Android allows enableForegroundDispatch only while the activity is resumed. In any other
        // state the call is deferred to the resume observer, which also enables it again after
        // each pause.
        if(talnolorContext.getActivity().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            // Passes one PendingIntent, one filter per NFC action and the tech lists.
            nfcAdapter.enableForegroundDispatch(talnolorContext.getActivity(), createPendingIntent(), createIntentFilters(), getTechLists());
        }
        addLifecycleObserver();
    }

    private PendingIntent createPendingIntent() {
        // SINGLE_TOP delivers tag intents to the running TalnolorApp instance as new intents instead
        // of starting another activity.
        Intent intent = new Intent(context, TalnolorApp.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return PendingIntent.getActivity(context, 0, intent, 0);
    }

    private IntentFilter[] createIntentFilters() {
        String[] nfcActions = getNfcActions();
        // One filter per action; with the single NDEF action this is an array of length one.
        IntentFilter[] filters = new IntentFilter[nfcActions.length];
        for(int i = 0; i < nfcActions.length; i++) {
            IntentFilter filter = new IntentFilter(nfcActions[i]);
            try {
                // addDataType throws for a malformed MIME string, which is rethrown unchecked so
                // enable fails immediately.
                filter.addDataType(getMimeType());
            } catch(IntentFilter.MalformedMimeTypeException e) {
                throw new RuntimeException("LocationInputNFC.createIntentFilter failed!", e);
            }
            filters[i] = filter;
        }
        return filters;
    }

    private String getMimeType() {
        return listener.hasMimeType() ? listener.getMimeType() : "*/*";
    }

    /**
     * One inner array, so a tag matches only if it supports every listed technology.
     */
    private String[][] getTechLists() {
        return new String[][] {
                new String[] {
                    NfcA.class.getName(),
                    NfcB.class.getName(),
                    NfcF.class.getName(),
                    NfcV.class.getName()
                }
        };
    }

    private void addLifecycleObserver() {
        // The guard keeps repeated enable() calls from adding more than one observer.
        if(resumeListener == null) {
            resumeListener = new ActivityResumeListener();
            talnolorContext.getActivity().getLifecycle().addObserver(resumeListener);
        }
    }

    /**
     * The observer is removed first, so no later resume can enable dispatch again after disable
     * returns.
     */
    public void disable() {
        removeLifecycleObserver();
        unregisterIntentFilters();
        disableForeground();
    }

    private void removeLifecycleObserver() {
        if(resumeListener != null) {
            talnolorContext.getActivity().getLifecycle().removeObserver(resumeListener);
        }
        // Reset unconditionally so the next enable attaches a fresh observer.
        resumeListener = null;
    }

    private void unregisterIntentFilters() {
        for(String action : getNfcActions()) {
            talnolorContext.getIntentDispatcher().unregister(action);
        }
    }

    private void disableForeground() {
        // Mirrors the resumed-state check used when enabling.
        if(talnolorContext.getActivity().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            nfcAdapter.disableForegroundDispatch(talnolorContext.getActivity());
        }
    }

    /**
     * On every resume, updateForegroundDispatch finds the activity resumed and enables dispatch
     * again; its addLifecycleObserver call does nothing because resumeListener is already set.
     */
    class ActivityResumeListener implements LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void onResume() {
            updateForegroundDispatch();
        }
    }

    private class NdefListener implements IntentListener {
        @Override
        public void onNewIntent(@NonNull Intent intent) {
            // Null means the intent was not NDEF-discovered or carried no messages, and then the
            // callback is not called.
            NdefMessage[] ndefMessages = extractNdefMessages(intent);
            if(ndefMessages != null) {
                listener.onNdefMessages(ndefMessages);
            }
        }

        private @Nullable NdefMessage[] extractNdefMessages(Intent intent) {
            if(isNdefDiscovered(intent)) {
                // The extra can be absent, which getParcelableArrayExtra reports as null.
                Parcelable[] rawMessages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
                if(rawMessages != null) {
                    return toNdefMessages(rawMessages);
                }
            }
            return null;
        }

        private boolean isNdefDiscovered(Intent intent) {
            return NfcAdapter.ACTION_NDEF_DISCOVERED.equals(intent.getAction());
        }

        private NdefMessage[] toNdefMessages(Parcelable[] rawArray) {
            // Elements are cast one by one into a typed array because a Parcelable[] cannot be
            // cast to NdefMessage[] as a whole.
            NdefMessage[] messages = new NdefMessage[rawArray.length];
            for(int i = 0; i < rawArray.length; i++) {
                messages[i] = (NdefMessage) rawArray[i];
            }
            return messages;
        }
    }

    /**
     * Unchecked, so callers need not declare it; the constructor throws it when isNfcEnabled
     * returns false.
     */
    public static class NfcUnavailableException extends RuntimeException {
        public NfcUnavailableException(String message) {
            super(message);
        }
    }
}
