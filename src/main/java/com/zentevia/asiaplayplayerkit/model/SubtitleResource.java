/*
 * Mutable pair of a subtitle link and its language, both public and null until assigned directly
 * or through the setters.
 */
package com.zentevia.asiaplayplayerkit.model;

public final class SubtitleResource {
    public String link;
    public String language;

    public SubtitleResource(){}

    public String getLanguage() {
        return language;
    }

    public String getLink() {
        return link;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
