/*
 * Binds the channel_hitfinder_fragment layout: a custom Slider and one TextView under a
 * ConstraintLayout root. inflate creates the tree unattached, optionally adds it to a parent, and
 * hands the root to bind. bind looks up both ids in order and returns a binding only when both
 * exist. Otherwise it throws a NullPointerException whose message carries the missing id's
 * resource name.
 */
package welvifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welvifen.app.R;
import welvifen.app.ui.widgets.Slider;

public final class ChannelHitfinderFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Slider channelHitfinderHitSlider;

  @NonNull
  public final TextView textView13;

  private ChannelHitfinderFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Slider channelHitfinderHitSlider, @NonNull TextView textView13) {
    this.rootView = rootView;
    this.channelHitfinderHitSlider = channelHitfinderHitSlider;
    this.textView13 = textView13;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelHitfinderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelHitfinderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment never happens during inflation; addView handles it afterwards and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.channel_hitfinder_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelHitfinderFragmentBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress, which is what the exception names after a break.
    int id;
    // The slider is checked first, so if both views are missing, only the slider's id is reported.
    missingId: {
      id = R.id.channel_hitfinder_hit_slider;
      Slider channelHitfinderHitSlider = ViewBindings.findChildViewById(rootView, id);
      if (channelHitfinderHitSlider == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      // The layout's root element must be a ConstraintLayout for this cast to succeed.
      return new ChannelHitfinderFragmentBinding((ConstraintLayout) rootView,
          channelHitfinderHitSlider, textView13);
    }
    // getResourceName gives "package:id/entry", e.g. ending in "id/textView13" when that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
