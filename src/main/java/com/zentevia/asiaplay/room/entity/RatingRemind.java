/*
 * Room entity for the rating_remind table: one row per uid holding a remind count, a version
 * number, a start date as text and a completion flag.
 */
package com.zentevia.asiaplay.room.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "rating_remind")
public class RatingRemind {

    @PrimaryKey
    @NonNull
    public String uid;

    public int remindCount;

    public int lastHappenVersion;

    public String beginHappenDate;

    /**
     * The schema default agrees with the DEFAULT 0 in the 1-to-2 migration, and Room compares the
     * two when it validates the table.
     */
    @ColumnInfo(name = "complete", defaultValue = "0")
    public int complete = 0;

    @Override
    public String toString() {
        return "RatingRemind{" +
                "uid='" + uid + '\'' +
                ", remindCount=" + remindCount +
                ", lastHappenVersion=" + lastHappenVersion +
                ", beginHappenDate='" + beginHappenDate + "'" +
                '}';
    }
}
