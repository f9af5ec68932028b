/*
 * Keeps the mutable state of one playback in a single object: source, DRM and offline settings,
 * user and device identifiers, and subtitle and rating or warning card settings. It also holds
 * timing strings and the flags and counters used while buffering, rebuffering and waiting for the
 * first frame or a report id. Each method reads or writes one field, except setRatingCardPath,
 * which also derives the ratingCard flag, so the class enforces no order between calls and no
 * consistency between related fields. Numbers start at 0 and flags at false, explicitly or by Java
 * defaults, and object fields start null.
 */
package com.zentevia.asiaplayplayerkit.model;

import java.util.List;

public class PlayingInfo {
    /**
     * The subtitle list and subtitleCount are written by separate setters, and nothing keeps
     * subtitleCount equal to the list size, so a caller changing one has to update the other.
     */
    private List<SubtitleResource> listSubtitleResource;
    private int subtitleCount;

    /**
     * Card seconds are plain ints and are not tied to the card flags; only ratingCardPath affects
     * a flag, through setRatingCardPath.
     */
    private int ratingCardSecond;
    private int warningCardSecond;
    private String ratingCardPath;
    private String ratingCardUrl;

    /**
     * The AES key and IV are kept exactly as the strings passed in; no decoding or length check is
     * done here.
     */
    private String contentDashAesKey;
    private String contentDashAesIv;
    private int decryptContentLen = 0;
    private int contentType;

    /**
     * Turning isOffline on or off does not set or clear the offline path or license key set
     * fields; each one is managed on its own.
     */
    private boolean isOffline = false;

    /**
     * userVideoId and videoId are separate fields with separate accessors; setting one never fills
     * the other, so they can hold different values.
     */
    private String userAccountId;
    private String userDeviceId;
    private String userVideoId;
    private String userOrderId;
    private String cdn;
    private String watchType;
    private String devicePlatform;
    private String deviceModel;
    /**
     * The video type field is reached through getVCMSVideoType and setVCMSVideoType, capitalized
     * differently from getVcmsToken and setVcmsToken.
     */
    private String vcmsToken;
    private String vcmsVideoType;
    private String videoId;

    private String videoUrl;
    private String videoType;
    private String videoCode;
    private String videoFormat;
    /**
     * drmType is free text with no check against known schemes, and it does not gate licenseToken
     * or the license proxy URLs.
     */
    private String drmType; //widevine
    private String licenseToken;
    private String licenseProxyUrl;
    private String downLoadLicenseProxyUrl;
    private byte[] offlineLicenseKeySetId;
    /**
     * The key set id bytes and the key set id file path are independent; setting one leaves the
     * other unchanged.
     */
    private String offlineLicenseKeySetIdFile;
    private String userPlayToken;

    private String offlineVideoFilePath;
    private int duration;

    /**
     * Launch and first-frame times are strings stored without parsing, so their format is set by
     * whoever writes them.
     */
    private String launchTime;
    private String firstFrameTime;

    /**
     * These flags start false and change only through their own setters. Nothing resets them
     * together, so reusing the object for a new playback means resetting each one.
     */
    private boolean isBufferState = false;
    private boolean isFirstFrame = false;
    private boolean preparedPlayerReady = false;
    private boolean isGetReportId = false;
    private boolean retryFlag = false;
    private boolean reportIdApiFailed = false;
    /**
     * Rebuffer values are stored, not accumulated: no method adds reBufferSec into
     * reBufferSecTotal or increments reBufferCounts, and each setter overwrites the previous
     * value.
     */
    private float reBufferSec = 0;
    private float reBufferSecTotal = 0;
    /**
     * The buffer start and end times begin at 0 and are separate from startReBufferTimeMillis,
     * which has its own accessors and also starts at 0 by Java default.
     */
    private long startBufferTimeMillis = 0;
    private long endBufferTimeMillis = 0;
    private int reBufferCounts = 0;
    private int currentMaxSec = 0; //紀錄最長開始看到目前播放的秒數
    private int currentSec = 0; //紀錄播放到目前的秒數
    /**
     * deviceDelayTime and realTime are plain ints starting at 0; no unit is enforced here.
     */
    private int deviceDelayTime;
    private int realTime = 0;

