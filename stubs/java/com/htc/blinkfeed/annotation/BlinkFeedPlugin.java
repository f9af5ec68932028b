// Stand-in for the HTC BlinkFeed SDK's BlinkFeedPlugin annotation (no registry serves it): it names
// a plugin's label, icon and timeline provider for the BlinkFeed host.
package com.htc.blinkfeed.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface BlinkFeedPlugin {
    String name();

    int label();

    int icon();

    int filterMode();

    Class<?> timelineProvider();
}
