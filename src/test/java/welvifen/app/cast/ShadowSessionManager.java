// Stand-in for the session manager of Google Play services' Cast module (see ShadowCastContext): it keeps the
// listeners that the app adds, and as no cast device is found here, no session ever starts.
package welvifen.app.cast;

import android.content.Context;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SessionManager.class)
public class ShadowSessionManager {
  /**
   * Listeners are only kept and removed; as no session starts, none is ever called.
   */
  private final List<SessionManagerListener<?>> listeners = new ArrayList<>();

  /**
   * Left empty, so the arguments are never used.
   */
  @Implementation
  protected void __constructor__(com.google.android.gms.cast.framework.zzam service, Context context) {}

  @Implementation
  protected <T extends Session> void addSessionManagerListener(
      SessionManagerListener<T> listener, Class<T> sessionClass) {
    listeners.add(listener);
  }

  @Implementation
  protected <T extends Session> void removeSessionManagerListener(
      SessionManagerListener<T> listener, Class<T> sessionClass) {
    // Removes one occurrence; a listener added twice stays once, and an unknown one is ignored.
    listeners.remove(listener);
  }

  @Implementation
  protected CastSession getCurrentCastSession() {
    // No cast session ever exists here, so callers always get null.
    return null;
  }

  @Implementation
  protected Session getCurrentSession() {
    return null;
  }

  @Implementation
  protected void endCurrentSession(boolean stopCasting) {}
}
