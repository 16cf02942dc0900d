/*
 * Binds the pill_toggle layout, exposing the two TextViews inside its ConstraintLayout root as
 * leftItem and rightItem; bind resolves them in that order and throws a NullPointerException
 * naming the first that is absent.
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

public final class PillToggleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView leftItem;

  @NonNull
  public final TextView rightItem;

  private PillToggleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView leftItem,
      @NonNull TextView rightItem) {
    this.rootView = rootView;
    this.leftItem = leftItem;
    this.rightItem = rightItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PillToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PillToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attachToParent set to true needs a non-null
    // parent for the addView below.
    View root = inflater.inflate(R.layout.pill_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PillToggleBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // If leftItem is absent, the block is left before rightItem is searched, so the error names
    // R.id.leftItem even when both are missing.
    missingId: {
      id = R.id.leftItem;
      TextView leftItem = ViewBindings.findChildViewById(rootView, id);
      if (leftItem == null) {
        break missingId;
      }

      id = R.id.rightItem;
      TextView rightItem = ViewBindings.findChildViewById(rootView, id);
      if (rightItem == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, even when both items
      // were found.
      return new PillToggleBinding((ConstraintLayout) rootView, leftItem, rightItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
