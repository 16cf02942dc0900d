/*
 * Binds the list_item_square layout, exposing an overlay view, a description, an image, an inner
 * ConstraintLayout, a title and a Lottie animation as public final fields. The one-argument
 * inflate calls the three-argument form, which inflates the layout and passes its root to bind.
 * bind looks up the six ids in a fixed order and calls the private constructor only if all are
 * present. Otherwise it throws a NullPointerException naming the first missing id, so no caller
 * ever holds a binding with a null view.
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

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;

import welvifen.app.R;

public final class ListItemSquareBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class carrying the imgOverlay id satisfies the lookup;
   * callers get no widget-specific methods through this field.
   */
  public final View imgOverlay;

  public final TextView listItemSquareDescription;

  public final SimpleDraweeView listItemSquareImage;

  /**
   * A second ConstraintLayout distinct from rootView; it is located by its own id below the root,
   * not taken from the root.
   */
  public final ConstraintLayout listItemSquareLastItem;

  public final TextView listItemSquareTitle;

  public final LottieAnimationView lottieAnimation;

  private ListItemSquareBinding(ConstraintLayout rootView, View imgOverlay,
      TextView listItemSquareDescription, SimpleDraweeView listItemSquareImage,
      ConstraintLayout listItemSquareLastItem, TextView listItemSquareTitle,
      LottieAnimationView lottieAnimation) {
    this.rootView = rootView;
    this.imgOverlay = imgOverlay;
    this.listItemSquareDescription = listItemSquareDescription;
    this.listItemSquareImage = listItemSquareImage;
    this.listItemSquareLastItem = listItemSquareLastItem;
    this.listItemSquareTitle = listItemSquareTitle;
    this.lottieAnimation = lottieAnimation;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; attaching is left to addView, which
    // throws NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.list_item_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSquareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.imgOverlay;
      View imgOverlay = ViewBindings.findChildViewById(rootView, id);
      if (imgOverlay == null) {
        break missingId;
      }

      id = R.id.list_item_square_description;
      TextView listItemSquareDescription = ViewBindings.findChildViewById(rootView, id);
      if (listItemSquareDescription == null) {
        break missingId;
      }

      id = R.id.list_item_square_image;
      SimpleDraweeView listItemSquareImage = ViewBindings.findChildViewById(rootView, id);
      if (listItemSquareImage == null) {
        break missingId;
      }

      id = R.id.list_item_square_last_item;
      // findChildViewById searches below the root, so this id must belong to a nested layout;
      // giving the root itself this id would not satisfy the lookup.
      ConstraintLayout listItemSquareLastItem = ViewBindings.findChildViewById(rootView, id);
      if (listItemSquareLastItem == null) {
        break missingId;
      }

      id = R.id.list_item_square_title;
      TextView listItemSquareTitle = ViewBindings.findChildViewById(rootView, id);
      if (listItemSquareTitle == null) {
        break missingId;
      }

      id = R.id.lottieAnimation;
      LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      // The order of the constructor arguments must match the constructor's parameter order, since
      // the two TextViews share a type and would silently swap if reordered.
      return new ListItemSquareBinding((ConstraintLayout) rootView, imgOverlay,
          listItemSquareDescription, listItemSquareImage, listItemSquareLastItem,
          listItemSquareTitle, lottieAnimation);
    }
    // Only a break reaches here, so id holds the view that was not found; if only the Lottie view
    // is missing, id is R.id.lottieAnimation and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
