/*
 * Maps a URL string to a TextViewUtils.CheckURLSpan that carries the stored link handler, so it
 * can be passed wherever a java.util.function.Function is expected.
 */
package com.zentevia.asiaplay.utils;

import java.util.function.Function;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class UrlSpanFactory implements Function {
    public final Function1<String, Unit> linkHandler;

    public UrlSpanFactory(Function1<String, Unit> linkHandler) {
        this.linkHandler = linkHandler;
    }

    @Override
    public final Object apply(Object o) {
        Function1<String, Unit> linkHandler = this.linkHandler;
        // The input must be a non-null String: a different type fails the cast, and Kotlin's
        // Intrinsics.checkNotNull throws a NullPointerException on null before any span is built.
        String url = (String) o;
        Intrinsics.checkNotNull(url);
        return new TextViewUtils.CheckURLSpan(url, linkHandler);
    }
}
