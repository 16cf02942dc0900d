/*
 * Wraps the favorite_item layout: a ConstraintLayout root holding a CardView, a Fresco
 * SimpleDraweeView and a TextView. Callers inflate it, optionally adding it to a parent, or bind
 * an existing view. bind checks the three ids in order and throws a NullPointerException naming
 * the first one missing.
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

public final class FavoriteItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardFavorite;

  /**
   * Typed as Fresco's SimpleDraweeView, so the view with id imgFavorite must be that class, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView imgFavorite;

  @NonNull
  public final TextView textFavorite;

  private FavoriteItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardFavorite,
      @NonNull SimpleDraweeView imgFavorite, @NonNull TextView textFavorite) {
    this.rootView = rootView;
    this.cardFavorite = cardFavorite;
    this.imgFavorite = imgFavorite;
    this.textFavorite = textFavorite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; the root is added to parent only when attachToParent is true, and
   * that case needs a non-null parent.
   */
  @NonNull
  public static FavoriteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.favorite_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The lookups run cardFavorite, imgFavorite, textFavorite. If both imgFavorite and
    // textFavorite are missing, only imgFavorite is reported, because the block is left at the
    // first failure.
    missingId: {
      id = R.id.cardFavorite;
      CardView cardFavorite = ViewBindings.findChildViewById(rootView, id);
      if (cardFavorite == null) {
        break missingId;
      }

      id = R.id.imgFavorite;
      SimpleDraweeView imgFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imgFavorite == null) {
        break missingId;
      }

      id = R.id.textFavorite;
      TextView textFavorite = ViewBindings.findChildViewById(rootView, id);
      if (textFavorite == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new FavoriteItemBinding((ConstraintLayout) rootView, cardFavorite, imgFavorite,
          textFavorite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
