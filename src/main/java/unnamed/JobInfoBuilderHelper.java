/*
 * Static helper that adds a content-URI trigger to a JobInfo.Builder.
 */
package unnamed;

import android.app.job.JobInfo;

public final class JobInfoBuilderHelper {
  public static void addTriggerContentUri(JobInfo.Builder builder, JobInfo.TriggerContentUri uri) {
    builder.addTriggerContentUri(uri);
  }
}
