/*
 * Wraps the manage_favorites_empty_item layout, whose ConstraintLayout root must contain one text
 * view, manageFavTextLink. inflate creates the tree and hands it to bind. If that single child is
 * absent, bind throws a NullPointerException that names its ID.
 */
package welvifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welvifen.app.R;

public final class ManageFavoritesEmptyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView manageFavTextLink;

  private ManageFavoritesEmptyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView manageFavTextLink) {
    this.rootView = rootView;
    this.manageFavTextLink = manageFavTextLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageFavoritesEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageFavoritesEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. With attachToParent true, the parent must be
    // non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.manage_favorites_empty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageFavoritesEmptyItemBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, id is always R.id.manageFavTextLink whenever the error path below
    // runs.
    missingId: {
      id = R.id.manageFavTextLink;
      TextView manageFavTextLink = ViewBindings.findChildViewById(rootView, id);
      if (manageFavTextLink == null) {
        break missingId;
      }

      // The root passed in must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ManageFavoritesEmptyItemBinding((ConstraintLayout) rootView, manageFavTextLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
