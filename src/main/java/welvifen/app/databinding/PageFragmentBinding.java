/*
 * Binds the page_fragment layout: a LinearLayout root with a loading overlay and spinner, a scroll
 * view, a content feed container and an included secondary toolbar wrapped in a
 * SecondaryToolbarBinding. inflate builds the view tree and passes its root to bind, which
 * resolves the views in declaration order and stops at the first missing ID with a
 * NullPointerException naming it. All fields are final and set once in the private constructor, so
 * no binding object exists with only some of its views.
 */
package welvifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welvifen.app.R;

public final class PageFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout loadingOverlay;

  @NonNull
  public final ProgressBar loadingProgressSpinner;

  @NonNull
  public final LinearLayout pageContentFeed;

  @NonNull
  public final NestedScrollView pageScrollView;

  /**
   * Holds the nested binding for the included toolbar, not the include's view, so the toolbar's
   * children are reached through this object.
   */
  @NonNull
  public final SecondaryToolbarBinding toolbarContainer;

  private PageFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout loadingOverlay, @NonNull ProgressBar loadingProgressSpinner,
      @NonNull LinearLayout pageContentFeed, @NonNull NestedScrollView pageScrollView,
      @NonNull SecondaryToolbarBinding toolbarContainer) {
    this.rootView = rootView;
    this.loadingOverlay = loadingOverlay;
    this.loadingProgressSpinner = loadingProgressSpinner;
    this.pageContentFeed = pageContentFeed;
    this.pageScrollView = pageScrollView;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; when attachToParent is true, addView below runs
    // on the parent, which must then be non-null.
    View root = inflater.inflate(R.layout.page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.loadingOverlay;
      ConstraintLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.loadingProgressSpinner;
      ProgressBar loadingProgressSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressSpinner == null) {
        break missingId;
      }

      // Only presence somewhere under the root is checked; nothing in bind verifies how the feed,
      // scroll view and overlay are nested relative to each other.
      id = R.id.pageContentFeed;
      LinearLayout pageContentFeed = ViewBindings.findChildViewById(rootView, id);
      if (pageContentFeed == null) {
        break missingId;
      }

      id = R.id.pageScrollView;
      NestedScrollView pageScrollView = ViewBindings.findChildViewById(rootView, id);
      if (pageScrollView == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // Called only after the null check, so SecondaryToolbarBinding.bind never receives null;
      // anything it throws passes straight out of this method.
      SecondaryToolbarBinding binding_toolbarContainer = SecondaryToolbarBinding.bind(toolbarContainer);

      // A root that is not a LinearLayout throws ClassCastException here, after all five lookups
      // have succeeded.
      return new PageFragmentBinding((LinearLayout) rootView, loadingOverlay, loadingProgressSpinner,
          pageContentFeed, pageScrollView, binding_toolbarContainer);
    }
    // If pageScrollView is absent, the three earlier lookups succeeded and id holds
    // R.id.pageScrollView, so the message ends with id/pageScrollView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
