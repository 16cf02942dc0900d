/*
 * Binds the list_item_media_playout layout, the largest item here, with nine required children.
 * The ConstraintLayout root holds a plain overlay view, an inner wrapper layout, description, time
 * and title text, an image, play and pause buttons, and a Lottie animation view. The inflate
 * overloads create the tree and pass it to bind. bind checks the children in a fixed order and
 * throws naming the first missing ID. Its description, image, play button and title IDs are the
 * same constants ListItemMediaAudioSnippetBinding uses.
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

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;

import welvifen.app.R;

public final class ListItemMediaPlayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so the layout may use any view class for this ID, but only View methods
   * are available without a cast.
   */
  @NonNull
  public final View imgOverlay;

  /**
   * A ConstraintLayout nested inside the root; it is a separate object from rootView and is looked
   * up by ID like the other children.
   */
  @NonNull
  public final ConstraintLayout itemWrapper;

  @NonNull
  public final TextView listItemMediaPlayoutDescription;

  @NonNull
  public final SimpleDraweeView listItemMediaPlayoutImage;

  /**
   * Pause and play are separate required buttons, each with its own field.
   */
  @NonNull
  public final ImageView listItemMediaPlayoutPauseButton;

  @NonNull
  public final ImageView listItemMediaPlayoutPlayButton;

  /**
   * Bound from the camel-case ID listItemMediaPlayoutTime, unlike the snake-case IDs of its
   * sibling views.
   */
  @NonNull
  public final TextView listItemMediaPlayoutTime;

  @NonNull
  public final TextView listItemMediaPlayoutTitle;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  private ListItemMediaPlayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View imgOverlay,
      @NonNull ConstraintLayout itemWrapper,
      @NonNull TextView listItemMediaPlayoutDescription,
      @NonNull SimpleDraweeView listItemMediaPlayoutImage,
      @NonNull ImageView listItemMediaPlayoutPauseButton,
      @NonNull ImageView listItemMediaPlayoutPlayButton,
      @NonNull TextView listItemMediaPlayoutTime, @NonNull TextView listItemMediaPlayoutTitle,
      @NonNull LottieAnimationView lottieAnimation) {
    this.rootView = rootView;
    this.imgOverlay = imgOverlay;
    this.itemWrapper = itemWrapper;
    this.listItemMediaPlayoutDescription = listItemMediaPlayoutDescription;
    this.listItemMediaPlayoutImage = listItemMediaPlayoutImage;
    this.listItemMediaPlayoutPauseButton = listItemMediaPlayoutPauseButton;
    this.listItemMediaPlayoutPlayButton = listItemMediaPlayoutPlayButton;
    this.listItemMediaPlayoutTime = listItemMediaPlayoutTime;
    this.listItemMediaPlayoutTitle = listItemMediaPlayoutTitle;
    this.lottieAnimation = lottieAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMediaPlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned detached, without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMediaPlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params because attaching is deferred; addView below attaches
    // it and throws a NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.list_item_media_playout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The fresh tree goes through the same nine checks as a direct bind call.
    return bind(root);
  }

  @NonNull
  public static ListItemMediaPlayoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so an early exit from the block reports that exact view.
    int id;
    // Lookups stop at the first missing view; for a layout lacking item_wrapper and
    // lottieAnimation, imgOverlay is found, the break happens at item_wrapper, and lottieAnimation
    // is never checked, so only item_wrapper appears in the message.
    missingId: {
      id = R.id.imgOverlay;
      View imgOverlay = ViewBindings.findChildViewById(rootView, id);
      if (imgOverlay == null) {
        break missingId;
      }

      id = R.id.item_wrapper;
      ConstraintLayout itemWrapper = ViewBindings.findChildViewById(rootView, id);
      if (itemWrapper == null) {
        break missingId;
      }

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

      id = R.id.list_item_media_playout_pause_button;
      ImageView listItemMediaPlayoutPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (listItemMediaPlayoutPauseButton == null) {
        break missingId;
      }

      id = R.id.list_item_media_playout_play_button;
      ImageView listItemMediaPlayoutPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (listItemMediaPlayoutPlayButton == null) {
        break missingId;
      }

      id = R.id.listItemMediaPlayoutTime;
      TextView listItemMediaPlayoutTime = ViewBindings.findChildViewById(rootView, id);
      if (listItemMediaPlayoutTime == null) {
        break missingId;
      }

      id = R.id.list_item_media_playout_title;
      TextView listItemMediaPlayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (listItemMediaPlayoutTitle == null) {
        break missingId;
      }

      id = R.id.lottieAnimation;
      LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      // All nine children are present; the root must itself be a ConstraintLayout or this cast
      // throws ClassCastException, independent of the inner itemWrapper.
      return new ListItemMediaPlayoutBinding((ConstraintLayout) rootView, imgOverlay, itemWrapper,
          listItemMediaPlayoutDescription, listItemMediaPlayoutImage,
          listItemMediaPlayoutPauseButton, listItemMediaPlayoutPlayButton,
          listItemMediaPlayoutTime, listItemMediaPlayoutTitle, lottieAnimation);
    }
    // Maps the failing integer ID to its resource name, for example one ending in
    // id/listItemMediaPlayoutTime, so the exception points to the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
