/*
 * Gives typed access to the content_slider layout: a teaser WrapContentDraweeView, description and
 * title TextViews, and an inner ConstraintLayout wrapper, all under a ConstraintLayout root.
 * inflate builds the tree from the layout and passes its top view to bind. bind looks up the four
 * children in order and throws on the first one that is missing, so a returned binding always
 * holds all of them.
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
import welvifen.app.ui.widgets.WrapContentDraweeView;

public final class ContentSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WrapContentDraweeView carouselImageViewTeaser;

  @NonNull
  public final TextView carouselTextViewDescription;

  @NonNull
  public final TextView carouselTextViewTitle;

  /**
   * A second ConstraintLayout below the root. Because the lookup skips rootView itself,
   * carousel_wrapper must be a descendant and cannot be the root.
   */
  @NonNull
  public final ConstraintLayout carouselWrapper;

  private ContentSliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull WrapContentDraweeView carouselImageViewTeaser,
      @NonNull TextView carouselTextViewDescription, @NonNull TextView carouselTextViewTitle,
      @NonNull ConstraintLayout carouselWrapper) {
    this.rootView = rootView;
    this.carouselImageViewTeaser = carouselImageViewTeaser;
    this.carouselTextViewDescription = carouselTextViewDescription;
    this.carouselTextViewTitle = carouselTextViewTitle;
    this.carouselWrapper = carouselWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the layout's own ConstraintLayout; the parent only
    // supplies layout parameters unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.content_slider, parent, false);
    // When true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSliderBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // Lookup order is teaser image, description, title, wrapper. If the title and the wrapper are
    // both missing, the message names carousel_text_view_title.
    missingId: {
      id = R.id.carousel_image_view_teaser;
      // The found view is returned already typed as WrapContentDraweeView; if the layout declares
      // a different class under this ID, the assignment fails with a ClassCastException rather
      // than returning null.
      WrapContentDraweeView carouselImageViewTeaser = ViewBindings.findChildViewById(rootView, id);
      if (carouselImageViewTeaser == null) {
        break missingId;
      }

      id = R.id.carousel_text_view_description;
      TextView carouselTextViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (carouselTextViewDescription == null) {
        break missingId;
      }

      id = R.id.carousel_text_view_title;
      TextView carouselTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (carouselTextViewTitle == null) {
        break missingId;
      }

      id = R.id.carousel_wrapper;
      ConstraintLayout carouselWrapper = ViewBindings.findChildViewById(rootView, id);
      if (carouselWrapper == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed; the root cast fails for any layout whose top
      // view is not a ConstraintLayout.
      return new ContentSliderBinding((ConstraintLayout) rootView, carouselImageViewTeaser,
          carouselTextViewDescription, carouselTextViewTitle, carouselWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
