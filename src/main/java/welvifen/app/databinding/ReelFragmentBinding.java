/*
 * Binds the reel_fragment layout, whose ConstraintLayout root holds a back button subtree, a
 * LinearLayout pb and a ViewPager2. The back button is exposed as a nested BigBackButtonBinding
 * built by that type's bind. The inflate overloads inflate the layout and pass the root to bind.
 * bind checks back_button, pb and videosViewPager in that order and throws naming the first id it
 * cannot find.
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
import androidx.viewpager2.widget.ViewPager2;

import welvifen.app.R;

public final class ReelFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding over the back_button subtree rather than the view itself, so the button's inner views
   * are reached through its fields.
   */
  @NonNull
  public final BigBackButtonBinding backButton;

  @NonNull
  public final LinearLayout pb;

  @NonNull
  public final ViewPager2 videosViewPager;

  private ReelFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BigBackButtonBinding backButton, @NonNull LinearLayout pb,
      @NonNull ViewPager2 videosViewPager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.pb = pb;
    this.videosViewPager = videosViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent provide layout parameters while the addView below controls
    // attaching. A null parent is only valid with attachToParent false.
    View root = inflater.inflate(R.layout.reel_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReelFragmentBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.back_button;
      // The child is found as a plain View, since interpreting its contents is left to
      // BigBackButtonBinding.bind.
      View backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      // The nested bind runs before pb and videosViewPager are checked, so a problem inside the
      // back-button subtree is raised first.
      BigBackButtonBinding binding_backButton = BigBackButtonBinding.bind(backButton);

      id = R.id.pb;
      LinearLayout pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.videosViewPager;
      ViewPager2 videosViewPager = ViewBindings.findChildViewById(rootView, id);
      if (videosViewPager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three children resolved. A root of
      // another type throws ClassCastException here rather than the missing-view exception.
      return new ReelFragmentBinding((ConstraintLayout) rootView, binding_backButton, pb,
          videosViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
