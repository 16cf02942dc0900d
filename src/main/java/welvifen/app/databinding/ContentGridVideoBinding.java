/*
 * Gives typed access to the content_grid_video layout: a CarouselView and a title TextView under a
 * ConstraintLayout root. inflate builds the tree, and bind checks both children before it creates
 * the binding, throwing with the missing view's resource name otherwise.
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

import com.jama.carouselview.CarouselView;

import welvifen.app.R;

public final class ContentGridVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Shares the carousel ID with ContentCarouselBinding but expects a different view type; each
   * binding searches only its own root, so the two lookups never see each other's views.
   */
  @NonNull
  public final CarouselView carousel;

  @NonNull
  public final TextView sliderTitle;

  private ContentGridVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CarouselView carousel, @NonNull TextView sliderTitle) {
    this.rootView = rootView;
    this.carousel = carousel;
    this.sliderTitle = sliderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentGridVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentGridVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is this layout's top view; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.content_grid_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentGridVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // If carousel is missing, the title is never looked up and the message names carousel.
    missingId: {
      id = R.id.carousel;
      CarouselView carousel = ViewBindings.findChildViewById(rootView, id);
      if (carousel == null) {
        break missingId;
      }

      id = R.id.slider_title;
      TextView sliderTitle = ViewBindings.findChildViewById(rootView, id);
      if (sliderTitle == null) {
        break missingId;
      }

      // Reached only when both views were found; the root must itself be a ConstraintLayout for
      // the cast to succeed.
      return new ContentGridVideoBinding((ConstraintLayout) rootView, carousel, sliderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
