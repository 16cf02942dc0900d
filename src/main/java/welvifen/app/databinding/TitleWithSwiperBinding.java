/*
 * Binds the title_with_swiper layout: a ConstraintLayout root holding a SwiperView and a title
 * TextView, with the root also exposed as constraintTitleSwiper. Both inflate overloads end in
 * bind, which throws NullPointerException naming whichever of the two child ids is missing first.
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
import welvifen.app.ui.widgets.SwiperView;

public final class TitleWithSwiperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintTitleSwiper;

  @NonNull
  public final SwiperView swiper;

  @NonNull
  public final TextView title;

  private TitleWithSwiperBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintTitleSwiper, @NonNull SwiperView swiper,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.constraintTitleSwiper = constraintTitleSwiper;
    this.swiper = swiper;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleWithSwiperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleWithSwiperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.title_with_swiper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleWithSwiperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Runs before id is assigned, so a root of another class fails with ClassCastException
      // before any lookup; the message below is reached only through breaks that follow an
      // assignment to id.
      ConstraintLayout constraintTitleSwiper = (ConstraintLayout) rootView;

      id = R.id.swiper;
      // If swiper is absent, id holds R.id.swiper and title is never searched, so only the first
      // missing id is ever reported.
      SwiperView swiper = ViewBindings.findChildViewById(rootView, id);
      if (swiper == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView and constraintTitleSwiper are the same instance; the cast repeats the one done at
      // the top of the block.
      return new TitleWithSwiperBinding((ConstraintLayout) rootView, constraintTitleSwiper, swiper,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
