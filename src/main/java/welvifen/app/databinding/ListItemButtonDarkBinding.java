/*
 * Binds the list_item_button_dark layout, whose root is a CardView, to one image and three text
 * views. inflate produces the view tree, and bind resolves the four children by id. bind returns a
 * binding only when all four exist, and otherwise throws with the missing id's name.
 */
package welvifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import welvifen.app.R;

public final class ListItemButtonDarkBinding implements ViewBinding {
  /**
   * The CardView root itself, not a child view; bind casts the passed view to CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final SimpleDraweeView listItemButtonDarkImage;

  @NonNull
  public final TextView listItemButtonDarkTitle;

  @NonNull
  public final TextView listItemDarkButton;

  @NonNull
  public final TextView listItemDarkButtonDescription;

  /**
   * Private so that instances come only from bind, after every child has been found.
   */
  private ListItemButtonDarkBinding(@NonNull CardView rootView,
      @NonNull SimpleDraweeView listItemButtonDarkImage,
      @NonNull TextView listItemButtonDarkTitle, @NonNull TextView listItemDarkButton,
      @NonNull TextView listItemDarkButtonDescription) {
    this.rootView = rootView;
    this.listItemButtonDarkImage = listItemButtonDarkImage;
    this.listItemButtonDarkTitle = listItemButtonDarkTitle;
    this.listItemDarkButton = listItemDarkButton;
    this.listItemDarkButtonDescription = listItemDarkButtonDescription;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemButtonDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemButtonDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the CardView root even when a parent is
    // supplied for layout params.
    View root = inflater.inflate(R.layout.list_item_button_dark, parent, false);
    // A true flag with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemButtonDarkBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A null lookup jumps past the return to the throw, carrying the id that failed.
    missingId: {
      id = R.id.list_item_button_dark_image;
      SimpleDraweeView listItemButtonDarkImage = ViewBindings.findChildViewById(rootView, id);
      if (listItemButtonDarkImage == null) {
        break missingId;
      }

      id = R.id.list_item_button_dark_title;
      TextView listItemButtonDarkTitle = ViewBindings.findChildViewById(rootView, id);
      if (listItemButtonDarkTitle == null) {
        break missingId;
      }

      id = R.id.listItemDarkButton;
      // Held as a TextView, so the layout entry with this id must be a TextView or a subclass for
      // this assignment to succeed.
      TextView listItemDarkButton = ViewBindings.findChildViewById(rootView, id);
      if (listItemDarkButton == null) {
        break missingId;
      }

      id = R.id.list_item_dark_button_description;
      TextView listItemDarkButtonDescription = ViewBindings.findChildViewById(rootView, id);
      if (listItemDarkButtonDescription == null) {
        break missingId;
      }

      // Reached only after all four lookups returned views; the cast needs a CardView root.
      return new ListItemButtonDarkBinding((CardView) rootView, listItemButtonDarkImage,
          listItemButtonDarkTitle, listItemDarkButton, listItemDarkButtonDescription);
    }
    // The message carries the full resource name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
