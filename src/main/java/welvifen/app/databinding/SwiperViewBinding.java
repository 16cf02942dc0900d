/*
 * Wraps the swiper_view layout, whose root is itself the ViewPager2, so there are no child lookups
 * and bind only checks for null and casts.
 */
package welvifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import welvifen.app.R;

public final class SwiperViewBinding implements ViewBinding {
  @NonNull
  private final ViewPager2 rootView;

  private SwiperViewBinding(@NonNull ViewPager2 rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ViewPager2 getRoot() {
    return rootView;
  }

  @NonNull
  public static SwiperViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwiperViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.swiper_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwiperViewBinding bind(@NonNull View rootView) {
    // Explicit check so that a null argument fails with the message "rootView" instead of being
    // stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must be a ViewPager2, or this cast throws ClassCastException.
    return new SwiperViewBinding((ViewPager2) rootView);
  }
}
