/*
 * Binds the ringier_ad_sdk_item_debug_title_recycler layout: a ConstraintLayout root, exposed
 * through getRoot and as idrConstraint, with a single TextView idtrTitleTextView. inflate inflates
 * detached, optionally adds the root to the parent, and hands it to bind for the lookup.
 */
package ch.valneza.ringieradsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.valneza.ringieradsdk.R;

public final class RingierAdSdkItemDebugTitleRecyclerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout idrConstraint;

  @NonNull
  public final TextView idtrTitleTextView;

  private RingierAdSdkItemDebugTitleRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout idrConstraint, @NonNull TextView idtrTitleTextView) {
    this.rootView = rootView;
    this.idrConstraint = idrConstraint;
    this.idtrTitleTextView = idtrTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RingierAdSdkItemDebugTitleRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root loses any layout params declared on it in the layout file,
    // and the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RingierAdSdkItemDebugTitleRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ringier_ad_sdk_item_debug_title_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RingierAdSdkItemDebugTitleRecyclerBinding bind(@NonNull View rootView) {
    // The root doubles as idrConstraint, and the cast runs first, so a root of another type fails
    // before the title view is searched for.
    ConstraintLayout idrConstraint = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.idtrTitleTextView;
      TextView idtrTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (idtrTitleTextView == null) {
        break missingId;
      }

      return new RingierAdSdkItemDebugTitleRecyclerBinding((ConstraintLayout) rootView,
          idrConstraint, idtrTitleTextView);
    }
    // Reached only when idtrTitleTextView was not found; its resource name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
