/*
 * Holds direct references to the four child views of the list_item_media_podcast layout, so
 * callers read them as fields instead of looking them up by id again. The one-argument inflate
 * delegates to the three-argument inflate, which inflates the layout and passes the root to bind.
 * bind finds every child in turn and only then builds the instance through the private
 * constructor. A layout that lacks any of the four ids makes bind throw rather than return a
 * binding with a null field.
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

public final class ListItemMediaPodcastBinding implements ViewBinding {
  /**
   * Root of the inflated item, returned by getRoot; bind casts the view it is given to
   * ConstraintLayout, so a root of any other type fails with ClassCastException before a binding
   * exists.
   */
  private final ConstraintLayout rootView;

  public final TextView listItemMediaPlayoutDescription;

  public final SimpleDraweeView listItemMediaPlayoutImage;

  public final ImageView listItemMediaPlayoutPlayButton;

  public final TextView listItemMediaPlayoutTitle;

  private ListItemMediaPodcastBinding(ConstraintLayout rootView,
      TextView listItemMediaPlayoutDescription, SimpleDraweeView listItemMediaPlayoutImage,
      ImageView listItemMediaPlayoutPlayButton, TextView listItemMediaPlayoutTitle) {
    this.rootView = rootView;
    this.listItemMediaPlayoutDescription = listItemMediaPlayoutDescription;
    this.listItemMediaPlayoutImage = listItemMediaPlayoutImage;
    this.listItemMediaPlayoutPlayButton = listItemMediaPlayoutPlayButton;
    this.listItemMediaPlayoutTitle = listItemMediaPlayoutTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMediaPodcastBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflater nothing to build the root's layout params from, so the
    // caller must supply them when adding the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMediaPodcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while never attaching here lets the inflater take the root's layout params
    // from it; attaching happens only below, and with attachToParent true a null parent fails at
    // addView with NullPointerException.
    View root = inflater.inflate(R.layout.list_item_media_podcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMediaPodcastBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.list_item_media_playout_description;
      TextView listItemMediaPlayoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (listItemMediaPlayoutDescription == null) {
        break missingId;
      }

      id = R.id.list_item_media_playout_image;
      SimpleDraweeView listItemMediaPlayoutImage = ViewBindings.findChildViewById(rootView, id);
      if (listItemMediaPlayoutImage == null) {
        break missingId;
      }

      id = R.id.list_item_media_playout_play_button;
      ImageView listItemMediaPlayoutPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (listItemMediaPlayoutPlayButton == null) {
        break missingId;
      }

      id = R.id.list_item_media_playout_title;
      TextView listItemMediaPlayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (listItemMediaPlayoutTitle == null) {
        break missingId;
      }

      return new ListItemMediaPodcastBinding((ConstraintLayout) rootView,
          listItemMediaPlayoutDescription, listItemMediaPlayoutImage, listItemMediaPlayoutPlayButton,
          listItemMediaPlayoutTitle);
    }
    // Reached only through a break, so id still holds the first id whose lookup returned null; for
    // example, if the description is found but the image is not, id is
    // R.id.list_item_media_playout_image and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
