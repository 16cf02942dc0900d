/*
 * Binds the page_builder_reel_row layout, a row holding two included reel preview items. bind
 * finds each include by ID and wraps it in its own ListItemReelPreviewBinding, so callers reach
 * both previews' views through reelItemLeft and reelItemRight. The left include is found and bound
 * before the right one is looked up, so problems on the left side surface first.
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

public final class PageBuilderReelRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListItemReelPreviewBinding reelItemLeft;

  @NonNull
  public final ListItemReelPreviewBinding reelItemRight;

  private PageBuilderReelRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListItemReelPreviewBinding reelItemLeft,
      @NonNull ListItemReelPreviewBinding reelItemRight) {
    this.rootView = rootView;
    this.reelItemLeft = reelItemLeft;
    this.reelItemRight = reelItemRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageBuilderReelRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageBuilderReelRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the manual addView below requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.page_builder_reel_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageBuilderReelRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.reelItemLeft;
      View reelItemLeft = ViewBindings.findChildViewById(rootView, id);
      if (reelItemLeft == null) {
        break missingId;
      }
      // Bound right after its own null check and before the right item is searched; if the right
      // item is then missing, this nested binding is discarded and the method still throws.
      ListItemReelPreviewBinding binding_reelItemLeft = ListItemReelPreviewBinding.bind(reelItemLeft);

      id = R.id.reelItemRight;
      View reelItemRight = ViewBindings.findChildViewById(rootView, id);
      if (reelItemRight == null) {
        break missingId;
      }
      // As with the left item, ListItemReelPreviewBinding.bind receives the found view only after
      // the null check, never null.
      ListItemReelPreviewBinding binding_reelItemRight = ListItemReelPreviewBinding.bind(reelItemRight);

      return new PageBuilderReelRowBinding((ConstraintLayout) rootView, binding_reelItemLeft,
          binding_reelItemRight);
    }
    // If only the right include is absent, id holds R.id.reelItemRight here, so the message ends
    // with id/reelItemRight.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
