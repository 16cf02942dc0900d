package androidx.media;

import java.util.List;

/**
 * Collects what MediaBrowserServiceCompat.onLoadChildren sends, as the browser binder would: the
 * Result constructor is package-private, hence this package.
 */
public class LoadChildrenResult<T> extends MediaBrowserServiceCompat.Result<List<T>> {
  public List<T> items;

  public LoadChildrenResult() {
    super("test");
  }

  @Override
  void onResultSent(List<T> result) {
    items = result;
  }
}
