package com.zentevia.asiaplay.commonlib.room.dao

import com.zentevia.asiaplay.commonlib.room.entity.UserPreferAudio
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement
import unnamed.DispatchFunction
import unnamed.FindResourceIdsCallback
import unnamed.FindUserPreferAudioCallback
import androidx.room.EntityInsertAdapter
import androidx.room.util.performBlocking

@Suppress("UNCHECKED_CAST")
public class UserPreferAudioDao_Impl(
  __db: RoomDatabase
) : UserPreferAudioDao {
  @JvmField public val __db: RoomDatabase

  @JvmField public val __insertionAdapterOfUserPreferAudio: EntityInsertAdapter<UserPreferAudio>
  init {
    this.__db = __db
    this.__insertionAdapterOfUserPreferAudio = object : EntityInsertAdapter<UserPreferAudio>() {
      // On a primary or unique key conflict the old row is deleted and this one written, so saving
      // the same preference again overwrites it instead of failing.
      override fun createQuery(): String =
          "INSERT OR REPLACE INTO `user_prefer_audio` (`uid`,`resource_id`,`language`) VALUES (?,?,?)"

      // Placeholders are 1-based and follow the column order in createQuery: uid, resource_id,
      // language.
      override fun bind(stmt: SQLiteStatement, value: UserPreferAudio) {
        stmt.bindString(1, value.uid)
        stmt.bindString(2, value.resourceId)
        stmt.bindString(3, value.language)
      }
    }
  }

  public override fun findByUserAndResource(userId: String, resourceId: String): UserPreferAudio? {
    val _status_compositedFunction: FindUserPreferAudioCallback = FindUserPreferAudioCallback(userId, 1, resourceId)
    return performBlocking(__db, true, false, _status_compositedFunction) as UserPreferAudio?
  }

  public override fun insertAll(vararg userPreferAudios: UserPreferAudio): LongArray {
    val _status_compositedFunction: DispatchFunction = DispatchFunction(this, 1, userPreferAudios)
    // The action's result is cast to LongArray; any other result type throws ClassCastException
    // here.
    return performBlocking(__db, false, true, _status_compositedFunction) as LongArray
  }

  public override fun findResourceIds(userId: String, language: String): List<String> {
    val _status_compositedFunction: FindResourceIdsCallback = FindResourceIdsCallback(userId, 1,
        language)
    return performBlocking(__db, true, false, _status_compositedFunction) as List<String>
  }

  public companion object
}
