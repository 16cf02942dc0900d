/*
 * Binds the ringier_ad_sdk_fragment_bottom_sheet_debug layout, whose CoordinatorLayout root is
 * exposed both through getRoot and as fbsdCoordinatorLayout, with one RecyclerView child. inflate
 * always inflates detached, optionally adds the view to the parent, then delegates to bind for the
 * lookup.
 */
package ch.valneza.ringieradsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.valneza.ringieradsdk.R;

public final class RingierAdSdkFragmentBottomSheetDebugBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout fbsdCoordinatorLayout;

  @NonNull
  public final RecyclerView fbsdRecyclerViewDebug;

  private RingierAdSdkFragmentBottomSheetDebugBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout fbsdCoordinatorLayout,
      @NonNull RecyclerView fbsdRecyclerViewDebug) {
    this.rootView = rootView;
    this.fbsdCoordinatorLayout = fbsdCoordinatorLayout;
    this.fbsdRecyclerViewDebug = fbsdRecyclerViewDebug;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RingierAdSdkFragmentBottomSheetDebugBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RingierAdSdkFragmentBottomSheetDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ringier_ad_sdk_fragment_bottom_sheet_debug, parent, false);
    // attachToParent true with a null parent fails in addView, because parent is not checked
    // first.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RingierAdSdkFragmentBottomSheetDebugBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root of another type fails with ClassCastException
    // ahead of the missing-ID check; fbsdCoordinatorLayout and rootView end up as the same object.
    CoordinatorLayout fbsdCoordinatorLayout = (CoordinatorLayout) rootView;

    int id;
    // Only fbsdRecyclerViewDebug is looked up; if it is absent, id still holds its ID and the code
    // after the block reports that resource name in a NullPointerException.
    missingId: {
      id = R.id.fbsdRecyclerViewDebug;
      RecyclerView fbsdRecyclerViewDebug = ViewBindings.findChildViewById(rootView, id);
      if (fbsdRecyclerViewDebug == null) {
        break missingId;
      }

      return new RingierAdSdkFragmentBottomSheetDebugBinding((CoordinatorLayout) rootView,
          fbsdCoordinatorLayout, fbsdRecyclerViewDebug);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
