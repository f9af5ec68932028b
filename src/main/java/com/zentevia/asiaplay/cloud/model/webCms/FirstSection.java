package com.zentevia.asiaplay.cloud.model.webCms;

/**
 * A numbered section of a web CMS "B type" layout; its contents are not read.
 */
public class FirstSection {
}
