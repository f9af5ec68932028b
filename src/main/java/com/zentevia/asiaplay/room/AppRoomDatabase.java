package com.zentevia.asiaplay.room;

import androidx.room.RoomDatabase;

import com.zentevia.asiaplay.room.dao.RatingRemindDao;

/**
 * Abstract; ratingRemindDao is the only accessor this database exposes.
 */
public abstract class AppRoomDatabase extends RoomDatabase {
    public abstract RatingRemindDao ratingRemindDao();
}
