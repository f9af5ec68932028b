package com.zentevia.asiaplay.room.entity;

import androidx.room.Entity;

/**
 * Maps to the user_behavior table, for which UserBehaviorDao declares no queries.
 */
@Entity(tableName = "user_behavior")
public class UserBehavior {

    public String uid;

    public String behaviorTag;

    @Override
    public String toString() {
        return "UserBehavior{" +
                "uid='" + uid + '\'' +
                ", behaviorTag='" + behaviorTag + '\'' +
                '}';
    }
}
