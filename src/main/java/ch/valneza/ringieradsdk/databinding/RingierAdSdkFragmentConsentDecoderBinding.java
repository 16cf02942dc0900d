/*
 * Binds the ringier_ad_sdk_fragment_consent_decoder layout, a CoordinatorLayout holding a TextView
 * and a ProgressBar, into typed fields. Either inflate overload inflates without attaching,
 * optionally adds the root to the parent, then calls bind, which finds both children by ID and
 * fails on the first one absent.
 */
package ch.valneza.ringieradsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.valneza.ringieradsdk.R;

public final class RingierAdSdkFragmentConsentDecoderBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView fcdDecoderText;

  @NonNull
  public final ProgressBar fcdProgressDecoder;

  private RingierAdSdkFragmentConsentDecoderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView fcdDecoderText, @NonNull ProgressBar fcdProgressDecoder) {
    this.rootView = rootView;
    this.fcdDecoderText = fcdDecoderText;
    this.fcdProgressDecoder = fcdProgressDecoder;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RingierAdSdkFragmentConsentDecoderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RingierAdSdkFragmentConsentDecoderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root even when a parent
    // is given; the parent then only supplies layout params.
    View root = inflater.inflate(R.layout.ringier_ad_sdk_fragment_consent_decoder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RingierAdSdkFragmentConsentDecoderBinding bind(@NonNull View rootView) {
    int id;
    // fcdDecoderText is checked before fcdProgressDecoder, so if both are missing the error names
    // fcdDecoderText, the ID left in id at the break.
    missingId: {
      id = R.id.fcdDecoderText;
      TextView fcdDecoderText = ViewBindings.findChildViewById(rootView, id);
      if (fcdDecoderText == null) {
        break missingId;
      }

      id = R.id.fcdProgressDecoder;
      ProgressBar fcdProgressDecoder = ViewBindings.findChildViewById(rootView, id);
      if (fcdProgressDecoder == null) {
        break missingId;
      }

      // The root cast comes after the lookups here, so a wrong root type only surfaces once both
      // children exist.
      return new RingierAdSdkFragmentConsentDecoderBinding((CoordinatorLayout) rootView,
          fcdDecoderText, fcdProgressDecoder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
