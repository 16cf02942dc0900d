/*
 * Binds the meme_fragment layout, exposing a zoomable PhotoDraweeView and an included back button
 * wrapped as a BigBackButtonBinding. bind looks up fab_profile_back first and wraps it, then looks
 * up zoomableImage, and only then constructs the instance. A missing ID ends in a
 * NullPointerException carrying that ID's resource name.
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

import me.relex.photodraweeview.PhotoDraweeView;

import welvifen.app.R;

public final class MemeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included back button, so its inner views are reached through this
   * object.
   */
  @NonNull
  public final BigBackButtonBinding fabProfileBack;

  @NonNull
  public final PhotoDraweeView zoomableImage;

  private MemeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BigBackButtonBinding fabProfileBack, @NonNull PhotoDraweeView zoomableImage) {
    this.rootView = rootView;
    this.fabProfileBack = fabProfileBack;
    this.zoomableImage = zoomableImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.meme_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemeFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fab_profile_back;
      View fabProfileBack = ViewBindings.findChildViewById(rootView, id);
      if (fabProfileBack == null) {
        break missingId;
      }
      // The nested bind runs before zoomableImage is searched, so anything it raises for the back
      // button's own children comes before a missing zoomableImage is noticed.
      BigBackButtonBinding binding_fabProfileBack = BigBackButtonBinding.bind(fabProfileBack);

      id = R.id.zoomableImage;
      PhotoDraweeView zoomableImage = ViewBindings.findChildViewById(rootView, id);
      if (zoomableImage == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout, or it throws ClassCastException.
      return new MemeFragmentBinding((ConstraintLayout) rootView, binding_fabProfileBack,
          zoomableImage);
    }
    // If zoomableImage is missing, id was already set to R.id.zoomableImage, so the message names
    // it and not fab_profile_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
