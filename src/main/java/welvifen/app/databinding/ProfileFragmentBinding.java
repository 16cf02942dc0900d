/*
 * Binds the profile_fragment layout, whose root is a ConstraintLayout. It exposes plain child
 * views alongside three nested bindings, BigBackButtonBinding, RoundImageWithTitleTextBinding and
 * ShareFavoriteBinding, each built by calling that type's bind on the matching child view. The
 * inflate overloads inflate the layout and pass the root to bind. bind finds every child in a
 * fixed order and throws on the first missing id. frameLayout is not a separate child but the root
 * itself.
 */
package welvifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import welvifen.app.R;

public final class ProfileFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView backgroundImg;

  @NonNull
  public final ConstraintLayout containerWithFadeImage;

  /**
   * Holds a binding over the fab_profile_back subtree rather than the view itself. Its views are
   * reached through that binding's own fields.
   */
  @NonNull
  public final BigBackButtonBinding fabProfileBack;

  /**
   * Refers to the same object as rootView, because bind casts the root rather than searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final ConstraintLayout loadingOverlay;

  @NonNull
  public final ProgressBar loadingProgressSpinner;

  @NonNull
  public final LinearLayout profileContentFeed;

  @NonNull
  public final LinearLayout profileCreatorList;

  /**
   * Nested binding built from the profile_header child view, so the header's inner views are
   * reached through it.
   */
  @NonNull
  public final RoundImageWithTitleTextBinding profileHeader;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Nested binding built from the share_favorite child view.
   */
  @NonNull
  public final ShareFavoriteBinding shareFavorite;

  private ProfileFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView backgroundImg,
      @NonNull ConstraintLayout containerWithFadeImage,
      @NonNull BigBackButtonBinding fabProfileBack, @NonNull ConstraintLayout frameLayout,
      @NonNull ConstraintLayout loadingOverlay, @NonNull ProgressBar loadingProgressSpinner,
      @NonNull LinearLayout profileContentFeed, @NonNull LinearLayout profileCreatorList,
      @NonNull RoundImageWithTitleTextBinding profileHeader, @NonNull NestedScrollView scrollView,
      @NonNull ShareFavoriteBinding shareFavorite) {
    this.rootView = rootView;
    this.backgroundImg = backgroundImg;
    this.containerWithFadeImage = containerWithFadeImage;
    this.fabProfileBack = fabProfileBack;
    this.frameLayout = frameLayout;
    this.loadingOverlay = loadingOverlay;
    this.loadingProgressSpinner = loadingProgressSpinner;
    this.profileContentFeed = profileContentFeed;
    this.profileCreatorList = profileCreatorList;
    this.profileHeader = profileHeader;
    this.scrollView = scrollView;
    this.shareFavorite = shareFavorite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching; the addView call below attaches it when asked. A
    // null parent is therefore only valid with attachToParent false.
    View root = inflater.inflate(R.layout.profile_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFragmentBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Children are checked in order backgroundImg, containerWithFadeImage, fab_profile_back,
    // loadingOverlay, loadingProgressSpinner, profile_content_feed, profile_creator_list,
    // profile_header, scroll_view, share_favorite. Only the first absent id is reported, so a root
    // missing both loadingOverlay and scroll_view names loadingOverlay.
    missingId: {
      id = R.id.backgroundImg;
      SimpleDraweeView backgroundImg = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImg == null) {
        break missingId;
      }

      id = R.id.containerWithFadeImage;
      ConstraintLayout containerWithFadeImage = ViewBindings.findChildViewById(rootView, id);
      if (containerWithFadeImage == null) {
        break missingId;
      }

      id = R.id.fab_profile_back;
      // The include target is looked up as a plain View, because only the nested binding's bind
      // needs to know its internal structure.
      View fabProfileBack = ViewBindings.findChildViewById(rootView, id);
      if (fabProfileBack == null) {
        break missingId;
      }
      // The nested bind runs immediately, before the later ids are checked. Anything it throws for
      // the back-button subtree therefore surfaces ahead of a missing loadingOverlay or
      // scroll_view.
      BigBackButtonBinding binding_fabProfileBack = BigBackButtonBinding.bind(fabProfileBack);

      // No lookup is made for frameLayout; the root is cast directly. A root that is not a
      // ConstraintLayout throws ClassCastException at this point, after the first three children
      // were found.
      ConstraintLayout frameLayout = (ConstraintLayout) rootView;

      id = R.id.loadingOverlay;
      ConstraintLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.loadingProgressSpinner;
      ProgressBar loadingProgressSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressSpinner == null) {
        break missingId;
      }

      id = R.id.profile_content_feed;
      LinearLayout profileContentFeed = ViewBindings.findChildViewById(rootView, id);
      if (profileContentFeed == null) {
        break missingId;
      }

      id = R.id.profile_creator_list;
      LinearLayout profileCreatorList = ViewBindings.findChildViewById(rootView, id);
      if (profileCreatorList == null) {
        break missingId;
      }

      id = R.id.profile_header;
      View profileHeader = ViewBindings.findChildViewById(rootView, id);
      if (profileHeader == null) {
        break missingId;
      }
      // As with the back button, this nested bind happens in sequence. A fault inside the header
      // subtree is raised before scroll_view and share_favorite are checked.
      RoundImageWithTitleTextBinding binding_profileHeader = RoundImageWithTitleTextBinding.bind(profileHeader);

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.share_favorite;
      View shareFavorite = ViewBindings.findChildViewById(rootView, id);
      if (shareFavorite == null) {
        break missingId;
      }
      ShareFavoriteBinding binding_shareFavorite = ShareFavoriteBinding.bind(shareFavorite);

      // rootView and frameLayout receive the same cast root, so both fields name one object.
      return new ProfileFragmentBinding((ConstraintLayout) rootView, backgroundImg,
          containerWithFadeImage, binding_fabProfileBack, frameLayout, loadingOverlay,
          loadingProgressSpinner, profileContentFeed, profileCreatorList, binding_profileHeader,
          scrollView, binding_shareFavorite);
    }
    // getResourceName gives the package:type/entry form of the int id that was being checked when
    // the block was exited.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
