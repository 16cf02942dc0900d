/*
 * Gives typed access to the content_ringier_ad layout, whose ConstraintLayout root holds one
 * required RingierAdBannerView. inflate builds the tree from the layout and hands it to bind. bind
 * checks that the banner view exists under the root and either returns the binding or throws with
 * the banner's resource name.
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

import ch.valneza.ringieradsdk.external.ads.banner.RingierAdBannerView;

import welvifen.app.R;

public final class ContentRingierAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RingierAdBannerView ad;

  private ContentRingierAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull RingierAdBannerView ad) {
    this.rootView = rootView;
    this.ad = ad;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentRingierAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentRingierAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the layout's ConstraintLayout and not the parent;
    // attaching, if requested, needs a non-null parent.
    View root = inflater.inflate(R.layout.content_ringier_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentRingierAdBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // With one lookup, a throw always reports the ad ID.
    missingId: {
      id = R.id.ad;
      // The banner must be a descendant of rootView, because ViewBindings skips the root itself
      // during the search.
      RingierAdBannerView ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout.
      return new ContentRingierAdBinding((ConstraintLayout) rootView, ad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
