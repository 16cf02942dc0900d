/*
 * Binds the share and favourite layout to typed fields. inflate creates the view from the layout
 * resource and passes it to bind, which finds both images by id or throws naming the missing one.
 * The root is returned by getRoot for the caller to place.
 */
package welvifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welvifen.app.R;

/**
 * Typed handles to share_favorite: the share and favourite buttons of a profile page.
 */
public final class ShareFavoriteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView favoriteImg;

  @NonNull
  public final ImageView shareImg;

  private ShareFavoriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView favoriteImg,
      @NonNull ImageView shareImg) {
    this.rootView = rootView;
    this.favoriteImg = favoriteImg;
    this.shareImg = shareImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; it is added only by addView when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.share_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareFavoriteBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first missing image, checked in
    // the order favoriteImg, then shareImg.
    missingId: {
      id = R.id.favoriteImg;
      ImageView favoriteImg = ViewBindings.findChildViewById(rootView, id);
      if (favoriteImg == null) {
        break missingId;
      }

      id = R.id.shareImg;
      ImageView shareImg = ViewBindings.findChildViewById(rootView, id);
      if (shareImg == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ShareFavoriteBinding((ConstraintLayout) rootView, favoriteImg, shareImg);
    }
    // The missing id is turned into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
