/*
 * Gives typed access to the views of the player_bar_fragment layout, whose root is a LinearLayout.
 * Its five fields are an ImageView, three TextViews and a SimpleDraweeView. The two inflate
 * overloads inflate the layout and hand the root to bind. bind searches the root for each child id
 * in turn and returns a binding only if all five are found; otherwise it throws with the name of
 * the first missing id.
 */
package welvifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import welvifen.app.R;

public final class PlayerBarFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final TextView playerBarChannelName;

  @NonNull
  public final SimpleDraweeView playerBarImage;

  @NonNull
  public final TextView playerBarSongName;

  @NonNull
  public final TextView playerBarSongSubtitle;

  private PlayerBarFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView12,
      @NonNull TextView playerBarChannelName, @NonNull SimpleDraweeView playerBarImage,
      @NonNull TextView playerBarSongName, @NonNull TextView playerBarSongSubtitle) {
    this.rootView = rootView;
    this.imageView12 = imageView12;
    this.playerBarChannelName = playerBarChannelName;
    this.playerBarImage = playerBarImage;
    this.playerBarSongName = playerBarSongName;
    this.playerBarSongSubtitle = playerBarSongSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerBarFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerBarFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching the view while still using parent for
    // layout parameters. The following addView attaches it instead, so a null parent combined with
    // attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.player_bar_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerBarFragmentBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Lookups run in the order imageView12, playerBarChannelName, playerBarImage,
    // playerBarSongName, playerBarSongSubtitle. Only the first absent id reaches the message: a
    // root lacking both playerBarImage and playerBarSongName reports playerBarImage.
    missingId: {
      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.playerBarChannelName;
      TextView playerBarChannelName = ViewBindings.findChildViewById(rootView, id);
      if (playerBarChannelName == null) {
        break missingId;
      }

      id = R.id.playerBarImage;
      SimpleDraweeView playerBarImage = ViewBindings.findChildViewById(rootView, id);
      if (playerBarImage == null) {
        break missingId;
      }

      id = R.id.playerBarSongName;
      TextView playerBarSongName = ViewBindings.findChildViewById(rootView, id);
      if (playerBarSongName == null) {
        break missingId;
      }

      id = R.id.playerBarSongSubtitle;
      TextView playerBarSongSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (playerBarSongSubtitle == null) {
        break missingId;
      }

      // The root is not looked up but cast to LinearLayout. A root of another type therefore
      // throws ClassCastException here, even after all five children were found.
      return new PlayerBarFragmentBinding((LinearLayout) rootView, imageView12,
          playerBarChannelName, playerBarImage, playerBarSongName, playerBarSongSubtitle);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message is
    // readable rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
