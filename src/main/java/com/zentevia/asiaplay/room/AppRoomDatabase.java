package com.zentevia.asiaplay.room;

import androidx.room.RoomDatabase;
import unnamed.ItemStore;

/**
 * Abstract; getDao is the only accessor this database exposes.
 */
public abstract class AppRoomDatabase extends RoomDatabase {
    public abstract ItemStore getDao();
}
