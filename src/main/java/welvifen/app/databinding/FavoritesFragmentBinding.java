/*
 * Wraps the favorites_fragment layout: a LinearLayout root with a RecyclerView and two included
 * layouts exposed as nested bindings. bind finds each child by id in a fixed order, binding each
 * include through its own bind method as soon as it is found, and builds the object only when all
 * three are present. A missing id ends in a NullPointerException naming it.
 */
package welvifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welvifen.app.R;

public final class FavoritesFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding for the include found under noFavsItem; that included root is reached through
   * noFavsItem.getRoot().
   */
  @NonNull
  public final NoFavoritesItemBinding noFavsItem;

  @NonNull
  public final RecyclerView recyclerFavorites;

  @NonNull
  public final SecondaryToolbarBinding toolbarFavorites;

  private FavoritesFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull NoFavoritesItemBinding noFavsItem, @NonNull RecyclerView recyclerFavorites,
      @NonNull SecondaryToolbarBinding toolbarFavorites) {
    this.rootView = rootView;
    this.noFavsItem = noFavsItem;
    this.recyclerFavorites = recyclerFavorites;
    this.toolbarFavorites = toolbarFavorites;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoritesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater; the root is added below only when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.favorites_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritesFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.noFavsItem;
      View noFavsItem = ViewBindings.findChildViewById(rootView, id);
      if (noFavsItem == null) {
        break missingId;
      }
      // Binding the include here, before recyclerFavorites is looked up, means any exception from
      // NoFavoritesItemBinding.bind surfaces first, and the later ids in this layout are never
      // checked.
      NoFavoritesItemBinding binding_noFavsItem = NoFavoritesItemBinding.bind(noFavsItem);

      id = R.id.recyclerFavorites;
      RecyclerView recyclerFavorites = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFavorites == null) {
        break missingId;
      }

      id = R.id.toolbarFavorites;
      View toolbarFavorites = ViewBindings.findChildViewById(rootView, id);
      if (toolbarFavorites == null) {
        break missingId;
      }
      // Any exception thrown while binding the secondary toolbar include ends this bind, even
      // though the three lookups here all succeeded.
      SecondaryToolbarBinding binding_toolbarFavorites = SecondaryToolbarBinding.bind(toolbarFavorites);

      // Requires the root to be a LinearLayout; otherwise the cast throws ClassCastException.
      return new FavoritesFragmentBinding((LinearLayout) rootView, binding_noFavsItem,
          recyclerFavorites, binding_toolbarFavorites);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
