/*
 * Binds the watch_fragment layout, whose ConstraintLayout root holds a single required
 * RecyclerView. Both inflate overloads end in bind, which throws NullPointerException naming
 * pageRecycler if it is absent and otherwise returns a binding holding the root and that recycler.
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

public final class WatchFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView pageRecycler;

  private WatchFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView pageRecycler) {
    this.rootView = rootView;
    this.pageRecycler = pageRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout attributes unresolved and nothing attached; the
    // three-argument form accepts a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root bind needs; attaching happens
    // below and requires a non-null parent.
    View root = inflater.inflate(R.layout.watch_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pageRecycler;
      RecyclerView pageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (pageRecycler == null) {
        break missingId;
      }

      // Reached only when pageRecycler was found; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new WatchFragmentBinding((ConstraintLayout) rootView, pageRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
