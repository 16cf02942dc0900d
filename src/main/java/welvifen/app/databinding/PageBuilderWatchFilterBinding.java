/*
 * Binds the page_builder_watch_filter layout, whose only named child is a Slider from the app's
 * widget package. inflate creates the tree and bind finds the slider by ID, so with a single
 * lookup the missing-view error can only name filterSlider.
 */
package welvifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welvifen.app.R;
import welvifen.app.ui.widgets.Slider;

public final class PageBuilderWatchFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Slider filterSlider;

  private PageBuilderWatchFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Slider filterSlider) {
    this.rootView = rootView;
    this.filterSlider = filterSlider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageBuilderWatchFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageBuilderWatchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attachToParent set to true requires a non-null
    // parent for the addView below.
    View root = inflater.inflate(R.layout.page_builder_watch_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageBuilderWatchFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.filterSlider;
      // Assigned to a Slider local, so a view with this ID of another class throws
      // ClassCastException rather than the missing-view error.
      Slider filterSlider = ViewBindings.findChildViewById(rootView, id);
      if (filterSlider == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after the slider has
      // been found.
      return new PageBuilderWatchFilterBinding((ConstraintLayout) rootView, filterSlider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
