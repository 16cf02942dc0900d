package ch.valneza.ringieradsdk;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "ch.valneza.ringieradsdk";
  public static final String BUILD_TYPE = "release";
  public static final String XANDR_SDK_VERSION = "8.1";
  public static final String SDK_VERSION = "0.9.7";
  public static final String ADMOB_SDK_VERSION = "21.3.0";
}
