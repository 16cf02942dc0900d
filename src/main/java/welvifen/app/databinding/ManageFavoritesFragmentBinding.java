/*
 * Binds the manage_favorites_fragment layout: a RecyclerView plus an included toolbar, exposed as
 * its own SecondaryToolbarBinding rather than as a raw view. bind finds the RecyclerView first and
 * then the toolbar's root view. It passes that view to SecondaryToolbarBinding.bind before
 * building this object. If either ID is missing, construction stops with a NullPointerException
 * that names that ID.
 */
package welvifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welvifen.app.R;

public final class ManageFavoritesFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerManageFavorites;

  /**
   * A nested binding, so the toolbar's children are reached through this object instead of by new
   * ID lookups in the fragment.
   */
  @NonNull
  public final SecondaryToolbarBinding toolbarManageFavorites;

  private ManageFavoritesFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerManageFavorites,
      @NonNull SecondaryToolbarBinding toolbarManageFavorites) {
    this.rootView = rootView;
    this.recyclerManageFavorites = recyclerManageFavorites;
    this.toolbarManageFavorites = toolbarManageFavorites;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageFavoritesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageFavoritesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. When attachToParent is true it must be non-null,
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.manage_favorites_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageFavoritesFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerManageFavorites;
      RecyclerView recyclerManageFavorites = ViewBindings.findChildViewById(rootView, id);
      if (recyclerManageFavorites == null) {
        break missingId;
      }

      id = R.id.toolbarManageFavorites;
      // Found as a plain View because the next step wraps it in its own binding class.
      View toolbarManageFavorites = ViewBindings.findChildViewById(rootView, id);
      if (toolbarManageFavorites == null) {
        break missingId;
      }
      // Runs only once the toolbar view is known to exist. Any checks SecondaryToolbarBinding.bind
      // makes on its own children happen here, before the constructor.
      SecondaryToolbarBinding binding_toolbarManageFavorites = SecondaryToolbarBinding.bind(toolbarManageFavorites);

      return new ManageFavoritesFragmentBinding((ConstraintLayout) rootView,
          recyclerManageFavorites, binding_toolbarManageFavorites);
    }
    // id still holds the last ID tried, so the message names recyclerManageFavorites or
    // toolbarManageFavorites, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
