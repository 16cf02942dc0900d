/*
 * Provides a typed handle on the list_item_media_live layout: the ConstraintLayout root plus
 * artist, header and title text views, an image, a play button and a playing icon. The inflate
 * overloads create the tree and pass its root to bind, which is also usable on an already-inflated
 * view. bind fetches the six children by ID in declaration order and, when one is missing, throws
 * a NullPointerException carrying that ID's resource name. A returned binding therefore has every
 * field non-null and fixed.
 */
package welvifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import welvifen.app.R;

public final class ListItemMediaLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView listItemMediaLiveArtist;

  @NonNull
  public final TextView listItemMediaLiveHeader;

  @NonNull
  public final SimpleDraweeView listItemMediaLiveImage;

  /**
   * The play button and the playing icon are two distinct required image views, each with its own
   * field.
   */
  @NonNull
  public final ImageView listItemMediaLivePlayButton;

  @NonNull
  public final ImageView listItemMediaLivePlayingIcon;

  @NonNull
  public final TextView listItemMediaLiveTitle;

  private ListItemMediaLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView listItemMediaLiveArtist, @NonNull TextView listItemMediaLiveHeader,
      @NonNull SimpleDraweeView listItemMediaLiveImage,
      @NonNull ImageView listItemMediaLivePlayButton,
      @NonNull ImageView listItemMediaLivePlayingIcon, @NonNull TextView listItemMediaLiveTitle) {
    this.rootView = rootView;
    this.listItemMediaLiveArtist = listItemMediaLiveArtist;
    this.listItemMediaLiveHeader = listItemMediaLiveHeader;
    this.listItemMediaLiveImage = listItemMediaLiveImage;
    this.listItemMediaLivePlayButton = listItemMediaLivePlayButton;
    this.listItemMediaLivePlayingIcon = listItemMediaLivePlayingIcon;
    this.listItemMediaLiveTitle = listItemMediaLiveTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMediaLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached item; with a null parent the inflater has no parent to derive layout
    // params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMediaLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflation from attaching, so the parent only supplies layout params;
    // addView below does the attaching and throws a NullPointerException when attachToParent is
    // true and parent is null.
    View root = inflater.inflate(R.layout.list_item_media_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Routes the new tree through the same checks as a direct bind call.
    return bind(root);
  }

  @NonNull
  public static ListItemMediaLiveBinding bind(@NonNull View rootView) {
    // Always holds the most recent ID tried, which is the one reported if the labeled block is
    // exited early.
    int id;
    // Order matters only for which failure is reported: with both header and title missing, the
    // break happens at the header, so the message names list_item_media_live_header and the title
    // is never looked up.
    missingId: {
      id = R.id.list_item_media_live_artist;
      TextView listItemMediaLiveArtist = ViewBindings.findChildViewById(rootView, id);
      if (listItemMediaLiveArtist == null) {
        break missingId;
      }

      id = R.id.list_item_media_live_header;
      TextView listItemMediaLiveHeader = ViewBindings.findChildViewById(rootView, id);
      if (listItemMediaLiveHeader == null) {
        break missingId;
      }

      id = R.id.list_item_media_live_image;
      SimpleDraweeView listItemMediaLiveImage = ViewBindings.findChildViewById(rootView, id);
      if (listItemMediaLiveImage == null) {
        break missingId;
      }

      id = R.id.list_item_media_live_play_button;
      ImageView listItemMediaLivePlayButton = ViewBindings.findChildViewById(rootView, id);
      if (listItemMediaLivePlayButton == null) {
        break missingId;
      }

      id = R.id.list_item_media_live_playing_icon;
      ImageView listItemMediaLivePlayingIcon = ViewBindings.findChildViewById(rootView, id);
      if (listItemMediaLivePlayingIcon == null) {
        break missingId;
      }

      id = R.id.list_item_media_live_title;
      TextView listItemMediaLiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (listItemMediaLiveTitle == null) {
        break missingId;
      }

      // All six children are present; the cast requires the bound root to be a ConstraintLayout
      // and throws ClassCastException otherwise.
      return new ListItemMediaLiveBinding((ConstraintLayout) rootView, listItemMediaLiveArtist,
          listItemMediaLiveHeader, listItemMediaLiveImage, listItemMediaLivePlayButton,
          listItemMediaLivePlayingIcon, listItemMediaLiveTitle);
    }
    // getResourceName maps the integer ID back to a package:type/entry string so the exception
    // message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
