package welvifen.app;

/**
 * What the Android build writes for this app's flavor. This tree is the Google Play services
 * flavor ("gms", with Chromecast); the "huawei" flavor hides the Chromecast output.
 */
public final class BuildConfig {
  public static final String FLAVOR = "gms";
}
