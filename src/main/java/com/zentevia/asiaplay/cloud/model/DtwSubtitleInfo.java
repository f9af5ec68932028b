package com.zentevia.asiaplay.cloud.model;

/**
 * A subtitle file of a download: its language and source path.
 */
public class DtwSubtitleInfo {
    public String language;
    public String src;
}
