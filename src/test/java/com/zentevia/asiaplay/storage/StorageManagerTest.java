/*
 * Runs two checks of key-value storage. StorageManager finds each key's storage file, so a token
 * key and a device key are written, read back and cleared separately by file.
 * EncryptedSharedPreferencesStorage keeps a value only in an encrypted companion preferences file
 * and reads it back in plain form. The second test installs a software Android keystore before
 * building the encrypted storage.
 */
package com.zentevia.asiaplay.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.test.core.app.ApplicationProvider;

import com.zentevia.asiaplay.commonlib.storage.EncryptedSharedPreferencesStorage;
import com.zentevia.asiaplay.commonlib.storage.LocalStorage;
import com.zentevia.asiaplay.testing.SoftwareAndroidKeyStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StorageManagerTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void valueIsStoredInItsKeysFileAndReadBack() {
        StorageManager manager = StorageManager.getInstance(context);
        // The manager is a process-wide singleton that the application's start may have made in an
        // earlier test, with that test's context: its files are opened afresh and cleared through it.
        manager.storages.clear();
        // One value is written through the storage found for its key and one through the manager
        // directly. Both are read back through getStorage.
        manager.getStorage(TokenKey.RefreshToken).put(TokenKey.RefreshToken, "refresh-1");
        manager.put(DeviceStorageKey.Territory, "SG");

        assertEquals("refresh-1", manager.getStorage(TokenKey.RefreshToken).getString(TokenKey.RefreshToken));
        assertEquals("SG", manager.getStorage(DeviceStorageKey.Territory).getString(DeviceStorageKey.Territory));
        // Signing out clears the user's file only; the device's record stays.
        StorageFactory.INSTANCE.clearStorageFile(manager.context, StorageFile.USER_DATA);
        // Once USER_DATA is cleared the token reads back null, while Territory still reads SG
        // because it lives in another file.
        assertNull(manager.getStorage(TokenKey.RefreshToken).getString(TokenKey.RefreshToken));
        assertEquals("SG", manager.getStorage(DeviceStorageKey.Territory).getString(DeviceStorageKey.Territory));
    }

    @Test
    public void encryptedStorageReadsBackWhatItKeptEncrypted() throws Exception {
        SoftwareAndroidKeyStore.install();
        // The store is named secure and uses the factory's Gson for values.
        LocalStorage storage = new EncryptedSharedPreferencesStorage(context, "secure", StorageFactory.INSTANCE.getGson());
        // put reports success as true, and the value is then read back through the same instance.
        assertTrue(storage.put(TokenKey.AccessToken, "access-1"));

        assertEquals("access-1", storage.getString(TokenKey.AccessToken));
        // The data goes to a preferences file whose name is the store's name with _encrypted
        // added. That file must not be empty, and no entry in it may contain the plain value.
        SharedPreferences file = context.getSharedPreferences("secure_encrypted", Context.MODE_PRIVATE);
        assertFalse(file.getAll().isEmpty());
        for (Object stored : file.getAll().values()) {
            assertFalse(String.valueOf(stored).contains("access-1"));
        }
        // The plain-named preferences file stays empty, so nothing is written there unencrypted.
        assertTrue(context.getSharedPreferences("secure", Context.MODE_PRIVATE).getAll().isEmpty());
    }
}
