/*
 * Binds the multiple_creators_popup layout: a CardView, an ImageView, a LinearLayout and two text
 * views under a ConstraintLayout root. inflate builds the tree and passes it to bind. bind checks
 * the five IDs in a fixed order and returns an instance only when all are present. The fields are
 * final and public, so the popup's views are read directly from the instance after one successful
 * bind.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welvifen.app.R;

public final class MultipleCreatorsPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView6;

  @NonNull
  public final ImageView imageView7;

  /**
   * Typed as a LinearLayout, so callers can use the ViewGroup methods on it, such as adding child
   * views, without casting.
   */
  @NonNull
  public final LinearLayout multipleCreatorsPopupButtonWrapper;

  @NonNull
  public final TextView multipleCreatorsPopupDescription;

  @NonNull
  public final TextView multipleCreatorsPopupName;

  private MultipleCreatorsPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView6, @NonNull ImageView imageView7,
      @NonNull LinearLayout multipleCreatorsPopupButtonWrapper,
      @NonNull TextView multipleCreatorsPopupDescription,
      @NonNull TextView multipleCreatorsPopupName) {
    this.rootView = rootView;
    this.cardView6 = cardView6;
    this.imageView7 = imageView7;
    this.multipleCreatorsPopupButtonWrapper = multipleCreatorsPopupButtonWrapper;
    this.multipleCreatorsPopupDescription = multipleCreatorsPopupDescription;
    this.multipleCreatorsPopupName = multipleCreatorsPopupName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultipleCreatorsPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultipleCreatorsPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. When attachToParent is true the parent must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.multiple_creators_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultipleCreatorsPopupBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so a break always leaves the failing ID in it. For
    // example, if imageView7 and multipleCreatorsPopupName are both missing, imageView7 is
    // reported, because it is searched second and the name fifth.
    missingId: {
      id = R.id.cardView6;
      CardView cardView6 = ViewBindings.findChildViewById(rootView, id);
      if (cardView6 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.multipleCreatorsPopupButtonWrapper;
      // If a view with this ID exists but is not a LinearLayout, the inferred cast throws
      // ClassCastException rather than reaching the null check.
      LinearLayout multipleCreatorsPopupButtonWrapper = ViewBindings.findChildViewById(rootView, id);
      if (multipleCreatorsPopupButtonWrapper == null) {
        break missingId;
      }

      id = R.id.multipleCreatorsPopupDescription;
      TextView multipleCreatorsPopupDescription = ViewBindings.findChildViewById(rootView, id);
      if (multipleCreatorsPopupDescription == null) {
        break missingId;
      }

      id = R.id.multipleCreatorsPopupName;
      TextView multipleCreatorsPopupName = ViewBindings.findChildViewById(rootView, id);
      if (multipleCreatorsPopupName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast fails.
      return new MultipleCreatorsPopupBinding((ConstraintLayout) rootView, cardView6, imageView7,
          multipleCreatorsPopupButtonWrapper, multipleCreatorsPopupDescription,
          multipleCreatorsPopupName);
    }
    // getResourceName converts the failing int ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
