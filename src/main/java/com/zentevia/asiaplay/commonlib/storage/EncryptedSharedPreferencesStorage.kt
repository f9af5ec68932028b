/*
 * A SharedPreferencesStorage whose preferences come from EncryptedSharedPreferences. Keys are
 * encrypted with AES256-SIV and values with AES256-GCM, under a master key fetched or created in
 * the Android keystore.
 */
package com.zentevia.asiaplay.commonlib.storage

import android.content.Context
import android.content.SharedPreferences

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

import com.google.gson.Gson

import java.io.IOException
import java.security.GeneralSecurityException

class EncryptedSharedPreferencesStorage @Throws(IOException::class, GeneralSecurityException::class) constructor(
    context: Context, fileName: String, gson: Gson = Gson())
    : SharedPreferencesStorage(context, fileName, gson) {
    /**
     * The "_encrypted" suffix gives this file a different name from a plain file with the same
     * fileName. Creating it can fail, hence the declared exceptions.
     */
    override val preferences: SharedPreferences = EncryptedSharedPreferences.create(
        fileName + "_encrypted",
        MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
        context,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )
}
