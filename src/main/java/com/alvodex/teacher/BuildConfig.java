package com.alvodex.teacher;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.alvodex.teacher";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 302;
  public static final String VERSION_NAME = "2.4.1";
  // Fields from build type: release
  public static final boolean API_DEBUG = false;
  public static final boolean API_PRINT = false;
  public static final boolean API_PRINTE = false;
  public static final boolean CHANGE_SERVER = false;
  public static final boolean FISH_CARD_VALIDATE = true;
  public static final boolean SIMULATION_ONLINE_TEACHER = false;
}
