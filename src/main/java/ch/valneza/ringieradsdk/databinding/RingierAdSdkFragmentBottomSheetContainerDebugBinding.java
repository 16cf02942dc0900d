/*
 * Wraps the ringier_ad_sdk_fragment_bottom_sheet_container_debug layout in an object with typed
 * references to its CoordinatorLayout root and six child views. Both inflate overloads end in
 * bind, which resolves every child by ID once, so callers use the public final fields instead of
 * repeated lookups. bind also works alone on a view inflated elsewhere, provided its root is a
 * CoordinatorLayout and all six IDs are present under it.
 */
package ch.valneza.ringieradsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.valneza.ringieradsdk.R;

public final class RingierAdSdkFragmentBottomSheetContainerDebugBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View fbsdDividerNestedScroll;

  @NonNull
  public final View fbsdDividerTitle;

  @NonNull
  public final ImageView fbsdImageViewBack;

  @NonNull
  public final ImageView fbsdImageViewClose;

  @NonNull
  public final TextView fbsdTextViewTitle;

  @NonNull
  public final FragmentContainerView rasfbscdFragmentContainer;

  private RingierAdSdkFragmentBottomSheetContainerDebugBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View fbsdDividerNestedScroll, @NonNull View fbsdDividerTitle,
      @NonNull ImageView fbsdImageViewBack, @NonNull ImageView fbsdImageViewClose,
      @NonNull TextView fbsdTextViewTitle,
      @NonNull FragmentContainerView rasfbscdFragmentContainer) {
    this.rootView = rootView;
    this.fbsdDividerNestedScroll = fbsdDividerNestedScroll;
    this.fbsdDividerTitle = fbsdDividerTitle;
    this.fbsdImageViewBack = fbsdImageViewBack;
    this.fbsdImageViewClose = fbsdImageViewClose;
    this.fbsdTextViewTitle = fbsdTextViewTitle;
    this.rasfbscdFragmentContainer = rasfbscdFragmentContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RingierAdSdkFragmentBottomSheetContainerDebugBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, any layout params declared on the layout root are dropped, and the
    // caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RingierAdSdkFragmentBottomSheetContainerDebugBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root rather than the
    // parent; a given parent only supplies layout params.
    View root = inflater.inflate(R.layout.ringier_ad_sdk_fragment_bottom_sheet_container_debug, parent, false);
    // Attaching happens by hand after inflation; attachToParent true with a null parent makes
    // addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RingierAdSdkFragmentBottomSheetContainerDebugBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID to id before searching, so a break leaves id naming the first absent
    // view; lookups follow field order and stop at the first failure.
    missingId: {
      id = R.id.fbsdDividerNestedScroll;
      View fbsdDividerNestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (fbsdDividerNestedScroll == null) {
        break missingId;
      }

      id = R.id.fbsdDividerTitle;
      View fbsdDividerTitle = ViewBindings.findChildViewById(rootView, id);
      if (fbsdDividerTitle == null) {
        break missingId;
      }

      id = R.id.fbsdImageViewBack;
      ImageView fbsdImageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (fbsdImageViewBack == null) {
        break missingId;
      }

      id = R.id.fbsdImageViewClose;
      ImageView fbsdImageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (fbsdImageViewClose == null) {
        break missingId;
      }

      id = R.id.fbsdTextViewTitle;
      TextView fbsdTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (fbsdTextViewTitle == null) {
        break missingId;
      }

      id = R.id.rasfbscdFragmentContainer;
      FragmentContainerView rasfbscdFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (rasfbscdFragmentContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CoordinatorLayout, which is
      // checked only after all six children were found.
      return new RingierAdSdkFragmentBottomSheetContainerDebugBinding((CoordinatorLayout) rootView,
          fbsdDividerNestedScroll, fbsdDividerTitle, fbsdImageViewBack, fbsdImageViewClose,
          fbsdTextViewTitle, rasfbscdFragmentContainer);
    }
    // Turns the int ID into its package:id/name resource name, so the exception tells which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
