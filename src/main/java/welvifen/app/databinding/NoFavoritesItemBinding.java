/*
 * Binds the no_favorites_item layout: a CardView, an ImageView and three text views under a
 * ConstraintLayout root. inflate builds the tree and always ends in bind. bind checks each ID in a
 * fixed order and either returns a complete instance or throws, naming the first missing ID. It
 * reuses the iconNoEvents and infoDesc IDs that NoEventsItemBinding also looks up.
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

public final class NoFavoritesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewNoFav;

  /**
   * R.id.iconNoEvents is the same constant NoEventsItemBinding searches. Because bind only
   * searches below the root it is given, each binding resolves the view in its own layout.
   */
  @NonNull
  public final ImageView iconNoEvents;

  @NonNull
  public final TextView infoDesc;

  @NonNull
  public final TextView linkManageFavorites;

  @NonNull
  public final TextView noFavsMsg;

  private NoFavoritesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewNoFav, @NonNull ImageView iconNoEvents, @NonNull TextView infoDesc,
      @NonNull TextView linkManageFavorites, @NonNull TextView noFavsMsg) {
    this.rootView = rootView;
    this.cardViewNoFav = cardViewNoFav;
    this.iconNoEvents = iconNoEvents;
    this.infoDesc = infoDesc;
    this.linkManageFavorites = linkManageFavorites;
    this.noFavsMsg = noFavsMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoFavoritesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoFavoritesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives layout params. When attachToParent is true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.no_favorites_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoFavoritesItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reset before each search, so a break leaves the failing ID in it. With cardViewNoFav
    // and noFavsMsg both missing, cardViewNoFav is reported.
    missingId: {
      id = R.id.cardViewNoFav;
      CardView cardViewNoFav = ViewBindings.findChildViewById(rootView, id);
      if (cardViewNoFav == null) {
        break missingId;
      }

      id = R.id.iconNoEvents;
      ImageView iconNoEvents = ViewBindings.findChildViewById(rootView, id);
      if (iconNoEvents == null) {
        break missingId;
      }

      // Uses the same R.id.infoDesc as NoEventsItemBinding; the search is limited to this root's
      // children.
      id = R.id.infoDesc;
      TextView infoDesc = ViewBindings.findChildViewById(rootView, id);
      if (infoDesc == null) {
        break missingId;
      }

      id = R.id.linkManageFavorites;
      TextView linkManageFavorites = ViewBindings.findChildViewById(rootView, id);
      if (linkManageFavorites == null) {
        break missingId;
      }

      id = R.id.noFavsMsg;
      TextView noFavsMsg = ViewBindings.findChildViewById(rootView, id);
      if (noFavsMsg == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, or it throws ClassCastException.
      return new NoFavoritesItemBinding((ConstraintLayout) rootView, cardViewNoFav, iconNoEvents,
          infoDesc, linkManageFavorites, noFavsMsg);
    }
    // getResourceName turns the failing int ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
