/*
 * Binds the activity_main layout to typed fields. The navigation view, two fragment containers and
 * an included options popup are looked up by id. The root itself is also exposed as
 * mainActivityRoot. The popup is wrapped in its own OptionsMenuPopupBinding, so a failure inside
 * that nested bind propagates out of this one. A missing id at this level raises a
 * NullPointerException naming it.
 */
package welvifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import welvifen.app.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNagivation;

  @NonNull
  public final ConstraintLayout mainActivityRoot;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final FragmentContainerView playerBar;

  @NonNull
  public final OptionsMenuPopupBinding popupOptionsMenu;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNagivation,
      @NonNull ConstraintLayout mainActivityRoot,
      @NonNull FragmentContainerView navHostFragment,
      @NonNull FragmentContainerView playerBar,
      @NonNull OptionsMenuPopupBinding popupOptionsMenu) {
    this.rootView = rootView;
    // The field keeps the spelling of its view id, bottom_nagivation.
    this.bottomNagivation = bottomNagivation;
    this.mainActivityRoot = mainActivityRoot;
    this.navHostFragment = navHostFragment;
    this.playerBar = playerBar;
    this.popupOptionsMenu = popupOptionsMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as this layout's root; addView attaches
    // it and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so the thrown message names the first missing view.
    int id;
    missingId: {
      id = R.id.bottom_nagivation;
      BottomNavigationView bottomNagivation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNagivation == null) {
        break missingId;
      }

      // findChildViewById searches below the root, not the root itself, so the root's own id is
      // obtained by casting rootView. That makes mainActivityRoot the same object as rootView.
      ConstraintLayout mainActivityRoot = (ConstraintLayout) rootView;

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.player_bar;
      FragmentContainerView playerBar = ViewBindings.findChildViewById(rootView, id);
      if (playerBar == null) {
        break missingId;
      }

      id = R.id.popupOptionsMenu;
      View popupOptionsMenu = ViewBindings.findChildViewById(rootView, id);
      if (popupOptionsMenu == null) {
        break missingId;
      }
      // The nested bind checks the popup's own children and may throw its own NullPointerException
      // before this constructor runs.
      OptionsMenuPopupBinding binding_popupOptionsMenu = OptionsMenuPopupBinding.bind(popupOptionsMenu);

      return new ActivityMainBinding((ConstraintLayout) rootView, bottomNagivation,
          mainActivityRoot, navHostFragment, playerBar, binding_popupOptionsMenu);
    }
    // Lookups run in a fixed order, so with several ids missing, only the first in that order is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
