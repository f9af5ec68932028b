/*
 * Realm model for a download task, keyed by downloadTaskId, which Realm keeps unique as the
 * primary key. It carries two separate lists of DownloadItem entries, movie and order identifiers,
 * date strings, byte counts, state codes and flags, DRM type and license strings, retry counters
 * and display metadata. As in the item model, each public getter and setter goes through the
 * realmGet$ or realmSet$ method of the same field, and the versions here read or write the public
 * field for unmanaged instances. A few fields, such as sortTag and audioLanguage, have no public
 * accessor and are reached only through those realm methods.
 */
package com.zentevia.asiaplay.dtw.realmodel;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_zentevia_asiaplay_dtw_realmodel_DownloadTaskRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Implements the Realm proxy interface itself, so the public accessors can call
 * realmGet$/realmSet$ on any instance, managed or not.
 */
public class DownloadTask extends RealmObject
        implements com_zentevia_asiaplay_dtw_realmodel_DownloadTaskRealmProxyInterface {
    public String title;

    /**
     * On an unmanaged task, items starts null because it has no initializer. Once the task is
     * managed, Realm supplies a live list tied to the stored links, and adding or removing entries
     * then needs a write transaction.
     */
    public RealmList<DownloadItem> items;

    public String subtitle;

    /**
     * Timestamps are plain longs with no unit, default or update rule applied here. updatedAt
     * changes only when setUpdatedAt is called.
     */
    public long createdAt;

    public String taskId;

    public String sourceUrl;

    public String posterUrl;

    public String thumbnailUrl;

    /**
     * state, priority, errorCode and the other int fields start at 0 on a new unmanaged task, and
     * no method here checks their range.
     */
    public int state;

    public int priority;

    public String quality;

    public String mimeType;

    public String localPath;

    public int errorCode;

    public long updatedAt;

    /**
     * retryCount and maxRetries are independent fields. Nothing here compares them or stops
     * retryCount from exceeding maxRetries.
     */
    public int retryCount;

    public int maxRetries;

    public String message;

    public String extra;

    public String groupId;

    public String coverUrl;

    public String codec;

    public String region;

    public String audioLanguage;

    /**
     * speed can be written with setSpeed, but there is no public getter, so it is read only
     * through realmGet$speed.
     */
    public int speed;

    /**
     * deleted, paused and finished start false and are separate flags. Setting one does not clear
     * the others or change state.
     */
    public boolean deleted;

    public boolean paused;

    public boolean finished;

    /**
     * Realm keeps this key unique across DownloadTask rows and indexes it for lookups. A plain
     * insert with an existing value fails, while copyToRealmOrUpdate or insertOrUpdate with that
     * value overwrites the stored task.
     */
    @PrimaryKey
    public String downloadTaskId;

    public String movieId;

    public int movieDownloadStatus;

    /**
     * A second list of DownloadItem links that shares no storage with items. An entry added to one
     * list does not appear in the other, though the same DownloadItem row may be linked from both.
     */
    public RealmList<DownloadItem> downloadItems;

    /**
     * The order, watch and unpublished dates are kept as raw strings, with no parsing or format
     * check in this class.
     */
    public String orderEndDate;

    public String watchEndDate;

    public String unpublishedDate;

    public String orderType;

    public String orderId;

    /**
     * The byte counts are long, so they hold sizes above 2,147,483,647. timeElapsed and duration
     * below are int and top out at that value in whatever unit callers store.
     */
    public long totalBytes;

    public long downloadedBytes;

    public int timeElapsed;

    public String userId;

    public String deviceId;

    public String albumFolderPath;

    public String videoCode;

    public int duration;

    public boolean insideSDCard;

    public String licenseProxyUrl;

    public String drmType;

    public String drmLicense;

    /**
     * completedNotified is a boolean and completedFlag below is an int. The two are stored and set
     * independently, and neither is derived from state or finished.
     */
    public boolean completedNotified;

    /** Set once the offline player has played the task (its first-play event is sent once). */
    public boolean played;

    public int completedFlag;

    /**
     * sortTag has only realmGet$sortTag and realmSet$sortTag, with no public getSortTag or
     * setSortTag. It starts at 0 on a new unmanaged task.
     */
    public long sortTag;

    /**
     * This is the same context injection as in DownloadItem: only a Realm-managed subclass
     * instance runs it. A task created with new stays unmanaged until it is copied into a realm.
     */
    public DownloadTask() {
        // Realm 代理物件需注入上下文
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    //getters
    public long getUpdatedAt() {
        // Getters read through realmGet$ because a managed subclass overrides those methods to
        // read the stored row, while its public fields stay at Java defaults.
        return realmGet$updatedAt();
    }

    public String getGroupId() {
        return realmGet$groupId();
    }

    public String getTaskId() {
        return realmGet$taskId();
    }

    public RealmList<DownloadItem> getItems() {
        // Returns the list object itself, not a copy. On an unmanaged task it is the items field,
        // which is null if never set; on a managed task it is a live RealmList.
        return realmGet$items();
    }

    public String getTitle() {
        return realmGet$title();
    }

    public int getErrorCode() {
        return realmGet$errorCode();
    }

    public String getExtra() {
        return realmGet$extra();
    }

    public int getMaxRetries() {
        return realmGet$maxRetries();
    }

    public String getThumbnailUrl() {
        return realmGet$thumbnailUrl();
    }

    public int getState() {
        return realmGet$state();
    }

    public int getRetryCount() {
        return realmGet$retryCount();
    }

    public String getSourceUrl() {
        return realmGet$sourceUrl();
    }

    public String getPosterUrl() {
        return realmGet$posterUrl();
    }

    public String getQuality() {
        return realmGet$quality();
    }

    public String getLocalPath() {
        return realmGet$localPath();
    }

    public long getCreatedAt() {
        return realmGet$createdAt();
    }

    public String getMimeType() {
        return realmGet$mimeType();
    }

    public int getPriority() {
        return realmGet$priority();
    }

    public String getCoverUrl() {
        return realmGet$coverUrl();
    }

    public String getMessage() {
        return realmGet$message();
    }

    public String getRegion() {
        return realmGet$region();
    }

    public String getSubtitle() {
        return realmGet$subtitle();
    }

    public String getCodec() {
        return realmGet$codec();
    }

    public boolean isFinished() {
        return realmGet$finished();
    }

    public boolean isDeleted() {
        return realmGet$deleted();
    }

    public boolean isPaused() {
        return realmGet$paused();
    }

    public String getDownloadTaskId() {
        // Returns the primary key value. For a managed task, this is the value Realm matches when
        // an update replaces the stored row.
        return realmGet$downloadTaskId();
    }

    public String getMovieId() {
        return realmGet$movieId();
    }

    public int getMovieDownloadStatus() {
        return realmGet$movieDownloadStatus();
    }

    public RealmList<DownloadItem> getDownloadItems() {
        // Same live-or-field behaviour as getItems, but for the separate downloadItems list.
        return realmGet$downloadItems();
    }

    public String getOrderEndDate() {
        return realmGet$orderEndDate();
    }

    public String getWatchEndDate() {
        return realmGet$watchEndDate();
    }

    public String getUnpublishedDate() {
        return realmGet$unpublishedDate();
    }

    public String getOrderType() {
        return realmGet$orderType();
    }

    public String getOrderId() {
        return realmGet$orderId();
    }

    public long getTotalBytes() {
        // Returns the stored count only; it is not summed from items or downloadItems, so it
        // reflects whatever setTotalBytes last wrote.
        return realmGet$totalBytes();
    }

    public long getDownloadedBytes() {
        return realmGet$downloadedBytes();
    }

    public int getTimeElapsed() {
        return realmGet$timeElapsed();
    }

    public String getUserId() {
        return realmGet$userId();
    }

    public String getDeviceId() {
        return realmGet$deviceId();
    }

    public String getAlbumFolderPath() {
        return realmGet$albumFolderPath();
    }

    public String getVideoCode() {
        return realmGet$videoCode();
    }

    public int getDuration() {
        return realmGet$duration();
    }

    public boolean isInsideSDCard() {
        return realmGet$insideSDCard();
    }

    public String getLicenseProxyUrl() {
        return realmGet$licenseProxyUrl();
    }

    public String getDrmType() {
        return realmGet$drmType();
    }

    public String getDrmLicense() {
        return realmGet$drmLicense();
    }

    public boolean isCompletedNotified() {
        return realmGet$completedNotified();
    }

    public boolean isPlayed() {
        return realmGet$played();
    }

    public int getCompletedFlag() {
        return realmGet$completedFlag();
    }

    //setters
    public void setExtra(String extra) {
        // Setters write through realmSet$. On a managed task every call must run inside a Realm
        // write transaction or Realm throws, and each value is stored as given with no validation.
        realmSet$extra(extra);
    }

    public void setMaxRetries(int maxRetries) {
        realmSet$maxRetries(maxRetries);
    }

    public void setDeleted(boolean deleted) {
        realmSet$deleted(deleted);
    }

    public void setPaused(boolean paused) {
        realmSet$paused(paused);
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        realmSet$thumbnailUrl(thumbnailUrl);
    }

    /**
     * Changing state here does not touch finished, paused, deleted or movieDownloadStatus. Callers
     * that rely on several of these must update each one.
     */
    public void setState(int state) {
        realmSet$state(state);
    }

    public void setRetryCount(int retryCount) {
        realmSet$retryCount(retryCount);
    }

    public void setSourceUrl(String sourceUrl) {
        realmSet$sourceUrl(sourceUrl);
    }

    public void setPosterUrl(String posterUrl) {
        realmSet$posterUrl(posterUrl);
    }

    public void setQuality(String quality) {
        realmSet$quality(quality);
    }

    public void setLocalPath(String localPath) {
        realmSet$localPath(localPath);
    }

    public void setCreatedAt(long createdAt) {
        realmSet$createdAt(createdAt);
    }

    public void setMimeType(String mimeType) {
        realmSet$mimeType(mimeType);
    }

    public void setPriority(int priority) {
        realmSet$priority(priority);
    }

    public void setCoverUrl(String coverUrl) {
        realmSet$coverUrl(coverUrl);
    }

    public void setMessage(String message) {
        realmSet$message(message);
    }

    public void setSpeed(int speed) {
        realmSet$speed(speed);
    }

    public void setRegion(String region) {
        realmSet$region(region);
    }

    public void setSubtitle(String subtitle) {
        realmSet$subtitle(subtitle);
    }

    public void setCodec(String codec) {
        realmSet$codec(codec);
    }

    public void setFinished(boolean finished) {
        realmSet$finished(finished);
    }

    public void setUpdatedAt(long updatedAt) {
        realmSet$updatedAt(updatedAt);
    }

    public void setGroupId(String groupId) {
        realmSet$groupId(groupId);
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public void setTaskId(String taskId) {
        realmSet$taskId(taskId);
    }

    public void setItems(RealmList<DownloadItem> items) {
        // Stores the list as given. On an unmanaged task this replaces the field reference, so
        // later changes to the passed list show through getItems.
        realmSet$items(items);
    }

    public void setErrorCode(int errorCode) {
        realmSet$errorCode(errorCode);
    }

    public void setDownloadTaskId(String downloadTaskId) {
        // Set this before the task is stored: Realm does not allow changing the primary key of a
        // managed object and throws if asked to.
        realmSet$downloadTaskId(downloadTaskId);
    }

    public void setMovieId(String movieId) {
        realmSet$movieId(movieId);
    }

    public void setMovieDownloadStatus(int movieDownloadStatus) {
        realmSet$movieDownloadStatus(movieDownloadStatus);
    }

    public void setDownloadItems(RealmList<DownloadItem> downloadItems) {
        // Same replacement behaviour as setItems, applied to the separate downloadItems list.
        realmSet$downloadItems(downloadItems);
    }

    public void setOrderEndDate(String orderEndDate) {
        realmSet$orderEndDate(orderEndDate);
    }

    public void setWatchEndDate(String watchEndDate) {
        realmSet$watchEndDate(watchEndDate);
    }

    public void setUnpublishedDate(String unpublishedDate) {
        realmSet$unpublishedDate(unpublishedDate);
    }

    public void setOrderType(String orderType) {
        realmSet$orderType(orderType);
    }

    public void setOrderId(String orderId) {
        realmSet$orderId(orderId);
    }

    /**
     * totalBytes and downloadedBytes are not checked against each other. downloadedBytes may be
     * stored larger than totalBytes, and either may be negative.
     */
    public void setTotalBytes(long totalBytes) {
        realmSet$totalBytes(totalBytes);
    }

    public void setDownloadedBytes(long downloadedBytes) {
        realmSet$downloadedBytes(downloadedBytes);
    }

    public void setTimeElapsed(int timeElapsed) {
        realmSet$timeElapsed(timeElapsed);
    }

    public void setUserId(String userId) {
        realmSet$userId(userId);
    }

    public void setDeviceId(String deviceId) {
        realmSet$deviceId(deviceId);
    }

    public void setAlbumFolderPath(String albumFolderPath) {
        realmSet$albumFolderPath(albumFolderPath);
    }

    public void setVideoCode(String videoCode) {
        realmSet$videoCode(videoCode);
    }

    public void setDuration(int duration) {
        realmSet$duration(duration);
    }

    public void setInsideSDCard(boolean insideSDCard) {
        realmSet$insideSDCard(insideSDCard);
    }

    public void setLicenseProxyUrl(String licenseProxyUrl) {
        realmSet$licenseProxyUrl(licenseProxyUrl);
    }

    public void setDrmType(String drmType) {
        realmSet$drmType(drmType);
    }

    public void setDrmLicense(String drmLicense) {
        realmSet$drmLicense(drmLicense);
    }

    public void setCompletedNotified(boolean completedNotified) {
        realmSet$completedNotified(completedNotified);
    }

    public void setPlayed(boolean played) {
        // Only stores the flag; nothing in this class sets it back to false except a call with
        // false.
        realmSet$played(played);
    }

    public void setCompletedFlag(int completedFlag) {
        realmSet$completedFlag(completedFlag);
    }

    /**
     * audioLanguage has no public getter or setter, so these two realm methods are its only
     * accessors.
     */
    @Override
    public void realmSet$audioLanguage(String audioLanguage) {
        this.audioLanguage = audioLanguage;
    }

    @Override
    public void realmSet$deleted(boolean deleted) {
        this.deleted = deleted;
    }

    @Override
    public String realmGet$region() {
        return region;
    }

    @Override
    public String realmGet$extra() {
        return extra;
    }

    @Override
    public void realmSet$quality(String quality) {
        this.quality = quality;
    }

    @Override
    public void realmSet$state(int state) {
        this.state = state;
    }

    @Override
    public int realmGet$errorCode() {
        return errorCode;
    }

    @Override
    public void realmSet$message(String message) {
        this.message = message;
    }

    @Override
    public String realmGet$quality() {
        return quality;
    }

    @Override
    public void realmSet$speed(int speed) {
        this.speed = speed;
    }

    @Override
    public String realmGet$localPath() {
        return localPath;
    }

    @Override
    public void realmSet$sourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    @Override
    public String realmGet$groupId() {
        return groupId;
    }

    /**
     * Returns the raw field, so on an unmanaged task this may be null; managed proxies supply a
     * live list instead.
     */
    @Override
    public RealmList<DownloadItem> realmGet$items() {
        return items;
    }

    @Override
    public String realmGet$coverUrl() {
        return coverUrl;
    }

    @Override
    public void realmSet$extra(String extra) {
        this.extra = extra;
    }

    @Override
    public void realmSet$priority(int priority) {
        this.priority = priority;
    }

    @Override
    public int realmGet$speed() {
        return speed;
    }

    @Override
    public void realmSet$taskId(String taskId) {
        this.taskId = taskId;
    }

    @Override
    public void realmSet$subtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public String realmGet$message() {
        return message;
    }

    @Override
    public String realmGet$subtitle() {
        return subtitle;
    }

    @Override
    public String realmGet$posterUrl() {
        return posterUrl;
    }

    @Override
    public boolean realmGet$finished() {
        return finished;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$retryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    @Override
    public String realmGet$taskId() {
        return taskId;
    }

    @Override
    public int realmGet$retryCount() {
        return retryCount;
    }

    @Override
    public void realmSet$posterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    @Override
    public long realmGet$updatedAt() {
        return updatedAt;
    }

    @Override
    public void realmSet$updatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public boolean realmGet$deleted() {
        return deleted;
    }

    @Override
    public void realmSet$maxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    @Override
    public void realmSet$finished(boolean finished) {
        this.finished = finished;
    }

    @Override
    public void realmSet$localPath(String localPath) {
        this.localPath = localPath;
    }

    @Override
    public void realmSet$createdAt(long createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$errorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public int realmGet$state() {
        return state;
    }

    @Override
    public void realmSet$mimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    @Override
    public long realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public String realmGet$codec() {
        return codec;
    }

    @Override
    public void realmSet$coverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    @Override
    public String realmGet$sourceUrl() {
        return sourceUrl;
    }

    @Override
    public void realmSet$codec(String codec) {
        this.codec = codec;
    }

    @Override
    public String realmGet$audioLanguage() {
        return audioLanguage;
    }

    @Override
    public int realmGet$maxRetries() {
        return maxRetries;
    }

    @Override
    public boolean realmGet$paused() {
        return paused;
    }

    @Override
    public void realmSet$groupId(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public int realmGet$priority() {
        return priority;
    }

    @Override
    public void realmSet$thumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    @Override
    public void realmSet$items(RealmList<DownloadItem> items) {
        this.items = items;
    }

    @Override
    public String realmGet$mimeType() {
        return mimeType;
    }

    @Override
    public String realmGet$thumbnailUrl() {
        return thumbnailUrl;
    }

    @Override
    public void realmSet$paused(boolean paused) {
        this.paused = paused;
    }

    @Override
    public void realmSet$region(String region) {
        this.region = region;
    }

    @Override
    public String realmGet$downloadTaskId() {
        return downloadTaskId;
    }

    @Override
    public void realmSet$downloadTaskId(String downloadTaskId) {
        this.downloadTaskId = downloadTaskId;
    }

    @Override
    public String realmGet$movieId() {
        return movieId;
    }

    @Override
    public void realmSet$movieId(String movieId) {
        this.movieId = movieId;
    }

    @Override
    public int realmGet$movieDownloadStatus() {
        return movieDownloadStatus;
    }

    @Override
    public void realmSet$movieDownloadStatus(int movieDownloadStatus) {
        this.movieDownloadStatus = movieDownloadStatus;
    }

    @Override
    public RealmList<DownloadItem> realmGet$downloadItems() {
        return downloadItems;
    }

    @Override
    public void realmSet$downloadItems(RealmList<DownloadItem> downloadItems) {
        this.downloadItems = downloadItems;
    }

    @Override
    public String realmGet$orderEndDate() {
        return orderEndDate;
    }

    @Override
    public void realmSet$orderEndDate(String orderEndDate) {
        this.orderEndDate = orderEndDate;
    }

    @Override
    public String realmGet$watchEndDate() {
        return watchEndDate;
    }

    @Override
    public void realmSet$watchEndDate(String watchEndDate) {
        this.watchEndDate = watchEndDate;
    }

    @Override
    public String realmGet$unpublishedDate() {
        return unpublishedDate;
    }

    @Override
    public void realmSet$unpublishedDate(String unpublishedDate) {
        this.unpublishedDate = unpublishedDate;
    }

    @Override
    public String realmGet$orderType() {
        return orderType;
    }

    @Override
    public void realmSet$orderType(String orderType) {
        this.orderType = orderType;
    }

    @Override
    public String realmGet$orderId() {
        return orderId;
    }

    @Override
    public void realmSet$orderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public long realmGet$totalBytes() {
        return totalBytes;
    }

    @Override
    public void realmSet$totalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    @Override
    public long realmGet$downloadedBytes() {
        return downloadedBytes;
    }

    @Override
    public void realmSet$downloadedBytes(long downloadedBytes) {
        this.downloadedBytes = downloadedBytes;
    }

    @Override
    public int realmGet$timeElapsed() {
        return timeElapsed;
    }

    @Override
    public void realmSet$timeElapsed(int timeElapsed) {
        this.timeElapsed = timeElapsed;
    }

    @Override
    public String realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$userId(String userId) {
        this.userId = userId;
    }

    @Override
    public String realmGet$deviceId() {
        return deviceId;
    }

    @Override
    public void realmSet$deviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String realmGet$albumFolderPath() {
        return albumFolderPath;
    }

    @Override
    public void realmSet$albumFolderPath(String albumFolderPath) {
        this.albumFolderPath = albumFolderPath;
    }

    @Override
    public String realmGet$videoCode() {
        return videoCode;
    }

    @Override
    public void realmSet$videoCode(String videoCode) {
        this.videoCode = videoCode;
    }

    @Override
    public int realmGet$duration() {
        return duration;
    }

    @Override
    public void realmSet$duration(int duration) {
        this.duration = duration;
    }

    @Override
    public boolean realmGet$insideSDCard() {
        return insideSDCard;
    }

    @Override
    public void realmSet$insideSDCard(boolean insideSDCard) {
        this.insideSDCard = insideSDCard;
    }

    @Override
    public String realmGet$licenseProxyUrl() {
        return licenseProxyUrl;
    }

    @Override
    public void realmSet$licenseProxyUrl(String licenseProxyUrl) {
        this.licenseProxyUrl = licenseProxyUrl;
    }

    @Override
    public String realmGet$drmType() {
        return drmType;
    }

    @Override
    public void realmSet$drmType(String drmType) {
        this.drmType = drmType;
    }

    @Override
    public String realmGet$drmLicense() {
        return drmLicense;
    }

    @Override
    public void realmSet$drmLicense(String drmLicense) {
        this.drmLicense = drmLicense;
    }

    @Override
    public boolean realmGet$completedNotified() {
        return completedNotified;
    }

    @Override
    public void realmSet$completedNotified(boolean completedNotified) {
        this.completedNotified = completedNotified;
    }

    @Override
    public boolean realmGet$played() {
        return played;
    }

    @Override
    public void realmSet$played(boolean played) {
        this.played = played;
    }

    @Override
    public int realmGet$completedFlag() {
        return completedFlag;
    }

    @Override
    public void realmSet$completedFlag(int completedFlag) {
        this.completedFlag = completedFlag;
    }

    @Override
    public long realmGet$sortTag() {
        return sortTag;
    }

    @Override
    public void realmSet$sortTag(long sortTag) {
        this.sortTag = sortTag;
    }
}
