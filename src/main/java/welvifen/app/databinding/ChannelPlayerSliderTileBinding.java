/*
 * Binds the channel_player_slider_tile layout, which places two Fresco SimpleDraweeView image
 * views under a ConstraintLayout root. Callers inflate the tile, optionally adding it to a parent.
 * bind then finds the slider image first and the song cover second, throwing a
 * NullPointerException that names whichever ID is absent first.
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

import com.facebook.drawee.view.SimpleDraweeView;

import welvifen.app.R;

public final class ChannelPlayerSliderTileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both image fields share the SimpleDraweeView type, so they are told apart only by their IDs,
   * channel_player_slider_image and channel_player_song_cover.
   */
  @NonNull
  public final SimpleDraweeView channelPlayerSliderImage;

  @NonNull
  public final SimpleDraweeView channelPlayerSongCover;

  private ChannelPlayerSliderTileBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView channelPlayerSliderImage,
      @NonNull SimpleDraweeView channelPlayerSongCover) {
    this.rootView = rootView;
    this.channelPlayerSliderImage = channelPlayerSliderImage;
    this.channelPlayerSongCover = channelPlayerSongCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelPlayerSliderTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelPlayerSliderTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to true would return the parent instead of the tile. The tile is
    // therefore inflated detached and added afterwards, which keeps root pointing at the tile
    // itself when it reaches bind.
    View root = inflater.inflate(R.layout.channel_player_slider_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelPlayerSliderTileBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      id = R.id.channel_player_slider_image;
      SimpleDraweeView channelPlayerSliderImage = ViewBindings.findChildViewById(rootView, id);
      if (channelPlayerSliderImage == null) {
        break missingId;
      }

      id = R.id.channel_player_song_cover;
      SimpleDraweeView channelPlayerSongCover = ViewBindings.findChildViewById(rootView, id);
      if (channelPlayerSongCover == null) {
        break missingId;
      }

      // Reached only when both image views were found.
      return new ChannelPlayerSliderTileBinding((ConstraintLayout) rootView,
          channelPlayerSliderImage, channelPlayerSongCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
