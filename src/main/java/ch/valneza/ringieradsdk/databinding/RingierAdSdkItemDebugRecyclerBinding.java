/*
 * Binds the ringier_ad_sdk_item_debug_recycler layout, a ConstraintLayout root with two TextViews,
 * idrText and idrTitleTextView. The root is exposed twice, through getRoot and as idrConstraint,
 * which reference the same view. inflate feeds bind, which resolves the children in order and
 * throws on the first missing one.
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

public final class RingierAdSdkItemDebugRecyclerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout idrConstraint;

  @NonNull
  public final TextView idrText;

  @NonNull
  public final TextView idrTitleTextView;

  private RingierAdSdkItemDebugRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout idrConstraint, @NonNull TextView idrText,
      @NonNull TextView idrTitleTextView) {
    this.rootView = rootView;
    this.idrConstraint = idrConstraint;
    this.idrText = idrText;
    this.idrTitleTextView = idrTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RingierAdSdkItemDebugRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RingierAdSdkItemDebugRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; attaching happens below only on request, and a null parent
    // with attachToParent true throws from addView.
    View root = inflater.inflate(R.layout.ringier_ad_sdk_item_debug_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RingierAdSdkItemDebugRecyclerBinding bind(@NonNull View rootView) {
    // Casting before the lookups means a root that is not a ConstraintLayout throws
    // ClassCastException before any ID is checked.
    ConstraintLayout idrConstraint = (ConstraintLayout) rootView;

    int id;
    // The break skips the constructor and leaves id set to the ID not found; for example a layout
    // lacking only idrTitleTextView passes the idrText step and reports idrTitleTextView.
    missingId: {
      id = R.id.idrText;
      TextView idrText = ViewBindings.findChildViewById(rootView, id);
      if (idrText == null) {
        break missingId;
      }

      id = R.id.idrTitleTextView;
      TextView idrTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (idrTitleTextView == null) {
        break missingId;
      }

      return new RingierAdSdkItemDebugRecyclerBinding((ConstraintLayout) rootView, idrConstraint,
          idrText, idrTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
