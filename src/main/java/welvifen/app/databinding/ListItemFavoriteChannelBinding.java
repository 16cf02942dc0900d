/*
 * Wraps the list_item_favorite_channel layout, giving typed fields for its seven named children
 * plus the ConstraintLayout root. Both inflate overloads inflate the layout and then hand its root
 * to bind. bind can also be called directly on a view inflated elsewhere from the same layout. It
 * looks up each child by ID in a fixed order and throws if one is missing, and once built the
 * binding holds only final references and does no further lookup.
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

import com.facebook.drawee.view.SimpleDraweeView;

import welvifen.app.R;

public final class ListItemFavoriteChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView7;

  @NonNull
  public final TextView favoriteChannelDescription;

  /**
   * The add icon and the check icon are separate required views, each with its own field, so the
   * layout must contain both.
   */
  @NonNull
  public final ImageView favoriteChannelIconAdd;

  @NonNull
  public final ImageView favoriteChannelIconCheck;

  @NonNull
  public final SimpleDraweeView favoriteChannelImage;

  @NonNull
  public final TextView favoriteChannelTitle;

  /**
   * Bound from the ID favorite_item_wrapper; the field name is the camel-case form of that
   * snake-case ID, which matters when searching the layout XML for it.
   */
  @NonNull
  public final CardView favoriteItemWrapper;

  private ListItemFavoriteChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView7, @NonNull TextView favoriteChannelDescription,
      @NonNull ImageView favoriteChannelIconAdd, @NonNull ImageView favoriteChannelIconCheck,
      @NonNull SimpleDraweeView favoriteChannelImage, @NonNull TextView favoriteChannelTitle,
      @NonNull CardView favoriteItemWrapper) {
    this.rootView = rootView;
    this.cardView7 = cardView7;
    this.favoriteChannelDescription = favoriteChannelDescription;
    this.favoriteChannelIconAdd = favoriteChannelIconAdd;
    this.favoriteChannelIconCheck = favoriteChannelIconCheck;
    this.favoriteChannelImage = favoriteChannelImage;
    this.favoriteChannelTitle = favoriteChannelTitle;
    this.favoriteItemWrapper = favoriteItemWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFavoriteChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload without a parent: the root gets no parent-based layout params and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFavoriteChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the parent only lets the inflater build matching layout
    // params, and addView below does the attaching. A true attachToParent with a null parent
    // therefore throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.list_item_favorite_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFavoriteChannelBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup; after a break it still points at the view that failed, which is
    // what the error message reports.
    int id;
    // Each lookup is guarded by a break out of this labeled block, so the first absent view stops
    // the scan; with cardView7 missing, id stays R.id.cardView7 and none of the six later IDs are
    // examined.
    missingId: {
      id = R.id.cardView7;
      CardView cardView7 = ViewBindings.findChildViewById(rootView, id);
      if (cardView7 == null) {
        break missingId;
      }

      id = R.id.favoriteChannelDescription;
      TextView favoriteChannelDescription = ViewBindings.findChildViewById(rootView, id);
      if (favoriteChannelDescription == null) {
        break missingId;
      }

      id = R.id.favoriteChannelIconAdd;
      ImageView favoriteChannelIconAdd = ViewBindings.findChildViewById(rootView, id);
      if (favoriteChannelIconAdd == null) {
        break missingId;
      }

      id = R.id.favoriteChannelIconCheck;
      ImageView favoriteChannelIconCheck = ViewBindings.findChildViewById(rootView, id);
      if (favoriteChannelIconCheck == null) {
        break missingId;
      }

      id = R.id.favoriteChannelImage;
      SimpleDraweeView favoriteChannelImage = ViewBindings.findChildViewById(rootView, id);
      if (favoriteChannelImage == null) {
        break missingId;
      }

      id = R.id.favoriteChannelTitle;
      TextView favoriteChannelTitle = ViewBindings.findChildViewById(rootView, id);
      if (favoriteChannelTitle == null) {
        break missingId;
      }

      id = R.id.favorite_item_wrapper;
      CardView favoriteItemWrapper = ViewBindings.findChildViewById(rootView, id);
      if (favoriteItemWrapper == null) {
        break missingId;
      }

      // All seven children were found; casting the root to ConstraintLayout fails with
      // ClassCastException if bind was given a view of another type.
      return new ListItemFavoriteChannelBinding((ConstraintLayout) rootView, cardView7,
          favoriteChannelDescription, favoriteChannelIconAdd, favoriteChannelIconCheck,
          favoriteChannelImage, favoriteChannelTitle, favoriteItemWrapper);
    }
    // Converts the failing numeric ID into its resource name, for example one ending in
    // id/favorite_item_wrapper, so the exception text identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
