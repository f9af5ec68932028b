/*
 * Decides what happens when the user plays a downloaded video. playDownloadedTask checks whether
 * the task's playback window has ended. If not, it launches the offline player. If so, it either
 * refreshes permission in the background (watch type SVOD) or starts a payment flow that refreshes
 * permission after the user confirms. Refresh errors end in an intro-payment dialog, a device-info
 * update or an API error dialog, depending on the error code. The progress listener is started in
 * onPreExecute and finished in onPostExecute of each NewThreadAsyncTask.
 */
package com.zentevia.asiaplay.dtw;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.activity.DTWPlayerActivity;
import com.zentevia.asiaplay.cloud.model.APIError;
import com.zentevia.asiaplay.cloud.model.Video;
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;
import com.zentevia.asiaplay.cloud.utils.APIErrorUtils;
import com.zentevia.asiaplay.dtw.realmodel.DownloadTask;
import com.zentevia.asiaplay.helper.ActivityGettable;
import com.zentevia.asiaplay.helper.PaymentControl;
import com.zentevia.asiaplay.helper.UserDeviceHelper;
import com.zentevia.asiaplay.tool.CommonUtils;
import com.zentevia.asiaplay.tool.LocaleTextTool;
import com.zentevia.asiaplay.tool.NewThreadAsyncTask;

import java.util.Locale;

public class DownloadUIActionController {


