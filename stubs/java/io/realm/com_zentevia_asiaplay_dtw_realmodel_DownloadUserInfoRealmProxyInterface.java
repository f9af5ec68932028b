// Stand-in for the interface Realm's annotation processor generates for DownloadUserInfo (part of the
// in-memory Realm replacement; no annotation processor runs in this build): the model's field
// accessors, with the same names the model implements.
package io.realm;

public interface com_zentevia_asiaplay_dtw_realmodel_DownloadUserInfoRealmProxyInterface {
    void realmSet$userToken(String userToken);

    String realmGet$userToken();

    String realmGet$userId();

    void realmSet$userId(String userId);
}
