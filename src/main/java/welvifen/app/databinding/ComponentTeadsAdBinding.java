/*
 * Binds the component_teads_ad layout, whose ConstraintLayout root holds one InReadAdView from the
 * Teads SDK. inflate creates the view and passes it to bind, which looks up that single child by
 * ID. If the child is absent, bind throws a NullPointerException naming teads_ad_view.
 */
package welvifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welvifen.app.R;

import tv.teads.sdk.android.InReadAdView;

public final class ComponentTeadsAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InReadAdView teadsAdView;

  private ComponentTeadsAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull InReadAdView teadsAdView) {
    this.rootView = rootView;
    this.teadsAdView = teadsAdView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentTeadsAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentTeadsAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_teads_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentTeadsAdBinding bind(@NonNull View rootView) {
    // Assigned before the lookup so the error path below can name the ID; with only one required
    // view, a failure here always reports teads_ad_view.
    int id;
    missingId: {
      id = R.id.teads_ad_view;
      InReadAdView teadsAdView = ViewBindings.findChildViewById(rootView, id);
      if (teadsAdView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view of another type fails with a
      // ClassCastException.
      return new ComponentTeadsAdBinding((ConstraintLayout) rootView, teadsAdView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
