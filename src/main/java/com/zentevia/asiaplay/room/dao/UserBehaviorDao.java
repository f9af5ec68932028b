/*
 * Room DAO for user behavior that declares no methods.
 */
package com.zentevia.asiaplay.room.dao;

import androidx.room.Dao;

@Dao
public interface UserBehaviorDao {
}
