/*
 * Realm model for a single download entry. It stores the entry's ids, source url and token, local
 * file path and name, byte counts, progress, status, error text and display fields such as title,
 * poster and image urls. Every public getter and setter forwards to the matching realmGet$ or
 * realmSet$ method, and in this class those methods read and write the public fields. An unmanaged
 * instance therefore keeps its values in plain memory, while a Realm-managed subclass can serve
 * the same calls from the database. DownloadTask keeps these objects in its RealmList fields, and
 * buildId joins a task id, a video url and a language into one dash-separated key.
 */
package com.zentevia.asiaplay.dtw.realmodel;

import io.realm.RealmObject;
import io.realm.com_zentevia_asiaplay_dtw_realmodel_DownloadItemRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class DownloadItem extends RealmObject
        implements com_zentevia_asiaplay_dtw_realmodel_DownloadItemRealmProxyInterface {
    public String contentId;

    public String title;

    public String posterUrl;

    public String imageUrl;

    public int status;

    public String filePath;

    public String errorMessage;

    /**
     * Byte counts are long, so sizes above 2,147,483,647 bytes do not overflow. A new unmanaged
     * instance starts both at 0.
     */
    public long totalBytes;

    public long downloadedBytes;

    public String language;

    public String id;

    public String downloadTaskId;

    public int baseDownloadTaskId;

    public String type;

    public String url;

    public String token;

    public String path;

    public String fileName;

    public String userId;

    /**
     * Builds "tId-videoUrl-lan" with a StringBuffer whose initial capacity of 20 only presizes it;
     * the buffer grows for longer input. Example: buildId("t7", "ep1.m3u8", "en") gives
     * "t7-ep1.m3u8-en". A null tId or videoUrl is appended as the four letters null, because
     * StringBuffer.append(String) writes a null reference that way.
     */
    public static String buildId(String tId, String videoUrl, String lan){
        StringBuffer stringBuffer = new StringBuffer(20);
        stringBuffer.append(tId)
                .append("-")
                .append(videoUrl)
                .append("-");
        // A null language becomes an empty suffix rather than the text null, so the id still ends
        // in the dash appended above. For example, ("t7", "ep1.m3u8", null) gives "t7-ep1.m3u8-".
        if (lan == null) {
            stringBuffer.append("");
        }else{
            stringBuffer.append(lan);
        }
        return stringBuffer.toString();
    }

    /**
     * progress, checksum, displayName and note are declared after buildId but are persisted like
     * the fields above. Realm stores every non-static field that is not ignored, regardless of
     * where it is declared.
     */
    public int progress;

    public String checksum;

    public String displayName;

    public String note;

    /**
     * Realm builds managed objects as subclasses of this class, and for those, injecting the
     * object context here binds the instance to its realm and row before any accessor runs. A
     * plain new DownloadItem() is not a proxy, so it skips this and stays unmanaged until copied
     * into a realm.
     */
    public DownloadItem() {
        // Realm 代理物件需注入上下文
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    //getters
    public int getStatus() {
        // Getters read through realmGet$ rather than the field. On a managed object the proxy
        // overrides realmGet$ to read the stored row, and its public fields stay at Java defaults,
        // so reading status directly there would return 0.
        return realmGet$status();
    }

    public String getFilePath() {
        return realmGet$filePath();
    }

    public String getContentId() {
        return realmGet$contentId();
    }

    public String getPosterUrl() {
        return realmGet$posterUrl();
    }

    public String getTitle() {
        return realmGet$title();
    }

    public String getDisplayName() {
        return realmGet$displayName();
    }

    public long getTotalBytes() {
        return realmGet$totalBytes();
    }

    public long getDownloadedBytes() {
        return realmGet$downloadedBytes();
    }

    public int getProgress() {
        return realmGet$progress();
    }

    public String getNote() {
        return realmGet$note();
    }

    public String getLanguage() {
        return realmGet$language();
    }

    public String getImageUrl(){
        return realmGet$imageUrl();
    }

    public String getId() {
        return realmGet$id();
    }

    public String getDownloadTaskId() {
        return realmGet$downloadTaskId();
    }

    public int getBaseDownloadTaskId() {
        return realmGet$baseDownloadTaskId();
    }

    public String getType() {
        return realmGet$type();
    }

    public String getUrl() {
        return realmGet$url();
    }

    public String getToken() {
        return realmGet$token();
    }

    public String getPath() {
        return realmGet$path();
    }

    public String getFileName() {
        return realmGet$fileName();
    }

    public String getUserId() {
        return realmGet$userId();
    }


    //setters
    public void setStatus(int status) {
        // Setters go through realmSet$ for the same reason. On a managed object, Realm requires
        // the call to run inside a write transaction or it throws; on an unmanaged instance the
        // value is simply stored in the field.
        realmSet$status(status);
    }

    public void setFilePath(String filePath) {
        realmSet$filePath(filePath);
    }

    public void setContentId(String contentId) {
        realmSet$contentId(contentId);
    }

    public void setPosterUrl(String posterUrl) {
        realmSet$posterUrl(posterUrl);
    }

    /**
     * checksum and errorMessage have public setters but no public getter. Their values are read
     * back only through realmGet$checksum and realmGet$errorMessage.
     */
    public void setChecksum(String checksum) {
        realmSet$checksum(checksum);
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public void setDisplayName(String displayName) {
        realmSet$displayName(displayName);
    }

    public void setDownloadedBytes(long downloadedBytes) {
        realmSet$downloadedBytes(downloadedBytes);
    }

    public void setTotalBytes(long totalBytes) {
        realmSet$totalBytes(totalBytes);
    }

    public void setProgress(int progress) {
        realmSet$progress(progress);
    }

    public void setNote(String note) {
        realmSet$note(note);
    }

    public void setLanguage(String language) {
        realmSet$language(language);
    }

    public void setImageUrl(String imageUrl){
        realmSet$imageUrl(imageUrl);
    }

    public void setErrorMessage(String errorMessage){
        realmSet$errorMessage(errorMessage);
    }

    /**
     * The id is stored exactly as passed and is not built here. Because the class has no primary
     * key, an id equal to another row's is accepted without error.
     */
    public void setId(String id) {
        realmSet$id(id);
    }

    public void setDownloadTaskId(String downloadTaskId) {
        realmSet$downloadTaskId(downloadTaskId);
    }

    public void setBaseDownloadTaskId(int baseDownloadTaskId) {
        realmSet$baseDownloadTaskId(baseDownloadTaskId);
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    public void setToken(String token) {
        realmSet$token(token);
    }

    public void setPath(String path) {
        realmSet$path(path);
    }

    public void setFileName(String fileName) {
        realmSet$fileName(fileName);
    }

    public void setUserId(String userId) {
        realmSet$userId(userId);
    }

    /**
     * These realmGet$/realmSet$ pairs are the unmanaged implementations of the Realm proxy
     * interface. Each one reads or writes only its own field with no checks, so null strings and
     * any int or long value are accepted as given.
     */
    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$language() {
        return language;
    }

    @Override
    public void realmSet$progress(int progress) {
        this.progress = progress;
    }

    @Override
    public void realmSet$language(String language) {
        this.language = language;
    }

    @Override
    public void realmSet$imageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public int realmGet$status() {
        return status;
    }

    @Override
    public void realmSet$totalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    @Override
    public String realmGet$contentId() {
        return contentId;
    }

    @Override
    public void realmSet$posterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    @Override
    public String realmGet$imageUrl() {
        return imageUrl;
    }

    @Override
    public String realmGet$posterUrl() {
        return posterUrl;
    }

    @Override
    public void realmSet$status(int status) {
        this.status = status;
    }

    @Override
    public void realmSet$errorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public String realmGet$errorMessage() {
        return errorMessage;
    }

    @Override
    public long realmGet$totalBytes() {
        return totalBytes;
    }

    @Override
    public String realmGet$checksum() {
        return checksum;
    }

    @Override
    public String realmGet$filePath() {
        return filePath;
    }

    @Override
    public void realmSet$displayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public void realmSet$filePath(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public void realmSet$checksum(String checksum) {
        this.checksum = checksum;
    }

    @Override
    public void realmSet$downloadedBytes(long downloadedBytes) {
        this.downloadedBytes = downloadedBytes;
    }

    @Override
    public String realmGet$displayName() {
        return displayName;
    }

    @Override
    public int realmGet$progress() {
        return progress;
    }

    @Override
    public long realmGet$downloadedBytes() {
        return downloadedBytes;
    }

    @Override
    public String realmGet$note() {
        return note;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$note(String note) {
        this.note = note;
    }

    @Override
    public void realmSet$contentId(String contentId) {
        this.contentId = contentId;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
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
    public int realmGet$baseDownloadTaskId() {
        return baseDownloadTaskId;
    }

    @Override
    public void realmSet$baseDownloadTaskId(int baseDownloadTaskId) {
        this.baseDownloadTaskId = baseDownloadTaskId;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }

    @Override
    public String realmGet$token() {
        return token;
    }

    @Override
    public void realmSet$token(String token) {
        this.token = token;
    }

    @Override
    public String realmGet$path() {
        return path;
    }

    @Override
    public void realmSet$path(String path) {
        this.path = path;
    }

    @Override
    public String realmGet$fileName() {
        return fileName;
    }

    @Override
    public void realmSet$fileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public String realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$userId(String userId) {
        this.userId = userId;
    }
}
