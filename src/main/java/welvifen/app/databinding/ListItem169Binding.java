/*
 * Binds one list_item_16_9 layout to its description text, its image and the CardView that wraps
 * the image, with a ConstraintLayout root. The inflate overloads inflate the layout and pass the
 * root to bind. bind builds the object only when all three child ids are found, and otherwise
 * throws, naming the missing one.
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

public final class ListItem169Binding implements ViewBinding {
  /**
   * The passed root cast to ConstraintLayout; it is the same object getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView listItem169Description;

  @NonNull
  public final SimpleDraweeView listItem169Image;

  @NonNull
  public final CardView listItem169ImageWrapper;

  /**
   * Private and called only from bind after all three lookups succeed.
   */
  private ListItem169Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView listItem169Description, @NonNull SimpleDraweeView listItem169Image,
      @NonNull CardView listItem169ImageWrapper) {
    this.rootView = rootView;
    this.listItem169Description = listItem169Description;
    this.listItem169Image = listItem169Image;
    this.listItem169ImageWrapper = listItem169ImageWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItem169Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItem169Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the item root itself. A caller that passes a parent
    // with attachToParent false gets the parent's layout params without the view being added.
    View root = inflater.inflate(R.layout.list_item_16_9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItem169Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups go description, image, then wrapper. The first null breaks here to the throw, with
    // id still naming that view.
    missingId: {
      id = R.id.list_item_16_9_description;
      TextView listItem169Description = ViewBindings.findChildViewById(rootView, id);
      if (listItem169Description == null) {
        break missingId;
      }

      id = R.id.list_item_16_9_image;
      // The assignment casts the found view, so the entry with this id must be a SimpleDraweeView
      // or a subclass.
      SimpleDraweeView listItem169Image = ViewBindings.findChildViewById(rootView, id);
      if (listItem169Image == null) {
        break missingId;
      }

      id = R.id.list_item_16_9_image_wrapper;
      CardView listItem169ImageWrapper = ViewBindings.findChildViewById(rootView, id);
      if (listItem169ImageWrapper == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ListItem169Binding((ConstraintLayout) rootView, listItem169Description,
          listItem169Image, listItem169ImageWrapper);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
