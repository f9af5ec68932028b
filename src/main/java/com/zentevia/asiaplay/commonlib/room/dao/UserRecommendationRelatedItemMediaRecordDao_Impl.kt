package com.zentevia.asiaplay.commonlib.room.dao

/**
 * Has no members beyond an empty companion object.
 */
public class UserRecommendationRelatedItemMediaRecordDao_Impl : UserRecommendationRelatedItemMediaRecordDao {
  public companion object
}
