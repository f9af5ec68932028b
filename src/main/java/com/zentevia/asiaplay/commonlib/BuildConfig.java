package com.zentevia.asiaplay.commonlib;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final boolean CP_DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.zentevia.asiaplay.commonlib";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "zentevia";
  public static final int COMMON_LIB_VERSION_CODE = 1;
  public static final String COMMON_LIB_VERSION_NAME = "1.0.0";
}
