/*
 * On an uncaught exception it turns the throwable and its direct cause into stack trace text. If a
 * context is present, it adds device build data, the app version and buffered log lines, and
 * offers the result as an email send chooser through a notification the user can tap. It then
 * hands the same thread and throwable to the handler that was the default when this object was
 * constructed.
 */
package app.core;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import de.talnolor.common.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

import unnamed.TextJoiner;

public final class CrashReportHandler implements Thread.UncaughtExceptionHandler {

    public final CrashContext config;
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashReportHandler(CrashContext crashContext) {
        // The default handler is read once here and becomes the delegate, so this object must be
        // created before it is made the default; otherwise it would delegate to itself.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        this.config = crashContext;
    }

    @Override
    public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {

        StackTraceElement[] arr = e.getStackTrace();
        String msg = "--- STACKTRACE BEGIN ---\n";
        msg += (e.toString() + "\n");

        for (int i = 0; i < arr.length; i++) {
            // Each frame becomes its own line, indented four spaces and prefixed with "at", the
            // usual Java trace layout.
            msg = TextJoiner.join(msg, "    at ").append(arr[i].toString()).append("\n").toString();
        }
        Throwable cause = e.getCause();
        // Only the immediate cause and its frames are added; a cause of that cause is not
        // included.
        if (cause != null) {
            msg = TextJoiner.join(msg, "Caused by: ").append(cause.toString()).append("\n").toString();
            StackTraceElement[] arrcause = e.getCause().getStackTrace();
            for (int i = 0; i < arrcause.length; i++) {
                msg = TextJoiner.join(msg, "    at ").append(arrcause[i].toString()).append("\n").toString();
            }
        }

        msg += "--- STACKTRACE END ---\n\n";

        // Without a context, no report or notification is built and control goes straight to the
        // delegate.
        if (config.context != null) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            String chooserTitle = "Send Crash Report";
            String subject = "Crash Report " + config.context.getString(R.string.haf_app_name) + DateFormat.getDateTimeInstance().format(new Date());
            StringBuilder messageBuilder = new StringBuilder();

            messageBuilder.append("BOARD: ").append(Build.BOARD).append("\n");
            messageBuilder.append("BRAND: ").append(Build.BRAND).append("\n");
            messageBuilder.append("DEVICE: ").append(Build.DEVICE).append("\n");
            messageBuilder.append("DISPLAY: ").append(Build.DISPLAY).append("\n");
            messageBuilder.append("FINGERPRINT: ").append(Build.FINGERPRINT).append("\n");
            messageBuilder.append("HOST: ").append(Build.HOST).append("\n");
            messageBuilder.append("ID: ").append(Build.ID).append("\n");
            messageBuilder.append("MODEL: ").append(Build.MODEL).append("\n");
            messageBuilder.append("PRODUCT: ").append(Build.PRODUCT).append("\n");
            messageBuilder.append("TAGS: ").append(Build.TAGS).append("\n");
            messageBuilder.append("TIME: ").append(Build.TIME).append("\n");
            messageBuilder.append("TYPE: ").append(Build.TYPE).append("\n");
            messageBuilder.append("USER: ").append(Build.USER).append("\n");
            messageBuilder.append("INCREMENTAL: ").append(Build.VERSION.INCREMENTAL).append("\n");
            messageBuilder.append("RELEASE: ").append(Build.VERSION.RELEASE).append("\n");
            messageBuilder.append("SDK: ").append(Build.VERSION.SDK_INT).append("\n");
            messageBuilder.append("\n");

            // If the app's own package cannot be found, the version lines are left out and the
            // report is still built.
            try {
                PackageInfo packageInfo = config.context.getPackageManager().getPackageInfo(config.context.getPackageName(), 0);
                messageBuilder.append("VersionName: " + packageInfo.versionName).append("\n");
                messageBuilder.append("VersionCode: " + packageInfo.versionCode).append("\n");
                messageBuilder.append("\n");
            } catch (PackageManager.NameNotFoundException ignored) {
            }

            messageBuilder.append(msg);

            // Log lines come from a static buffer and are appended in stored order after the stack
            // trace.
            ArrayList<String> lines = CrashContext.LogBuffer.lines;
            StringBuilder logBuilder = new StringBuilder("---- LOG ----\n\n");
            for(int i = 0; i < lines.size(); ++i) {
                logBuilder.append(lines.get(i));
                logBuilder.append("\n");
            }

            messageBuilder.append(logBuilder.toString());

            String message = messageBuilder.toString();

            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{ "android-crash-reports@mail.example" });
            intent.putExtra(Intent.EXTRA_TEXT, message);
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.setType("message/rfc822");

            // The notification opens this chooser, which lets the user pick a mail app, rather
            // than the bare send intent.
            intent = Intent.createChooser(intent, chooserTitle);

            // FLAG_UPDATE_CURRENT lets a repeat crash replace the extras of a still-held pending
            // intent with request code 0, and FLAG_IMMUTABLE stops the receiving app from changing
            // it.
            Notification notification = new NotificationCompat.Builder(config.context, "de.talnolor.android.basis.notification.standardchannel")
                    .setSmallIcon(android.R.drawable.stat_notify_error)
                    .setContentTitle(config.context.getResources().getString(R.string.haf_app_name))
                    .setContentText(chooserTitle)
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(PendingIntent.getActivity(config.context, 0 /* Request code */, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                    .build();
            // The assignment replaces all flags with auto-cancel, so a tap removes the
            // notification; because the id 100 is fixed, a newer report replaces one still shown.
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            ((NotificationManager) config.context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(100, notification);
        }

        // This runs after the notification is posted because the platform default handler usually
        // ends the process.
        defaultHandler.uncaughtException(t, e);
    }

}
