/*
 * Opens a mail app with a feedback message prefilled from configuration: recipients, a subject and
 * a body that embeds device and app details, plus push identifiers when push is enabled. When run,
 * it records the settings press, builds a SENDTO intent and starts it. If no mail app handles the
 * intent it shows an error toast. If no recipients are configured and the recipient check is on,
 * it throws.
 */
package app.core;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import de.talnolor.android.R;
import de.talnolor.notification.registration.PushRegistrationHandler;
import de.talnolor.utils.AppInfoFormatter;
import de.talnolor.utils.AppUtils;
import de.talnolor.utils.UiUtils;

import unnamed.IntAppender;
import unnamed.OptionalTextAppender;
import unnamed.TextAppender;

public final class FeedbackMailTask implements Runnable {
    public final SettingsFragment fragment;

    public FeedbackMailTask(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void run() {
        int defaultValue = SettingsFragment.DEFAULT_VALUE;
        SettingsFragment settingsFragment = this.fragment;
        settingsFragment.getClass();
        SettingsFragment.trackSettingsPress("feedback");
        Context context = settingsFragment.getContext();
        // Bare mailto: data limits the handlers to mail apps; the recipients travel in the EMAIL
        // extra rather than in the URI.
        Intent data = new Intent("android.intent.action.SENDTO").setData(Uri.parse("mailto:"));
        String[] recipients = AppSettings.instance.getStringArray("SMARTREVIEW_FEEDBACK_MAIL", "");
        // Goes ahead when the check is disabled, or when the list has an entry and is not one
        // empty string; with the check on, a list of [""] falls through to the exception at the
        // end.
        if (AppSettings.instance.getBoolean("SMARTREVIEW_DISABLE_FEEDBACK_MAIL_CHECK", false) || !(recipients == null || recipients.length == 0 || (recipients.length == 1 && TextUtils.isEmpty(recipients[0])))) {
            data.putExtra("android.intent.extra.EMAIL", recipients);
            // The subject is added only when the string resource resolves to a non-null value.
            if (context.getString(R.string.haf_smartreview_feedback_mail_subject) != null) {
                data.putExtra("android.intent.extra.SUBJECT", context.getString(R.string.haf_smartreview_feedback_mail_subject));
            }
            // Device and app details appended to the mail body
            String deviceInfo = TextAppender.start(TextAppender.start(TextAppender.start(TextAppender.start(IntAppender.finish(TextAppender.start(TextAppender.start(AppUtils.isLibrary()
                    ? TextAppender.start("App: " + AppUtils.getCoatVersionName(context) + "\n", "TALNOLOR-Library-Version: ")
                    .append(AppUtils.getVersionLabel()).append(" (").append(AppUtils.getAppVersionName(true)).append(")\n")
                    .toString() : "App: " + AppUtils.getVersionLabel() + " (" + AppUtils.getAppVersionName(true) + ")\n",
                    "Model: ").append(AppInfoFormatter.getModelName()).append("\n").toString(), "System version: "),
                    Build.VERSION.SDK_INT, "\n"), "Play Services version: ")
                    .append(AppUtils.getPlayServicesVersion(context)).append("\n").toString(), "Language: ")
                    .append(AppInfoFormatter.getLanguage(context)).append("\n").toString(), "Locale: ")
                    .append(AppInfoFormatter.getLocale(context)).append("\n").toString(), "Timezone: ")
                    .append(AppInfoFormatter.getTimezone()).append("\n").toString();
            // Push details are added only while push is enabled; an empty user ID or token is
            // written as N/A rather than left blank.
            if (AppSettings.instance.isPushEnabled()) {
                String userId = PushRegistrationHandler.getInstance().getUserId(context);
                String registrationId = PushRegistrationHandler.getInstance().getRegistrationId(context);
                deviceInfo = OptionalTextAppender.finish(TextAppender.start(OptionalTextAppender.finish(TextAppender.start(deviceInfo, "Push user ID: "), TextUtils.isEmpty(userId) ? "N/A" : userId, "\n"), "Push token: "), TextUtils.isEmpty(registrationId) ? "N/A" : registrationId, "\n");
            }
            // The assembled details become the single format argument of the mail body template.
            Object[] objArr = new Object[1];
            objArr[0] = deviceInfo;
            String string = context.getString(R.string.haf_smartreview_feedback_mail_content, objArr);
            if (string != null) {
                data.putExtra("android.intent.extra.TEXT", string);
            }
            // ActivityNotFoundException means no installed app handles mailto, so the user gets a
            // toast instead of a crash.
            try {
                context.startActivity(data);
                return;
            } catch (ActivityNotFoundException e) {
                UiUtils.showToast(context, R.string.haf_error_smartreview_feedback);
                return;
            }
        }
        // Reached only when the recipient condition fails; it leaves run() as an unchecked
        // exception.
        throw new RuntimeException("No feedback email configured.");
    }
}
