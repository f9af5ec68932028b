package com.zentevia.asiaplay.utils;

import java.util.function.Function;

import kotlin.jvm.internal.Intrinsics;
import unnamed.UrlSpanCallback;

/**
 * Function that turns a URL string into a CheckURLSpan. Every span it makes shares the one
 * linkHandler.
 */
public final class UrlSpanFactory implements Function {
    public final UrlSpanCallback linkHandler;

    public UrlSpanFactory(UrlSpanCallback linkHandler) {
        this.linkHandler = linkHandler;
    }

    @Override
    public final Object apply(Object o) {
        UrlSpanCallback linkHandler = this.linkHandler;
        // Input must be a String; anything else throws ClassCastException here.
        String url = (String) o;
        Intrinsics.checkNotNull(url);
        return new TextViewUtils.CheckURLSpan(url, linkHandler);
    }
}
