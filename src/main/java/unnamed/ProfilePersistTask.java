/*
 * Copies the local profile under its lock, encrypts each PII field that holds a string with
 * AES-GCM, and stores the result as JSON under the given profile id and the device id. A failed
 * encryption leaves that plaintext value in the copy and marks encryption as unsuccessful in the
 * status store, but the database write still happens. The store result is then logged at verbose
 * level.
 */
package unnamed;

import com.clevertap.android.sdk.Constants;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Encrypts the PII fields of the local profile and persists the profile.
 */
public final class ProfilePersistTask implements Runnable {
    public final LocalProfileStore owner;
    public final String profileId;

    public ProfilePersistTask(LocalProfileStore owner, String profileId) {
        this.owner = owner;
        this.profileId = profileId;
    }

    @Override
    public final void run() {
        synchronized(owner.localProfile) {
            // Working on a copy keeps ciphertext out of the in-memory profile; the lock stays held
            // through the database write.
            HashMap tmpMap = new HashMap(owner.localProfile);
            boolean allSuccess = true;
            for(String piiDBKey : Constants.piiDBKeys) {
                // PII values that are not strings are stored unencrypted.
                if(tmpMap.get(piiDBKey) != null) {
                    Object obj = tmpMap.get(piiDBKey);
                    if(obj instanceof String) {
                        String encryptResult =
                                owner.cryptHandler.encrypt((String)obj,piiDBKey,CryptHandler.EncryptionAlgorithm.AES_GCM);
                        if(encryptResult == null) {
                            allSuccess = false;
                        }else {
                            tmpMap.put(piiDBKey,encryptResult);
                        }
                    }
                }
            }

            JSONObject profileObject = new JSONObject(tmpMap);
            if(!allSuccess) {
                owner.cryptHandler.statusStore.setEncryptionSucceeded(false);
            }

            long result = owner.databaseProvider.getDatabase(owner.context)
                    .storeUserProfile(profileId,profileObject,owner.deviceInfo.getDeviceId());

            owner.config.getLogger().verbose(owner.config.getAccountId(),
                    ("Persist Local Profile complete with status "+result)
                    +" for id "+profileId);
        }
    }
}
