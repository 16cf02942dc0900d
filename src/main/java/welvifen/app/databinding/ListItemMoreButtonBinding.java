/*
 * Wraps the list_item_more_button layout, whose ConstraintLayout root must contain one Button with
 * id list_item_moderator_live_more_button. inflate builds the tree and calls bind, and bind finds
 * the button and stores it through the private constructor. If the button is absent, bind throws a
 * NullPointerException naming the id instead of returning a binding.
 */
package welvifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welvifen.app.R;

public final class ListItemMoreButtonBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button listItemModeratorLiveMoreButton;

  private ListItemMoreButtonBinding(ConstraintLayout rootView,
      Button listItemModeratorLiveMoreButton) {
    this.rootView = rootView;
    this.listItemModeratorLiveMoreButton = listItemModeratorLiveMoreButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMoreButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMoreButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps layout params from parent; attaching is
    // done by addView only when attachToParent is true, and a null parent then throws.
    View root = inflater.inflate(R.layout.list_item_more_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMoreButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.list_item_moderator_live_more_button;
      Button listItemModeratorLiveMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (listItemModeratorLiveMoreButton == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; any other root type throws
      // ClassCastException even when the button is present.
      return new ListItemMoreButtonBinding((ConstraintLayout) rootView,
          listItemModeratorLiveMoreButton);
    }
    // With a single lookup, id here is always R.id.list_item_moderator_live_more_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
