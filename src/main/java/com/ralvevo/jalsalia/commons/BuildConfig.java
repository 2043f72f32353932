package com.ralvevo.jalsalia.commons;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.ralvevo.jalsalia.commons";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String GIT_VERSION_LONG = "39a347524e99f81c3900551756e33313d4158c78";
  public static final String GIT_BRANCH = "feature/arch-vpmaxx-flutter-channel-local";
}
