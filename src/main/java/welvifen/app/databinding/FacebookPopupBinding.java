/*
 * Wraps the facebook_popup layout: a ConstraintLayout root with two CardViews, a LinearLayout and
 * two TextViews. The inflate overloads create the view, leave attaching to an explicit addView
 * step, and pass the root to bind. bind checks the five ids in the order cardView6,
 * facebookPopupButtonWrapper, facebookPopupDescription, facebookPopupName, imageWrapper, and
 * builds the binding only when all of them are present.
 */
package welvifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welvifen.app.R;

public final class FacebookPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView6;

  @NonNull
  public final LinearLayout facebookPopupButtonWrapper;

  @NonNull
  public final TextView facebookPopupDescription;

  @NonNull
  public final TextView facebookPopupName;

  @NonNull
  public final CardView imageWrapper;

  /**
   * Private, so instances only come from bind after its null checks; the arguments are stored as
   * given.
   */
  private FacebookPopupBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView6,
      @NonNull LinearLayout facebookPopupButtonWrapper,
      @NonNull TextView facebookPopupDescription, @NonNull TextView facebookPopupName,
      @NonNull CardView imageWrapper) {
    this.rootView = rootView;
    this.cardView6 = cardView6;
    this.facebookPopupButtonWrapper = facebookPopupButtonWrapper;
    this.facebookPopupDescription = facebookPopupDescription;
    this.facebookPopupName = facebookPopupName;
    this.imageWrapper = imageWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no parent layout params and the caller must
   * add getRoot() to a container.
   */
  @NonNull
  public static FacebookPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FacebookPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when a parent is given, so the addView below is the
    // only place the root joins the parent.
    View root = inflater.inflate(R.layout.facebook_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FacebookPopupBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labelled block has a single exit for failures: any break skips the constructor call and
    // falls through to the throw, with id left at the lookup that failed. For example, a missing
    // imageWrapper with the four views before it present gives a message naming imageWrapper.
    missingId: {
      id = R.id.cardView6;
      CardView cardView6 = ViewBindings.findChildViewById(rootView, id);
      if (cardView6 == null) {
        break missingId;
      }

      id = R.id.facebookPopupButtonWrapper;
      LinearLayout facebookPopupButtonWrapper = ViewBindings.findChildViewById(rootView, id);
      if (facebookPopupButtonWrapper == null) {
        break missingId;
      }

      id = R.id.facebookPopupDescription;
      TextView facebookPopupDescription = ViewBindings.findChildViewById(rootView, id);
      if (facebookPopupDescription == null) {
        break missingId;
      }

      id = R.id.facebookPopupName;
      TextView facebookPopupName = ViewBindings.findChildViewById(rootView, id);
      if (facebookPopupName == null) {
        break missingId;
      }

      id = R.id.imageWrapper;
      CardView imageWrapper = ViewBindings.findChildViewById(rootView, id);
      if (imageWrapper == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new FacebookPopupBinding((ConstraintLayout) rootView, cardView6,
          facebookPopupButtonWrapper, facebookPopupDescription, facebookPopupName, imageWrapper);
    }
    // getResourceName yields the full resource name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
