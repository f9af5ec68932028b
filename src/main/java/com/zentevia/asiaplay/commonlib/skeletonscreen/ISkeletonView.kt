package com.zentevia.asiaplay.commonlib.skeletonscreen

/**
 * Marker interface for Views that should be recognized as skeletons by [BreathSkeletonLayout].
 * Used to identify the target Views that should be subjected to the breathing animation effect.
 */
interface ISkeletonView
