/*
 * Each of the 18 constants carries a type string equal to its own name, so getType() returns the
 * same text as name(). Because the text is a separate field, it stays fixed even if a constant is
 * renamed.
 */
package com.zentevia.asiaplay.cloud.model3.type;

/**
 * What a curation lists; getType() names the GenericCurationContentType constant.
 */
public enum GqlCurationContentType {
    CURATIONS("CURATIONS"),
    CONTINUE_WATCHING("CONTINUE_WATCHING"),
    ARTICLES("ARTICLES"),
    GENRES("GENRES"),
    ADLIST("ADLIST"),
    CURATION_DETAIL("CURATION_DETAIL"),
    PROGRAM("PROGRAM"),
    ARTICLE("ARTICLE"),
    SEARCH("SEARCH"),
    PERSON("PERSON"),
    URL("URL"),
    MY_DRAWER("MY_DRAWER"),
    BEHAVIOR_RECOMMEND("BEHAVIOR_RECOMMEND"),
    RECENTLY_VIEWED("RECENTLY_VIEWED"),
    DISCOVER_NEW("DISCOVER_NEW"),
    COMING_SOON("COMING_SOON"),
    PLAYLIST("PLAYLIST"),
    LIVETV("LIVETV");

    private final String type;

    GqlCurationContentType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
