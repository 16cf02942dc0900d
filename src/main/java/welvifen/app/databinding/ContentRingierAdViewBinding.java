/*
 * Gives typed access to the content_ringier_ad_view layout: a ConstraintLayout root that wraps one
 * required LinearLayout. inflate builds the tree and passes it to bind, which checks that the
 * LinearLayout is present before it creates the binding. If it is absent, bind throws a
 * NullPointerException naming that ID.
 */
package welvifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welvifen.app.R;

public final class ContentRingierAdViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A LinearLayout inside the root, distinct from the root; callers add content to it, not to
   * getRoot.
   */
  @NonNull
  public final LinearLayout adRoot;

  private ContentRingierAdViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout adRoot) {
    this.rootView = rootView;
    this.adRoot = adRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentRingierAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentRingierAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is this layout's top view; when attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.content_ringier_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentRingierAdViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // With one lookup, a throw here always reports adRoot.
    missingId: {
      id = R.id.adRoot;
      LinearLayout adRoot = ViewBindings.findChildViewById(rootView, id);
      if (adRoot == null) {
        break missingId;
      }

      // The cast needs the layout's own top view to be a ConstraintLayout; adRoot, which is a
      // LinearLayout, cannot serve as that root.
      return new ContentRingierAdViewBinding((ConstraintLayout) rootView, adRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
