package com.zentevia.asiaplay.room;

import unnamed.Database2;
import unnamed.ItemStore;

/**
 * Abstract; getDao is the only accessor this database exposes.
 */
public abstract class AppRoomDatabase extends Database2 {
    public abstract ItemStore getDao();
}
