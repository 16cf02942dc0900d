/*
 * Binds the user_profile_detail_fragment layout: a ConstraintLayout root with a required
 * RecyclerView and an included toolbar that is wrapped in its own SecondaryToolbarBinding. bind
 * looks up the recycler first, then the toolbar's root view, and builds the nested binding from
 * that view, so callers reach the toolbar's children through toolbarUserProfileDetail rather than
 * directly.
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

public final class UserProfileDetailFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerUserProfileDetail;

  /**
   * Holds the nested binding object built from the included toolbar, not the included view itself.
   */
  @NonNull
  public final SecondaryToolbarBinding toolbarUserProfileDetail;

  private UserProfileDetailFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerUserProfileDetail,
      @NonNull SecondaryToolbarBinding toolbarUserProfileDetail) {
    this.rootView = rootView;
    this.recyclerUserProfileDetail = recyclerUserProfileDetail;
    this.toolbarUserProfileDetail = toolbarUserProfileDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_profile_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileDetailFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerUserProfileDetail;
      RecyclerView recyclerUserProfileDetail = ViewBindings.findChildViewById(rootView, id);
      if (recyclerUserProfileDetail == null) {
        break missingId;
      }

      id = R.id.toolbarUserProfileDetail;
      // Looked up as a plain View because only the included root is needed here; resolving the
      // toolbar's own children is left to SecondaryToolbarBinding.bind on the next line.
      View toolbarUserProfileDetail = ViewBindings.findChildViewById(rootView, id);
      if (toolbarUserProfileDetail == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives a non-null view; if
      // recyclerUserProfileDetail was missing, this call never happens.
      SecondaryToolbarBinding binding_toolbarUserProfileDetail = SecondaryToolbarBinding.bind(toolbarUserProfileDetail);

      return new UserProfileDetailFragmentBinding((ConstraintLayout) rootView,
          recyclerUserProfileDetail, binding_toolbarUserProfileDetail);
    }
    // Reports R.id.recyclerUserProfileDetail or R.id.toolbarUserProfileDetail, whichever lookup
    // failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
