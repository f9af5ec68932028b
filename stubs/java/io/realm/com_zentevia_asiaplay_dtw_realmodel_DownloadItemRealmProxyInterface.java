// Stand-in for the interface Realm's annotation processor generates for DownloadItem (part of the
// in-memory Realm replacement; no annotation processor runs in this build): the model's field
// accessors, with the same names the model implements.
package io.realm;

public interface com_zentevia_asiaplay_dtw_realmodel_DownloadItemRealmProxyInterface {
    String realmGet$title();

    String realmGet$language();

    void realmSet$progress(int progress);

    void realmSet$language(String language);

    void realmSet$imageUrl(String imageUrl);

    int realmGet$status();

    void realmSet$totalBytes(long totalBytes);

    String realmGet$contentId();

    void realmSet$posterUrl(String posterUrl);

    String realmGet$imageUrl();

    String realmGet$posterUrl();

    void realmSet$status(int status);

    void realmSet$errorMessage(String errorMessage);

    String realmGet$errorMessage();

    long realmGet$totalBytes();

    String realmGet$checksum();

    String realmGet$filePath();

    void realmSet$displayName(String displayName);

    void realmSet$filePath(String filePath);

    void realmSet$checksum(String checksum);

    void realmSet$downloadedBytes(long downloadedBytes);

    String realmGet$displayName();

    int realmGet$progress();

    long realmGet$downloadedBytes();

    String realmGet$note();

    void realmSet$title(String title);

    void realmSet$note(String note);

    void realmSet$contentId(String contentId);

    String realmGet$id();

    void realmSet$id(String id);

    String realmGet$downloadTaskId();

    void realmSet$downloadTaskId(String downloadTaskId);

    int realmGet$baseDownloadTaskId();

    void realmSet$baseDownloadTaskId(int baseDownloadTaskId);

    String realmGet$type();

    void realmSet$type(String type);

    String realmGet$url();

    void realmSet$url(String url);

    String realmGet$token();

    void realmSet$token(String token);

    String realmGet$path();

    void realmSet$path(String path);

    String realmGet$fileName();

    void realmSet$fileName(String fileName);

    String realmGet$userId();

    void realmSet$userId(String userId);
}
