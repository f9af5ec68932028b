/*
 * Room access to rating_remind rows, looked up and written by uid.
 */
package com.zentevia.asiaplay.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.zentevia.asiaplay.room.entity.RatingRemind;

import java.util.List;

@Dao
public interface RatingRemindDao {

    /**
     * uid is the primary key, so the list holds at most one row and is empty when none matches.
     */
    @Query("SELECT * FROM rating_remind WHERE uid = :uid")
    List<RatingRemind> findByUid(String uid);

    /**
     * REPLACE overwrites any row with the same uid; the returned long is the SQLite row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long upsert(RatingRemind ratingRemind);

}
