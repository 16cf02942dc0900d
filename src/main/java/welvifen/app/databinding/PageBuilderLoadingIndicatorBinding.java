/*
 * Wraps the page_builder_loading_indicator layout, which exposes no child views: bind only checks
 * that the root is non-null and casts it to ConstraintLayout, so this binding is a typed handle on
 * the inflated root.
 */
package welvifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import welvifen.app.R;

public final class PageBuilderLoadingIndicatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private PageBuilderLoadingIndicatorBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageBuilderLoadingIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageBuilderLoadingIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives the root that parent's layout parameters;
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.page_builder_loading_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageBuilderLoadingIndicatorBinding bind(@NonNull View rootView) {
    // With no child lookups, this is the only check; a null root fails here with a
    // NullPointerException whose message is rootView.
    Objects.requireNonNull(rootView, "rootView");

    // A root of any other view class throws ClassCastException here.
    return new PageBuilderLoadingIndicatorBinding((ConstraintLayout) rootView);
  }
}
