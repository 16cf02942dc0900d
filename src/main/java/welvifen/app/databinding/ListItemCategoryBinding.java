/*
 * Binds the list_item_category layout to a CardView, a SimpleDraweeView and a TextView under a
 * ConstraintLayout root. inflate builds the tree and passes its root to bind. bind looks the three
 * children up by id in order and either returns the binding or throws, naming the first id it
 * could not find.
 */
package welvifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import welvifen.app.R;

public final class ListItemCategoryBinding implements ViewBinding {
  /**
   * Must be a ConstraintLayout, or the cast in bind throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView9;

  @NonNull
  public final SimpleDraweeView categoryImage;

  @NonNull
  public final TextView categoryName;

  /**
   * Stores bind's results unchanged; no other code can call it.
   */
  private ListItemCategoryBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView9,
      @NonNull SimpleDraweeView categoryImage, @NonNull TextView categoryName) {
    this.rootView = rootView;
    this.cardView9 = cardView9;
    this.categoryImage = categoryImage;
    this.categoryName = categoryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the item root rather than the parent; attaching is left to the
    // step below.
    View root = inflater.inflate(R.layout.list_item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the card, the image and then the name, in that order.
   */
  @NonNull
  public static ListItemCategoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the constructor and reaches the throw, with id set to the
    // lookup that returned null. For example, if the card is found but categoryImage is not, the
    // message names categoryImage.
    missingId: {
      id = R.id.cardView9;
      CardView cardView9 = ViewBindings.findChildViewById(rootView, id);
      if (cardView9 == null) {
        break missingId;
      }

      id = R.id.categoryImage;
      SimpleDraweeView categoryImage = ViewBindings.findChildViewById(rootView, id);
      if (categoryImage == null) {
        break missingId;
      }

      id = R.id.categoryName;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      // All three children exist here, and the root is cast to ConstraintLayout.
      return new ListItemCategoryBinding((ConstraintLayout) rootView, cardView9, categoryImage,
          categoryName);
    }
    // Turns the int id into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
