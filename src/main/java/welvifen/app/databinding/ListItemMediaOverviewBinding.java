/*
 * Gives typed access to the list_item_media_overview layout: a ConstraintLayout root with a
 * description, an image, a play button, a playing icon and a title. Both inflate overloads inflate
 * that layout and return bind's result. bind looks up the five children by ID in a fixed sequence
 * and throws naming the first ID it cannot find, so a returned binding never holds a null field.
 * All references are final and set once in the private constructor.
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

public final class ListItemMediaOverviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView listItemMediaOverviewDescription;

  @NonNull
  public final SimpleDraweeView listItemMediaOverviewImage;

  @NonNull
  public final ImageView listItemMediaOverviewPlayButton;

  @NonNull
  public final ImageView listItemMediaOverviewPlayingIcon;

  @NonNull
  public final TextView listItemMediaOverviewTitle;

  private ListItemMediaOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView listItemMediaOverviewDescription,
      @NonNull SimpleDraweeView listItemMediaOverviewImage,
      @NonNull ImageView listItemMediaOverviewPlayButton,
      @NonNull ImageView listItemMediaOverviewPlayingIcon,
      @NonNull TextView listItemMediaOverviewTitle) {
    this.rootView = rootView;
    this.listItemMediaOverviewDescription = listItemMediaOverviewDescription;
    this.listItemMediaOverviewImage = listItemMediaOverviewImage;
    this.listItemMediaOverviewPlayButton = listItemMediaOverviewPlayButton;
    this.listItemMediaOverviewPlayingIcon = listItemMediaOverviewPlayingIcon;
    this.listItemMediaOverviewTitle = listItemMediaOverviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMediaOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the returned root is unattached and has no parent-specific
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMediaOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is told not to attach; the parent serves only to produce layout params, and
    // attaching goes through addView below, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_media_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Validates the new tree exactly as a direct bind call would.
    return bind(root);
  }

  @NonNull
  public static ListItemMediaOverviewBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that, once the block is left early, it identifies the child
    // that failed.
    int id;
    // First failure wins: if the layout has the description and image but no play button, id ends
    // at R.id.list_item_media_overview_play_button and the playing icon and title are skipped.
    missingId: {
      id = R.id.list_item_media_overview_description;
      TextView listItemMediaOverviewDescription = ViewBindings.findChildViewById(rootView, id);
      if (listItemMediaOverviewDescription == null) {
        break missingId;
      }

      id = R.id.list_item_media_overview_image;
      SimpleDraweeView listItemMediaOverviewImage = ViewBindings.findChildViewById(rootView, id);
      if (listItemMediaOverviewImage == null) {
        break missingId;
      }

      id = R.id.list_item_media_overview_play_button;
      ImageView listItemMediaOverviewPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (listItemMediaOverviewPlayButton == null) {
        break missingId;
      }

      id = R.id.list_item_media_overview_playing_icon;
      ImageView listItemMediaOverviewPlayingIcon = ViewBindings.findChildViewById(rootView, id);
      if (listItemMediaOverviewPlayingIcon == null) {
        break missingId;
      }

      id = R.id.list_item_media_overview_title;
      TextView listItemMediaOverviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (listItemMediaOverviewTitle == null) {
        break missingId;
      }

      // Every child was found; the cast makes bind reject a root that is not a ConstraintLayout
      // with ClassCastException.
      return new ListItemMediaOverviewBinding((ConstraintLayout) rootView,
          listItemMediaOverviewDescription, listItemMediaOverviewImage,
          listItemMediaOverviewPlayButton, listItemMediaOverviewPlayingIcon,
          listItemMediaOverviewTitle);
    }
    // Turns the failing ID into its resource name so the NullPointerException message identifies
    // the view instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
