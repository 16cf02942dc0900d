/*
 * Binds the fragment_onboarding_page layout. Both inflate overloads inflate it and hand the root
 * to bind, which looks up six child views by id and keeps them in public final fields with the
 * ConstraintLayout root. An instance exists only after all six are found; otherwise bind throws,
 * naming the first id that was missing.
 */
package welvifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import welvifen.app.R;

public final class FragmentOnboardingPageBinding implements ViewBinding {
  /**
   * Must be a ConstraintLayout, because bind casts the passed view to that type and any other root
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLetsGo;

  @NonNull
  public final FloatingActionButton fabContinue;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final ImageView onboardingBgImg;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Reachable only from bind, so none of these arguments can be a failed lookup.
   */
  private FragmentOnboardingPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnLetsGo, @NonNull FloatingActionButton fabContinue,
      @NonNull ImageView imageViewIcon, @NonNull ImageView onboardingBgImg,
      @NonNull TextView textViewDescription, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.btnLetsGo = btnLetsGo;
    this.fabContinue = fabContinue;
    this.imageViewIcon = imageViewIcon;
    this.onboardingBgImg = onboardingBgImg;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not the parent. Attaching,
    // when asked for, happens next through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_onboarding_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in field order with btn_lets_go first. For example, a layout missing both
   * btn_lets_go and fab_continue reports only btn_lets_go, because the search stops at the first
   * null.
   */
  @NonNull
  public static FragmentOnboardingPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // break missingId skips the constructor call and jumps to the throw, leaving id set to the
    // lookup that returned null.
    missingId: {
      id = R.id.btn_lets_go;
      Button btnLetsGo = ViewBindings.findChildViewById(rootView, id);
      if (btnLetsGo == null) {
        break missingId;
      }

      id = R.id.fab_continue;
      // Assigning the result to a FloatingActionButton casts it, so a view of another class under
      // this id throws ClassCastException here.
      FloatingActionButton fabContinue = ViewBindings.findChildViewById(rootView, id);
      if (fabContinue == null) {
        break missingId;
      }

      id = R.id.image_view_icon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.onboarding_bg_img;
      ImageView onboardingBgImg = ViewBindings.findChildViewById(rootView, id);
      if (onboardingBgImg == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new FragmentOnboardingPageBinding((ConstraintLayout) rootView, btnLetsGo, fabContinue,
          imageViewIcon, onboardingBgImg, textViewDescription, textViewTitle);
    }
    // The int id is turned into its resource name so the NullPointerException message is readable
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
