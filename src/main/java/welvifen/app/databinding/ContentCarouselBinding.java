/*
 * Gives typed access to the content_carousel layout: an ImageCarousel, a WormDotsIndicator, a
 * ViewPager2 and a title TextView under a ConstraintLayout root. inflate builds the tree from the
 * layout and passes its top view to bind. bind looks up the four children in order and returns a
 * binding only when all of them are present; otherwise it throws a NullPointerException that names
 * the first missing ID.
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
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import org.imaginativeworld.whynotimagecarousel.ImageCarousel;

import welvifen.app.R;

public final class ContentCarouselBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageCarousel carousel;

  @NonNull
  public final WormDotsIndicator dotsIndicator;

  /**
   * Kept under the name used in the layout; this binding only finds the view and does not
   * configure it.
   */
  @NonNull
  public final ViewPager2 mockViewPager;

  @NonNull
  public final TextView sliderTitle;

  private ContentCarouselBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageCarousel carousel, @NonNull WormDotsIndicator dotsIndicator,
      @NonNull ViewPager2 mockViewPager, @NonNull TextView sliderTitle) {
    this.rootView = rootView;
    this.carousel = carousel;
    this.dotsIndicator = dotsIndicator;
    this.mockViewPager = mockViewPager;
    this.sliderTitle = sliderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the layout's own ConstraintLayout and not the
    // parent; attaching happens through addView below.
    View root = inflater.inflate(R.layout.content_carousel, parent, false);
    // Requires a non-null parent when true, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCarouselBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // Lookup order is carousel, dots_indicator, mockViewPager, slider_title. If the indicator and
    // the title are both missing, the message names dots_indicator, because the loop breaks at the
    // first gap.
    missingId: {
      id = R.id.carousel;
      ImageCarousel carousel = ViewBindings.findChildViewById(rootView, id);
      if (carousel == null) {
        break missingId;
      }

      id = R.id.dots_indicator;
      WormDotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.mockViewPager;
      ViewPager2 mockViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mockViewPager == null) {
        break missingId;
      }

      id = R.id.slider_title;
      TextView sliderTitle = ViewBindings.findChildViewById(rootView, id);
      if (sliderTitle == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only after every child is found, so a wrong root
      // type shows up as a ClassCastException.
      return new ContentCarouselBinding((ConstraintLayout) rootView, carousel, dotsIndicator,
          mockViewPager, sliderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
