// Stand-in for the Cast module of Google Play services, which CastContext loads at run time and which no
// Robolectric device has: the context reads its options from the app's OptionsProvider and finds no cast device.
package welvifen.app.cast;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import androidx.mediarouter.media.MediaRouteSelector;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionManager;
import java.lang.reflect.Constructor;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadow.api.Shadow;

@Implements(CastContext.class)
public class ShadowCastContext {
  private static CastContext instance;
  private CastOptions castOptions;
  private SessionManager sessionManager;

  /**
   * The real constructor is replaced by an empty one, so creating a CastContext does none of its
   * own set-up.
   */
  @Implementation
  protected void __constructor__(Context context, CastOptions options, List<?> providers,
      com.google.android.gms.internal.cast.zzbd router, com.google.android.gms.cast.internal.zzn client) {}

  @Resetter
  public static void reset() {
    instance = null;
  }

  /** Like the real one, it builds the context once from the OptionsProvider named in the manifest. */
  @Implementation
  protected static CastContext getSharedInstance(Context context) {
    // The context is built on the first call and reused until reset.
    if (instance == null) {
      try {
        ApplicationInfo info = context.getPackageManager()
            .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        // The manifest meta-data names the OptionsProvider class. If the meta-data or this key is
        // missing, the exception that follows is wrapped in the IllegalStateException below.
        String providerName = info.metaData.getString(CastContext.OPTIONS_PROVIDER_CLASS_NAME_KEY);
        OptionsProvider provider =
            (OptionsProvider) Class.forName(providerName).getDeclaredConstructor().newInstance();
        // The object is made through its first declared constructor with all-null arguments, which
        // the empty constructor above ignores. Its fields are then set on its shadow.
        CastContext castContext = newInstance(CastContext.class);
        ShadowCastContext shadow = Shadow.extract(castContext);
        shadow.castOptions = provider.getCastOptions(context.getApplicationContext());
        // The SessionManager is made the same way, so the empty constructor in its shadow runs.
        shadow.sessionManager = newInstance(SessionManager.class);
        // instance is assigned only after every step has succeeded, so after a failure it stays
        // null and the next call tries again.
        instance = castContext;
      } catch (Exception e) {
        throw new IllegalStateException("Failed to initialize CastContext.", e);
      }
    }
    return instance;
  }

  @Implementation
  protected static CastContext zza(Context context) {
    // This method hands back the same shared instance as getSharedInstance.
    return getSharedInstance(context);
  }

  @Implementation
  protected SessionManager getSessionManager() {
    return sessionManager;
  }

  @Implementation
  protected CastOptions getCastOptions() {
    return castOptions;
  }

  @Implementation
  protected int getCastState() {
    // It always reports that no devices are found, so no cast session can begin.
    return CastState.NO_DEVICES_AVAILABLE;
  }

  @Implementation
  protected MediaRouteSelector getMergedSelector() {
    // This needs castOptions, which only getSharedInstance sets, and selects cast routes for the
    // options' receiver application id.
    return new MediaRouteSelector.Builder()
        .addControlCategory(CastMediaControlIntent.categoryForCast(castOptions.getReceiverApplicationId()))
        .build();
  }

  /**
   * Takes the first declared constructor and calls it with one null for each parameter, which
   * works only while every parameter accepts null.
   */
  private static <T> T newInstance(Class<T> type) throws Exception {
    Constructor<?> constructor = type.getDeclaredConstructors()[0];
    constructor.setAccessible(true);
    return type.cast(constructor.newInstance(new Object[constructor.getParameterCount()]));
  }
}
