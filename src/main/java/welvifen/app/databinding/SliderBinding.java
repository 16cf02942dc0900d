/*
 * Binds the slider layout to typed fields for its horizontal RecyclerView and the shadow view
 * beside it. inflate creates the view tree and passes it to bind, which finds both children by id
 * or throws naming the first one missing. getRoot gives the ConstraintLayout root.
 */
package welvifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welvifen.app.R;

/**
 * Typed handles to slider: the horizontal list and the shadow beside it.
 */
public final class SliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView slider;

  @NonNull
  public final View sliderShadow;

  private SliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView slider,
      @NonNull View sliderShadow) {
    this.rootView = rootView;
    this.slider = slider;
    this.sliderShadow = sliderShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation; attaching happens only through addView below,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break out of this block leaves id naming the first child not
    // found.
    missingId: {
      id = R.id.slider;
      RecyclerView slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.slider_shadow;
      // The shadow is kept as a plain View, so any view type with this id passes the check.
      View sliderShadow = ViewBindings.findChildViewById(rootView, id);
      if (sliderShadow == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new SliderBinding((ConstraintLayout) rootView, slider, sliderShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
