/*
 * Realm model that pairs a user id with a user token. It has no public getters or setters, so
 * callers use the public fields or the realmGet$/realmSet$ methods, which here read and write
 * those fields directly.
 */
package com.zentevia.asiaplay.dtw.realmodel;

import io.realm.RealmObject;
import io.realm.com_zentevia_asiaplay_dtw_realmodel_DownloadUserInfoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class DownloadUserInfo extends RealmObject
        implements com_zentevia_asiaplay_dtw_realmodel_DownloadUserInfoRealmProxyInterface {
    public String userId;
    public String userToken;
    public DownloadUserInfo() {
        // Realm 代理物件需注入上下文
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public void realmSet$userToken(String userToken) {
        this.userToken = userToken;
    }

    @Override
    public String realmGet$userToken() {
        return userToken;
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
