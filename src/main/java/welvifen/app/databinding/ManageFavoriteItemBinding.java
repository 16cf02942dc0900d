/*
 * Holds typed references to the views of the manage_favorite_item layout: a ConstraintLayout root
 * with two image views, two text views and two card views. Callers either call inflate, which
 * builds the tree and ends in bind, or pass an existing root straight to bind. bind looks up each
 * child by ID and builds the instance only when every lookup succeeds. All fields are final and
 * set once in the private constructor, so an instance always points at one fixed view tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welvifen.app.R;

public final class ManageFavoriteItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addFavImg;

  @NonNull
  public final TextView favoriteSubtitle;

  @NonNull
  public final CardView manageFavFullCard;

  @NonNull
  public final CardView manageFavImgCard;

  @NonNull
  public final ImageView manageFavoriteImg;

  @NonNull
  public final TextView manageFavoriteTitle;

  private ManageFavoriteItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addFavImg,
      @NonNull TextView favoriteSubtitle, @NonNull CardView manageFavFullCard,
      @NonNull CardView manageFavImgCard, @NonNull ImageView manageFavoriteImg,
      @NonNull TextView manageFavoriteTitle) {
    this.rootView = rootView;
    this.addFavImg = addFavImg;
    this.favoriteSubtitle = favoriteSubtitle;
    this.manageFavFullCard = manageFavFullCard;
    this.manageFavImgCard = manageFavImgCard;
    this.manageFavoriteImg = manageFavoriteImg;
    this.manageFavoriteTitle = manageFavoriteTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageFavoriteItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageFavoriteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching is requested, so parent only supplies
    // layout params and attaching is done by hand below. When attachToParent is true, parent must
    // be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.manage_favorite_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageFavoriteItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the error path. id is reassigned before
    // each search, so it always holds the ID that failed. If both addFavImg and favoriteSubtitle
    // are missing, the message names addFavImg, because lookups run in this order.
    missingId: {
      id = R.id.addFavImg;
      // findChildViewById searches below the root and infers the target type. A view with the
      // right ID but a different class fails with a ClassCastException here, not with a null.
      ImageView addFavImg = ViewBindings.findChildViewById(rootView, id);
      if (addFavImg == null) {
        break missingId;
      }

      id = R.id.favoriteSubtitle;
      TextView favoriteSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (favoriteSubtitle == null) {
        break missingId;
      }

      id = R.id.manageFavFullCard;
      CardView manageFavFullCard = ViewBindings.findChildViewById(rootView, id);
      if (manageFavFullCard == null) {
        break missingId;
      }

      id = R.id.manageFavImgCard;
      CardView manageFavImgCard = ViewBindings.findChildViewById(rootView, id);
      if (manageFavImgCard == null) {
        break missingId;
      }

      id = R.id.manageFavoriteImg;
      ImageView manageFavoriteImg = ViewBindings.findChildViewById(rootView, id);
      if (manageFavoriteImg == null) {
        break missingId;
      }

      id = R.id.manageFavoriteTitle;
      TextView manageFavoriteTitle = ViewBindings.findChildViewById(rootView, id);
      if (manageFavoriteTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root class throws ClassCastException at
      // this cast.
      return new ManageFavoriteItemBinding((ConstraintLayout) rootView, addFavImg, favoriteSubtitle,
          manageFavFullCard, manageFavImgCard, manageFavoriteImg, manageFavoriteTitle);
    }
    // Turns the numeric ID into its full resource name so the exception message names the missing
    // view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
