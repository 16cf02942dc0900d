/*
 * Binds the channel_player_slider layout: a ConstraintLayout root with a channel name TextView, an
 * inner ConstraintLayout and a song title TextView. Both inflate overloads end in bind, which
 * resolves the three children by ID in order. It either returns a fully populated binding or
 * throws, naming the first missing view.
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

public final class ChannelPlayerSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView channelName;

  /**
   * Found by ID beneath the root, separately from rootView, although both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout motionLayout;

  @NonNull
  public final TextView songTitleText;

  private ChannelPlayerSliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView channelName, @NonNull ConstraintLayout motionLayout,
      @NonNull TextView songTitleText) {
    this.rootView = rootView;
    this.channelName = channelName;
    this.motionLayout = motionLayout;
    this.songTitleText = songTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelPlayerSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelPlayerSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.channel_player_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelPlayerSliderBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      id = R.id.channelName;
      TextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      // The inner layout is assigned as a ConstraintLayout, so a view of another type under this
      // ID fails the assignment with a ClassCastException.
      id = R.id.motionLayout;
      ConstraintLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.songTitleText;
      TextView songTitleText = ViewBindings.findChildViewById(rootView, id);
      if (songTitleText == null) {
        break missingId;
      }

      return new ChannelPlayerSliderBinding((ConstraintLayout) rootView, channelName, motionLayout,
          songTitleText);
    }
    // Reached only through a break, so id is the resource ID of the lookup that returned null; for
    // example, it is R.id.songTitleText when only the last view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
