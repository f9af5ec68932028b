// Stand-in for the interface Realm's annotation processor generates for DownloadTask (part of the
// in-memory Realm replacement; no annotation processor runs in this build): the model's field
// accessors, with the same names the model implements.
package io.realm;

import com.zentevia.asiaplay.dtw.realmodel.DownloadItem;

public interface com_zentevia_asiaplay_dtw_realmodel_DownloadTaskRealmProxyInterface {
    void realmSet$audioLanguage(String audioLanguage);

    void realmSet$deleted(boolean deleted);

    String realmGet$region();

    String realmGet$extra();

    void realmSet$quality(String quality);

    void realmSet$state(int state);

    int realmGet$errorCode();

    void realmSet$message(String message);

    String realmGet$quality();

    void realmSet$speed(int speed);

    String realmGet$localPath();

    void realmSet$sourceUrl(String sourceUrl);

    String realmGet$groupId();

    RealmList<DownloadItem> realmGet$items();

    String realmGet$coverUrl();

    void realmSet$extra(String extra);

    void realmSet$priority(int priority);

    int realmGet$speed();

    void realmSet$taskId(String taskId);

    void realmSet$subtitle(String subtitle);

    String realmGet$message();

    String realmGet$subtitle();

    String realmGet$posterUrl();

    boolean realmGet$finished();

    String realmGet$title();

    void realmSet$title(String title);

    void realmSet$retryCount(int retryCount);

    String realmGet$taskId();

    int realmGet$retryCount();

    void realmSet$posterUrl(String posterUrl);

    long realmGet$updatedAt();

    void realmSet$updatedAt(long updatedAt);

    boolean realmGet$deleted();

    void realmSet$maxRetries(int maxRetries);

    void realmSet$finished(boolean finished);

    void realmSet$localPath(String localPath);

    void realmSet$createdAt(long createdAt);

    void realmSet$errorCode(int errorCode);

    int realmGet$state();

    void realmSet$mimeType(String mimeType);

    long realmGet$createdAt();

    String realmGet$codec();

    void realmSet$coverUrl(String coverUrl);

    String realmGet$sourceUrl();

    void realmSet$codec(String codec);

    String realmGet$audioLanguage();

    int realmGet$maxRetries();

    boolean realmGet$paused();

    void realmSet$groupId(String groupId);

    int realmGet$priority();

    void realmSet$thumbnailUrl(String thumbnailUrl);

    void realmSet$items(RealmList<DownloadItem> items);

    String realmGet$mimeType();

    String realmGet$thumbnailUrl();

    void realmSet$paused(boolean paused);

    void realmSet$region(String region);

    String realmGet$downloadTaskId();

    void realmSet$downloadTaskId(String downloadTaskId);

    String realmGet$movieId();

    void realmSet$movieId(String movieId);

    int realmGet$movieDownloadStatus();

    void realmSet$movieDownloadStatus(int movieDownloadStatus);

    RealmList<DownloadItem> realmGet$downloadItems();

    void realmSet$downloadItems(RealmList<DownloadItem> downloadItems);

    String realmGet$orderEndDate();

    void realmSet$orderEndDate(String orderEndDate);

    String realmGet$watchEndDate();

    void realmSet$watchEndDate(String watchEndDate);

    String realmGet$unpublishedDate();

    void realmSet$unpublishedDate(String unpublishedDate);

    String realmGet$orderType();

    void realmSet$orderType(String orderType);

    String realmGet$orderId();

    void realmSet$orderId(String orderId);

    long realmGet$totalBytes();

    void realmSet$totalBytes(long totalBytes);

    long realmGet$downloadedBytes();

    void realmSet$downloadedBytes(long downloadedBytes);

    int realmGet$timeElapsed();

    void realmSet$timeElapsed(int timeElapsed);

    String realmGet$userId();

    void realmSet$userId(String userId);

    String realmGet$deviceId();

    void realmSet$deviceId(String deviceId);

    String realmGet$albumFolderPath();

    void realmSet$albumFolderPath(String albumFolderPath);

    String realmGet$videoCode();

    void realmSet$videoCode(String videoCode);

    int realmGet$duration();

    void realmSet$duration(int duration);

    boolean realmGet$insideSDCard();

    void realmSet$insideSDCard(boolean insideSDCard);

    String realmGet$licenseProxyUrl();

    void realmSet$licenseProxyUrl(String licenseProxyUrl);

    String realmGet$drmType();

    void realmSet$drmType(String drmType);

    String realmGet$drmLicense();

    void realmSet$drmLicense(String drmLicense);

    boolean realmGet$completedNotified();

    void realmSet$completedNotified(boolean completedNotified);

    boolean realmGet$played();

    void realmSet$played(boolean played);

    int realmGet$completedFlag();

    void realmSet$completedFlag(int completedFlag);

    long realmGet$sortTag();

    void realmSet$sortTag(long sortTag);
}
