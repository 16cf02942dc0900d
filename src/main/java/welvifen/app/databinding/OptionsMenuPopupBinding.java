/*
 * Binds the options_menu_popup layout, whose ConstraintLayout root is exposed twice: through
 * getRoot and as the public popupOptionsMenuRoot field. inflate builds the tree and passes its
 * root to bind, which finds the other four views by ID in a fixed order and throws a
 * NullPointerException naming the first one absent. Every field is final and set once by the
 * private constructor, so a binding object exists only when all lookups succeeded.
 */
package welvifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welvifen.app.R;

public final class OptionsMenuPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView eventsButton;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ConstraintLayout popupOptionsMenuRoot;

  @NonNull
  public final ImageView settingsButton;

  /**
   * Kept as a plain View with no narrower type, so callers get only View methods without casting
   * it themselves.
   */
  @NonNull
  public final View view;

  private OptionsMenuPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView eventsButton, @NonNull ImageView imageView9,
      @NonNull ConstraintLayout popupOptionsMenuRoot, @NonNull ImageView settingsButton,
      @NonNull View view) {
    this.rootView = rootView;
    this.eventsButton = eventsButton;
    this.imageView9 = imageView9;
    this.popupOptionsMenuRoot = popupOptionsMenuRoot;
    this.settingsButton = settingsButton;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionsMenuPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionsMenuPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens through addView below, so
    // attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.options_menu_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionsMenuPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.eventsButton;
      ImageView eventsButton = ViewBindings.findChildViewById(rootView, id);
      if (eventsButton == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      // The root carries this ID itself, so it is taken by casting rootView rather than by a child
      // lookup, which searches below the root; this step cannot fail for absence and leaves id
      // unchanged.
      ConstraintLayout popupOptionsMenuRoot = (ConstraintLayout) rootView;

      id = R.id.settingsButton;
      ImageView settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // rootView and popupOptionsMenuRoot are the same object here, so both fields refer to one
      // view.
      return new OptionsMenuPopupBinding((ConstraintLayout) rootView, eventsButton, imageView9,
          popupOptionsMenuRoot, settingsButton, view);
    }
    // id still holds the last ID tried, for example R.id.settingsButton when that button is
    // absent, and the message ends with id/settingsButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