    /**
     * Called by playDownloadedTask for an expired task whose watch type is not SVOD. The confirm
     * callback refreshes permission for key and, on success, launches the player for videoId.
     * Cancel and dismiss do nothing, so no progress is started in those cases.
     */
    public static void startPaymentFlow(final Context context, final ActivityGettable gettable, final Video video,
                                        final String key, final String videoId, final String title,
                                        final ProgressControlListener progressListener) {
        PaymentControl.Builder builder = new PaymentControl.Builder();
        builder.setDownToWatch(true);
        builder.setForDownload();
        builder.build()
                .startPayment(gettable, title, GenericModelUtils.buildPaymentInfo(video), new PaymentControl.DownToWatchConfirmListener() {
                    @Override
                    public void onConfirm() {
                        if (progressListener != null) {
                            progressListener.onProgressStart();
                        }
                        final FragmentActivity activity = gettable.getActivity2();
                        // With no activity to show results in, the listener is finished at once so
                        // a started progress indicator is not left running.
                        if (activity == null) {
                            if (progressListener != null) {
                                progressListener.onFinish();
                            }
                            return;
                        }
                        new NewThreadAsyncTask<Void, Void, APIError>() {
                            @Override
                            public void onPreExecute() {
                                super.onPreExecute();
                                if (progressListener != null) {
                                    progressListener.onProgressStart();
                                }
                            }

                            @Override
                            public APIError doInBackground(Void... params) {
                                // A null result leads to launching the player; any APIError goes
                                // to the error branches below.
                                return CPDownloadManager.refreshPermissionAndPlay(context, key);
                            }

                            @Override
                            public void onPostExecute(APIError apiError) {
                                if (progressListener != null) {
                                    progressListener.onFinish();
                                }
                                if (apiError != null) {
                                    // Error code 270001 triggers a device-info update whose
                                    // failure callback is empty; any other error opens the API
                                    // error dialog with the video's localized title.
                                    if (APIErrorUtils.matchesErrorCode(apiError, "270001")) {
                                        UserDeviceHelper.updateDeviceInfo(activity, null, new UserDeviceHelper.OnUpdateDeviceFailureListener() {
                                            @Override
                                            public void onFailure(String errorMessage) {

                                            }
                                        });
                                    } else {
                                        DTWErrorHandler.createApiErrorDialog(activity, apiError, LocaleTextTool.showVideoTitleByLocale(video, Locale.getDefault()), null, null, 3);
                                    }
                                } else {
                                    DTWPlayerActivity.launch(activity, videoId, title);
                                }
                            }
                        }.execute();
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onDismiss() {

                    }
                });
    }

    public static void handleDownloadError(final Activity activity, ActivityGettable gettable, final Video video, final String key, final String videoId, final String title, final ProgressControlListener progressListener, final APIError apiError) {
        // Nothing is shown when the passed activity is no longer usable; the dialogs themselves
        // attach to gettable's activity.
        if (CommonUtils.isActivityUnavailable(activity)) {
            return;
        }
        // Codes 930001 and 930002 lead to the intro payment dialog instead of the generic error
        // dialog.
        if (APIErrorUtils.matchesErrorCode(apiError, "930001") || APIErrorUtils.matchesErrorCode(apiError, "930002")) {
            PaymentControl.showIntroPaymentDialog(gettable.getActivity2(), null, null);
        }else {
            DTWErrorHandler.createApiErrorDialog(gettable.getActivity2(), apiError,
                    LocaleTextTool.showVideoTitleByLocale(video, Locale.getDefault()), null, null, 3);
        }
    }

    public static void playDownloadedTask(ActivityGettable gettable,
                                          final DownloadTask downloadTask, final ProgressControlListener progressListener){
        Activity activity = gettable.getActivity2();
        // A missing activity or a null task ends here silently, and an invalid task is skipped
        // below, so no listener callback fires in these cases.
        if (activity == null || downloadTask == null) {
            return;
        }
        if (downloadTask.isValid()) {
            final Context context = activity.getApplicationContext();

            final String videoId = downloadTask.getMovieId();
            final String title = downloadTask.getTitle();
            String watchType = downloadTask.getOrderType();
            String startDate = downloadTask.getOrderEndDate();
            String endDate = downloadTask.getWatchEndDate();
            String expireDate = downloadTask.getUnpublishedDate();
            final String key = downloadTask.getDownloadTaskId();
            final String playVideoId = downloadTask.getMovieId();

            // Expired when isPlaybackExpired says so for the order type and dates, or when the
            // task's movie download status is 16.
            boolean isExpired = CPDownloadManager.isPlaybackExpired(watchType, startDate, endDate);
            if (!isExpired) {
                isExpired = downloadTask.getMovieDownloadStatus() == 16;
            }

            // Carries only the id and the task's title into the payment and error-dialog paths.
            Video video = new Video(videoId);
            video.videoTitleLocal = title;

            if (isExpired) {
                // SVOD tasks refresh permission directly and then play or show an error; other
                // watch types go through payment first.
                if (TextUtils.equals(watchType, "SVOD")) {
                    new NewThreadAsyncTask<Void, Void, APIError>() {
                        @Override
                        public void onPreExecute() {
                            super.onPreExecute();
                            if (progressListener != null) {
                                progressListener.onProgressStart();
                            }
                        }

                        @Override
                        public APIError doInBackground(Void... params) {
                            return CPDownloadManager.refreshPermissionAndPlay(context, key);
                        }

                        @Override
                        public void onPostExecute(APIError apiError) {
                            if (progressListener != null) {
                                progressListener.onFinish();
                            }
                            if (apiError != null) {
                                handleDownloadError(activity, gettable, video, key, videoId, title, progressListener, apiError);
                            } else {
                                DTWPlayerActivity.launch(activity, videoId, title);
                            }
                        }
                    }.execute();
                } else {
                    startPaymentFlow(context, gettable, video, key, videoId, title, progressListener);
                }
            } else {
                // When the unpublished date has passed, the player still launches but the date is
                // not refreshed; otherwise the date update is requested after launch.
                if (CPDownloadManager.isExpired(expireDate)) {
                    DTWPlayerActivity.launch(activity, playVideoId, title);
                } else {
                    TextUtils.equals(watchType, "SVOD");
                    DTWPlayerActivity.launch(activity, playVideoId, title);

                    CPDownloadManager.updateUnPublishedDate(context, key, playVideoId, null);
                }

            }
        }
    }
}
