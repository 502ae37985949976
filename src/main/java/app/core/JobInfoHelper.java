/*
 * Static wrapper that marks a JobInfo.Builder's job as expedited, always passing true.
 */
package app.core;

import android.app.job.JobInfo;

/**
 * Compat for {@link JobInfo.Builder#setExpedited(boolean)}
 */
public final class JobInfoHelper {

    public static void setExpedited(JobInfo.Builder builder) {
        builder.setExpedited(true);
    }
}
