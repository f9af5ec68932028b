package com.zentevia.asiaplay.commonlib.room.dao

/**
 * Has no members beyond an empty companion object.
 */
public class UserRecommendationViewItemMediaRecordDao_Impl : UserRecommendationViewItemMediaRecordDao {
  public companion object
}
