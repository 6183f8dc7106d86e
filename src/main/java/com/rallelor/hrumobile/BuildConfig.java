package com.rallelor.hrumobile;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final String APPLICATION_ID = "com.rallelor.hrumobile";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "2.6.25";
  public static final long BUILD_TIMESTAMP = 1717610863271L;
  public static final int VERSION_CODE = 66;
  public static final boolean DEBUG = false;
}
