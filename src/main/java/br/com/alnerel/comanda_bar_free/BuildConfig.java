package br.com.alnerel.comanda_bar_free;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "br.com.alnerel.comanda_bar_free";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 194;
  public static final String VERSION_NAME = "2.1.194";
}
