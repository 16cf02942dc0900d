/*
 * Binds the list_item_channel_playout layout to six child views under a ConstraintLayout root: an
 * inner wrapper layout, an image, a play-button image, a Lottie animation view and two text views.
 * inflate builds the tree and bind resolves each child by id. bind returns the binding only when
 * all six are present, and otherwise throws, naming the first missing id.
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

public final class ListItemChannelPlayoutBinding implements ViewBinding {
  /**
   * The root ConstraintLayout as passed to bind; it is also what getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found by id under the root, separate from the root ConstraintLayout held in
   * rootView.
   */
  @NonNull
  public final ConstraintLayout itemWrapper;

  @NonNull
  public final SimpleDraweeView listItemMediaPlayoutImage;

  @NonNull
  public final ImageView listItemMediaPlayoutPlayButton;

  @NonNull
  public final TextView listItemMediaPlayoutTitle;

  /**
   * Typed as LottieAnimationView, so the view with this id must be that class or a subclass, or
   * the implicit cast in bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView lottieAnimation;

  @NonNull
  public final TextView textView9;

  /**
   * Private so that only bind, after every lookup succeeds, creates instances.
   */
  private ListItemChannelPlayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemWrapper, @NonNull SimpleDraweeView listItemMediaPlayoutImage,
      @NonNull ImageView listItemMediaPlayoutPlayButton,
      @NonNull TextView listItemMediaPlayoutTitle, @NonNull LottieAnimationView lottieAnimation,
      @NonNull TextView textView9) {
    this.rootView = rootView;
    this.itemWrapper = itemWrapper;
    this.listItemMediaPlayoutImage = listItemMediaPlayoutImage;
    this.listItemMediaPlayoutPlayButton = listItemMediaPlayoutPlayButton;
    this.listItemMediaPlayoutTitle = listItemMediaPlayoutTitle;
    this.lottieAnimation = lottieAnimation;
    this.textView9 = textView9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemChannelPlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemChannelPlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes this return the item root itself, which bind needs. A given parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.list_item_channel_playout, parent, false);
    // Attaching by hand means a true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the six children up in field order, starting with item_wrapper.
   */
  @NonNull
  public static ListItemChannelPlayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A null lookup breaks to the throw below with id naming it. For example, if the first four
    // are found but lottieAnimation is not, the message names lottieAnimation and textView9 is
    // never searched.
    missingId: {
      id = R.id.item_wrapper;
      ConstraintLayout itemWrapper = ViewBindings.findChildViewById(rootView, id);
      if (itemWrapper == null) {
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

      id = R.id.lottieAnimation;
      LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // Reached only with all six views present; the root must be a ConstraintLayout for the cast.
      return new ListItemChannelPlayoutBinding((ConstraintLayout) rootView, itemWrapper,
          listItemMediaPlayoutImage, listItemMediaPlayoutPlayButton, listItemMediaPlayoutTitle,
          lottieAnimation, textView9);
    }
    // getResourceName converts the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
