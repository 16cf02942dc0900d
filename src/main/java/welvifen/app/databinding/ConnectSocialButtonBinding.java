/*
 * Gives typed access to the connect_social_button layout, whose root is a CardView holding one
 * required ImageView. inflate builds the tree and bind checks that the image exists, throwing with
 * its resource name if it does not, before the binding is created.
 */
package welvifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welvifen.app.R;

public final class ConnectSocialButtonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView socialIconImage;

  private ConnectSocialButtonBinding(@NonNull CardView rootView,
      @NonNull ImageView socialIconImage) {
    this.rootView = rootView;
    this.socialIconImage = socialIconImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectSocialButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectSocialButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is this layout's CardView rather than the parent; the
    // parent is added to only when attachToParent is true, and in that case it must not be null.
    View root = inflater.inflate(R.layout.connect_social_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectSocialButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // Only one lookup can fail here, so when the exception is thrown, id always holds
    // social_icon_image.
    missingId: {
      id = R.id.social_icon_image;
      ImageView socialIconImage = ViewBindings.findChildViewById(rootView, id);
      if (socialIconImage == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a CardView; any other root type fails with a
      // ClassCastException.
      return new ConnectSocialButtonBinding((CardView) rootView, socialIconImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
