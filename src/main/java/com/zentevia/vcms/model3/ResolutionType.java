package com.zentevia.vcms.model3;

/**
 * Resolution buckets of the watch log, sent by name: HD from 720 lines, FHD from 1080, QHD from
 * 1440 and UHD from 2160.
 */
public enum ResolutionType {
    HD, FHD, QHD, UHD
}
