/*
 * Binds the user_profile_fragment layout: a LinearLayout root with eight directly typed children
 * and two included layouts that become nested NoFavoritesItemBinding and SecondaryToolbarBinding
 * objects. Both inflate overloads end in bind, which performs ten lookups in field order and
 * throws NullPointerException naming the first id not found. The included layouts are located as
 * plain views and then handed to their own bind methods, so their inner views are reached through
 * the nested binding fields.
 */
package welvifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welvifen.app.R;

public final class UserProfileFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final TextView editProfileLink;

  @NonNull
  public final CardView manageFavoritesButton;

  /**
   * Holds the nested binding built from the included view, not the view; it is created during bind
   * before later lookups run.
   */
  @NonNull
  public final NoFavoritesItemBinding noFavsItem;

  @NonNull
  public final NestedScrollView pageScrollView;

  @NonNull
  public final RecyclerView recyclerFavorites;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView userEmail;

  @NonNull
  public final TextView userProfileTitle;

  /**
   * Nested binding for the included toolbar; it is the last object built in bind.
   */
  @NonNull
  public final SecondaryToolbarBinding userProfileToolbar;

  private UserProfileFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintLayout3, @NonNull TextView editProfileLink,
      @NonNull CardView manageFavoritesButton, @NonNull NoFavoritesItemBinding noFavsItem,
      @NonNull NestedScrollView pageScrollView, @NonNull RecyclerView recyclerFavorites,
      @NonNull TextView textView18, @NonNull TextView userEmail,
      @NonNull TextView userProfileTitle, @NonNull SecondaryToolbarBinding userProfileToolbar) {
    this.rootView = rootView;
    this.constraintLayout3 = constraintLayout3;
    this.editProfileLink = editProfileLink;
    this.manageFavoritesButton = manageFavoritesButton;
    this.noFavsItem = noFavsItem;
    this.pageScrollView = pageScrollView;
    this.recyclerFavorites = recyclerFavorites;
    this.textView18 = textView18;
    this.userEmail = userEmail;
    this.userProfileTitle = userProfileTitle;
    this.userProfileToolbar = userProfileToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself, which bind requires;
    // parent is used only to compute the root's LayoutParams.
    View root = inflater.inflate(R.layout.user_profile_fragment, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the first missing view.
    // Example: with userEmail absent, seven lookups succeed, both steps up to textView18 complete,
    // id holds R.id.userEmail, and userProfileTitle and userProfileToolbar are never searched.
    missingId: {
      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.editProfileLink;
      TextView editProfileLink = ViewBindings.findChildViewById(rootView, id);
      if (editProfileLink == null) {
        break missingId;
      }

      id = R.id.manageFavoritesButton;
      CardView manageFavoritesButton = ViewBindings.findChildViewById(rootView, id);
      if (manageFavoritesButton == null) {
        break missingId;
      }

      id = R.id.noFavsItem;
      View noFavsItem = ViewBindings.findChildViewById(rootView, id);
      if (noFavsItem == null) {
        break missingId;
      }
      // Runs as soon as noFavsItem is found, before pageScrollView and the later ids are checked,
      // so this nested bind is invoked even when a later id such as userEmail turns out to be
      // missing.
      NoFavoritesItemBinding binding_noFavsItem = NoFavoritesItemBinding.bind(noFavsItem);

      id = R.id.pageScrollView;
      NestedScrollView pageScrollView = ViewBindings.findChildViewById(rootView, id);
      if (pageScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerFavorites;
      RecyclerView recyclerFavorites = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFavorites == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.userEmail;
      TextView userEmail = ViewBindings.findChildViewById(rootView, id);
      if (userEmail == null) {
        break missingId;
      }

      id = R.id.userProfileTitle;
      TextView userProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (userProfileTitle == null) {
        break missingId;
      }

      id = R.id.userProfileToolbar;
      // Found as a plain View; its children are resolved by SecondaryToolbarBinding.bind on the
      // next line, only after all other lookups have succeeded.
      View userProfileToolbar = ViewBindings.findChildViewById(rootView, id);
      if (userProfileToolbar == null) {
        break missingId;
      }
      SecondaryToolbarBinding binding_userProfileToolbar = SecondaryToolbarBinding.bind(userProfileToolbar);

      // A root that is not a LinearLayout throws ClassCastException here, after both nested
      // bindings were already created.
      return new UserProfileFragmentBinding((LinearLayout) rootView, constraintLayout3, editProfileLink,
          manageFavoritesButton, binding_noFavsItem, pageScrollView, recyclerFavorites, textView18,
          userEmail, userProfileTitle, binding_userProfileToolbar);
    }
    // Names only the first missing id; views after it in the order above are not checked, so
    // several may be missing at once.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
