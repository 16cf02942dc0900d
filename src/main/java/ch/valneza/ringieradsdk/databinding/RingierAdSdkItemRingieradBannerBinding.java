/*
 * Binds the ringier_ad_sdk_item_ringierad_banner layout, a RelativeLayout root holding one
 * RingierAdBannerView, exposing the banner as rrBannerAdView. Both inflate overloads inflate
 * detached, add the root to the parent only when asked, and finish in bind, which fails with a
 * NullPointerException if rrBannerAdView is absent.
 */
package ch.valneza.ringieradsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.valneza.ringieradsdk.R;
import ch.valneza.ringieradsdk.external.ads.banner.RingierAdBannerView;

public final class RingierAdSdkItemRingieradBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RingierAdBannerView rrBannerAdView;

  private RingierAdSdkItemRingieradBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull RingierAdBannerView rrBannerAdView) {
    this.rootView = rootView;
    this.rrBannerAdView = rrBannerAdView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RingierAdSdkItemRingieradBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RingierAdSdkItemRingieradBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent together with attachToParent true throws in addView, since parent is not
    // checked first.
    View root = inflater.inflate(R.layout.ringier_ad_sdk_item_ringierad_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RingierAdSdkItemRingieradBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rrBannerAdView;
      RingierAdBannerView rrBannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (rrBannerAdView == null) {
        break missingId;
      }

      // The cast to RelativeLayout comes after the lookup, so a wrong root type surfaces as
      // ClassCastException only when the banner view is present.
      return new RingierAdSdkItemRingieradBannerBinding((RelativeLayout) rootView, rrBannerAdView);
    }
    // Only a missing rrBannerAdView leads here, so its resource name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
