/*
 * Binds the popup_button layout, whose root is a CardView containing an arrow ImageView, a
 * TextView popupButton and a SimpleDraweeView icon. The inflate overloads inflate the layout and
 * call bind. bind resolves the three children by id and exposes the root twice: through getRoot
 * and through the cardView2 field.
 */
package welvifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import welvifen.app.R;

public final class PopupButtonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final ImageView popupArrowRight;

  @NonNull
  public final TextView popupButton;

  @NonNull
  public final SimpleDraweeView popupIcon;

  private PopupButtonBinding(@NonNull CardView rootView, @NonNull CardView cardView2,
      @NonNull ImageView popupArrowRight, @NonNull TextView popupButton,
      @NonNull SimpleDraweeView popupIcon) {
    this.rootView = rootView;
    this.cardView2 = cardView2;
    this.popupArrowRight = popupArrowRight;
    this.popupButton = popupButton;
    this.popupIcon = popupIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, and the addView below attaches it only on request. This means
    // parent may be null solely when attachToParent is false.
    View root = inflater.inflate(R.layout.popup_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupButtonBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // cardView2 is the root itself rather than a child, so it needs no lookup and can never be
      // reported missing. A root that is not a CardView throws ClassCastException here, before any
      // id is checked.
      CardView cardView2 = (CardView) rootView;

      // The remaining children are checked in order popupArrowRight, popupButton, popupIcon, and
      // the first one absent is the one named in the exception.
      id = R.id.popupArrowRight;
      ImageView popupArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (popupArrowRight == null) {
        break missingId;
      }

      id = R.id.popupButton;
      TextView popupButton = ViewBindings.findChildViewById(rootView, id);
      if (popupButton == null) {
        break missingId;
      }

      id = R.id.popupIcon;
      SimpleDraweeView popupIcon = ViewBindings.findChildViewById(rootView, id);
      if (popupIcon == null) {
        break missingId;
      }

      // The same CardView is passed as both rootView and cardView2, so getRoot() and cardView2
      // always refer to one object.
      return new PopupButtonBinding(cardView2, cardView2, popupArrowRight, popupButton, popupIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
