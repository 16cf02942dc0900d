/*
 * Binds the moderators_fragment layout: a ConstraintLayout loading overlay, a Slider and an
 * included toolbar exposed as a SecondaryToolbarBinding. bind resolves loadingOverlay and
 * moderatorsSlider first, then finds the toolbar's root view and wraps it through
 * SecondaryToolbarBinding.bind. The instance is built only after all three succeed; otherwise a
 * NullPointerException names the first ID that was not found.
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

public final class ModeratorsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A separate child of the root. findChildViewById only searches below the root, so this lookup
   * never returns the root itself, even though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout loadingOverlay;

  @NonNull
  public final Slider moderatorsSlider;

  @NonNull
  public final SecondaryToolbarBinding toolbarContainer;

  private ModeratorsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout loadingOverlay, @NonNull Slider moderatorsSlider,
      @NonNull SecondaryToolbarBinding toolbarContainer) {
    this.rootView = rootView;
    this.loadingOverlay = loadingOverlay;
    this.moderatorsSlider = moderatorsSlider;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModeratorsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModeratorsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. With attachToParent true it must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.moderators_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModeratorsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loadingOverlay;
      ConstraintLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.moderatorsSlider;
      Slider moderatorsSlider = ViewBindings.findChildViewById(rootView, id);
      if (moderatorsSlider == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      // Looked up as a plain View because the included toolbar gets wrapped by its own binding on
      // the next step.
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // Wraps the toolbar only after its view is confirmed present. Checks inside
      // SecondaryToolbarBinding.bind run before this object exists.
      SecondaryToolbarBinding binding_toolbarContainer = SecondaryToolbarBinding.bind(toolbarContainer);

      // The cast requires a ConstraintLayout root, or it throws ClassCastException.
      return new ModeratorsFragmentBinding((ConstraintLayout) rootView, loadingOverlay,
          moderatorsSlider, binding_toolbarContainer);
    }
    // id names whichever of loadingOverlay, moderatorsSlider or toolbar_container failed first,
    // because each is assigned just before its search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