    /**
     * setRatingCard can write ratingCard directly, or setRatingCardPath can derive it, and
     * whichever ran last wins; warningCard changes only through setWarningCard.
     */
    private boolean ratingCard = false;
    private boolean warningCard = false;
    private boolean ratingCardChange = false;

    private int startSecond;

    /**
     * reportId starts null and is independent of isGetReportId and reportIdApiFailed; setting it
     * does not flip either flag.
     */
    private String reportId;

    private long startReBufferTimeMillis;

    public String getCdn() {
        return cdn;
    }

    public String getContentDashAesIv() {
        return contentDashAesIv;
    }

    public String getContentDashAesKey() {
        return contentDashAesKey;
    }

    public int getContentType() {
        return contentType;
    }

    public int getCurrentMaxSec() {
        return currentMaxSec;
    }

    public int getCurrentSec() {
        return currentSec;
    }

    public int getDecryptContentLen() {
        return decryptContentLen;
    }

    public int getDeviceDelayTime() {
        return deviceDelayTime;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDevicePlatform() {
        return devicePlatform;
    }

    public String getDownLoadLicenseProxyUrl() {
        return downLoadLicenseProxyUrl;
    }

    public String getDrmType() {
        return drmType;
    }

    public int getDuration() {
        return duration;
    }

    public long getEndBufferTimeMillis() {
        return endBufferTimeMillis;
    }

    public String getFirstFrameTime() {
        return firstFrameTime;
    }

    public String getLaunchTime() {
        return launchTime;
    }

    public String getLicenseProxyUrl() {
        return licenseProxyUrl;
    }

    public String getLicenseToken() {
        return licenseToken;
    }

    /**
     * Returns the stored list object itself, or null before setListSubtitleResource runs.
     */
    public List<SubtitleResource> getListSubtitleResource() {
        return listSubtitleResource;
    }

    public byte[] getOfflineLicenseKeySetId() {
        return offlineLicenseKeySetId;
    }

    public String getOfflineLicenseKeySetIdFile() {
        return offlineLicenseKeySetIdFile;
    }

    public String getOfflineVideoFilePath() {
        return offlineVideoFilePath;
    }

    public String getRatingCardPath() {
        return ratingCardPath;
    }

    public int getRatingCardSecond() {
        return ratingCardSecond;
    }

    public int getReBufferCounts() {
        return reBufferCounts;
    }

    public float getReBufferSec() {
        return reBufferSec;
    }

    public float getReBufferSecTotal() {
        return reBufferSecTotal;
    }

    public int getRealTime() {
        return realTime;
    }

    public String getReportId() {
        return reportId;
    }

    public long getStartBufferTimeMillis() {
        return startBufferTimeMillis;
    }

    public long getStartReBufferTimeMillis() {
        return startReBufferTimeMillis;
    }

    public int getStartSecond () {
        return startSecond;
    }

    public int getSubtitleCount() {
        return subtitleCount;
    }

    public String getUserAccountId() {
        return userAccountId;
    }

    public String getUserDeviceId() {
        return userDeviceId;
    }

    public String getUserOrderId() {
        return userOrderId;
    }

    public String getUserPlayToken() {
        return userPlayToken;
    }

    public String getUserVideoId() {
        return userVideoId;
    }

    public String getVCMSVideoType() {
        return vcmsVideoType;
    }

    public String getVcmsToken() {
        return vcmsToken;
    }

    public String getVideoCode() {
        return videoCode;
    }

    public String getVideoFormat() {
        return videoFormat;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoType() {
        return videoType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getWarningCardSecond() {
        return warningCardSecond;
    }

    public String getWatchType() {
        return watchType;
    }

    public boolean hasRatingCard() {
        return ratingCard;
    }

    public boolean hasWarningCard() {
        return warningCard;
    }

    public boolean isBufferState() {
        return isBufferState;
    }

    //檢查是否能看到播放畫面
    public boolean isFirstFrame() {
        return isFirstFrame;
    }

    public boolean isGetReportId() {
        return isGetReportId;
    }

    public boolean isOffline() {
        return isOffline;
    }

    public boolean isPreparedPlayerReady() {
        return preparedPlayerReady;
    }

    public boolean isRatingCardChange() {
        return ratingCardChange;
    }

    public boolean isReportIdApiFailed() {
        return reportIdApiFailed;
    }

    public boolean isRetryFlag() {
        return retryFlag;
    }

    /**
     * Writes isBufferState; the setter name drops the is prefix, as setFirstFrame, setGetReportId
     * and setOffline also do.
     */
    public void setBufferState(boolean bufferState) {
        isBufferState = bufferState;
    }

    public void setCdn(String cdn) {
        this.cdn = cdn;
    }

    public void setContentDashAesIv(String contentDashAesIv) {
        this.contentDashAesIv = contentDashAesIv;
    }

    public void setContentDashAesKey(String contentDashAesKey) {
        this.contentDashAesKey = contentDashAesKey;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setCurrentMaxSec(int currentMaxSec) {
        this.currentMaxSec = currentMaxSec;
    }

    /**
     * Writes only currentSec; currentMaxSec is not raised to match, so after setCurrentMaxSec(100)
     * and setCurrentSec(150), getCurrentMaxSec still returns 100.
     */
    public void setCurrentSec(int currentSec) {
        this.currentSec = currentSec;
    }

    public void setDecryptContentLen(int decryptContentLen) {
        this.decryptContentLen = decryptContentLen;
    }

    public void setDeviceDelayTime(int deviceDelayTime) {
        this.deviceDelayTime = deviceDelayTime;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDevicePlatform(String devicePlatform) {
        this.devicePlatform = devicePlatform;
    }

    public void setDownLoadLicenseProxyUrl(String downLoadLicenseProxyUrl) {
        this.downLoadLicenseProxyUrl = downLoadLicenseProxyUrl;
    }

    public void setDrmType(String drmType) {
        this.drmType = drmType;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEndBufferTimeMillis(long endBufferTimeMillis) {
        this.endBufferTimeMillis = endBufferTimeMillis;
    }

    public void setFirstFrame(boolean firstFrame) {
        isFirstFrame = firstFrame;
    }

    public void setFirstFrameTime(String firstFrameTime) {
        this.firstFrameTime = firstFrameTime;
    }

    public void setGetReportId(boolean getReportId) {
        isGetReportId = getReportId;
    }

    public void setLaunchTime(String launchTime) {
        this.launchTime = launchTime;
    }

    public void setLicenseProxyUrl(String licenseProxyUrl) {
        this.licenseProxyUrl = licenseProxyUrl;
    }

    public void setLicenseToken(String licenseToken) {
        this.licenseToken = licenseToken;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list are visible through
     * getListSubtitleResource.
     */
    public void setListSubtitleResource(List<SubtitleResource> listSubtitleResource) {
        this.listSubtitleResource = listSubtitleResource;
    }

    public void setOffline(boolean offline) {
        isOffline = offline;
    }

    /**
     * Keeps the caller's array reference without copying, so later writes to that array show
     * through getOfflineLicenseKeySetId.
     */
    public void setOfflineLicenseKeySetId(byte[] offlineLicenseKeySetId) {
        this.offlineLicenseKeySetId = offlineLicenseKeySetId;
    }

    public void setOfflineLicenseKeySetIdFile(String offlineLicenseKeySetIdFile) {
        this.offlineLicenseKeySetIdFile = offlineLicenseKeySetIdFile;
    }

    public void setOfflineVideoFilePath(String offlineVideoFilePath) {
        this.offlineVideoFilePath = offlineVideoFilePath;
    }

    public void setPreparedPlayerReady(boolean preparedPlayerReady) {
        this.preparedPlayerReady = preparedPlayerReady;
    }

    /**
     * Overwrites the flag that setRatingCardPath derived and leaves ratingCardPath as it was;
     * calling setRatingCardPath afterwards overwrites this value again.
     */
    public void setRatingCard(boolean ratingCard) {
        this.ratingCard = ratingCard;
    }

    public void setRatingCardChange(boolean ratingCardChange) {
        this.ratingCardChange = ratingCardChange;
    }

    /**
     * Stores the path and derives ratingCard from it: null or an empty string gives false, and any
     * string of length 1 or more gives true. So "" turns the flag off, and "card.png" turns it on,
     * as does a path made only of spaces.
     */
    public void setRatingCardPath(String ratingCardPath) {
        this.ratingCardPath = ratingCardPath;

        // The null test comes first so that && short-circuits and length() is never called on
        // null.
        this.ratingCard = this.ratingCardPath!=null && this.ratingCardPath.length()>0;
    }

    public void setRatingCardSecond(int ratingCardSecond) {
        this.ratingCardSecond = ratingCardSecond;
    }

    public void setReBufferCounts(int reBufferCounts) {
        this.reBufferCounts = reBufferCounts;
    }

    public void setReBufferSec(float reBufferSec) {
        this.reBufferSec = reBufferSec;
    }

    public void setReBufferSecTotal(float reBufferSecTotal) {
        this.reBufferSecTotal = reBufferSecTotal;
    }

    public void setRealTime(int realTime) {
        this.realTime = realTime;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public void setReportIdApiFailed(boolean reportIdApiFailed) {
        this.reportIdApiFailed = reportIdApiFailed;
    }

    public void setRetryFlag(boolean retryFlag) {
        this.retryFlag = retryFlag;
    }

    public void setStartBufferTimeMillis(long startBufferTimeMillis) {
        this.startBufferTimeMillis = startBufferTimeMillis;
    }

    public void setStartReBufferTimeMillis (long startReBufferTimeMillis) {
        this.startReBufferTimeMillis = startReBufferTimeMillis;
    }

    public void setStartSecond (int startSecond) {
        this.startSecond = startSecond;
    }

    public void setSubtitleCount(int subtitleCount) {
        this.subtitleCount = subtitleCount;
    }

    public void setUserAccountId(String userAccountId) {
        this.userAccountId = userAccountId;
    }

    public void setUserDeviceId(String userDeviceId) {
        this.userDeviceId = userDeviceId;
    }

    public void setUserOrderId(String userOrderId) {
        this.userOrderId = userOrderId;
    }

    public void setUserPlayToken(String userPlayToken) {
        this.userPlayToken = userPlayToken;
    }

    public void setUserVideoId(String userVideoId) {
        this.userVideoId = userVideoId;
    }

    public void setVCMSVideoType(String vcmsVideoType) {
        this.vcmsVideoType = vcmsVideoType;
    }

    public void setVcmsToken(String vcmsToken) {
        this.vcmsToken = vcmsToken;
    }

    public void setVideoCode(String videoCode) {
        this.videoCode = videoCode;
    }

    public void setVideoFormat(String videoFormat) {
        this.videoFormat = videoFormat;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Unlike the rating card, no path or second value sets this flag; it changes only here, and
     * setWarningCardSecond leaves it alone.
     */
    public void setWarningCard(boolean warningCard) {
        this.warningCard = warningCard;
    }

    public void setWarningCardSecond(int warningCardSecond) {
        this.warningCardSecond = warningCardSecond;
    }
}
