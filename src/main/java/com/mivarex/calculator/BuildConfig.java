package com.mivarex.calculator;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.mivarex.calculator";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.12";
  public static final int VERSION_CODE = 60;
}
