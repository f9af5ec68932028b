/*
 * Room entity for user_behavior, keyed by the pair of uid and behaviorTag.
 */
package com.zentevia.asiaplay.room.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;

/**
 * Composite key: one uid may hold many tags, but each uid–tag pair can exist only once, and both
 * key fields must be non-null.
 */
@Entity(tableName = "user_behavior", primaryKeys = {"uid", "behaviorTag"})
public class UserBehavior {

    @NonNull
    public String uid;

    @NonNull
    public String behaviorTag;

    @Override
    public String toString() {
        return "UserBehavior{" +
                "uid='" + uid + '\'' +
                ", behaviorTag='" + behaviorTag + '\'' +
                '}';
    }
}
