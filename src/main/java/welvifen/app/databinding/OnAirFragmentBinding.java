/*
 * Binds the on_air_fragment layout: inflate creates the tree with a LinearLayout root, and bind
 * collects eleven views from it, ten plain widgets and one included toolbar that is wrapped in a
 * MainToolbarBinding. Lookups run in a fixed order and stop at the first ID that is absent, so a
 * layout missing several views reports only the earliest one. Callers reach the loading overlay,
 * scroll view, station text and feed containers through the public final fields, and the root only
 * through getRoot.
 */
package welvifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welvifen.app.R;
import welvifen.app.ui.widgets.TextToggle;

public final class OnAirFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout loadingOverlay;

  @NonNull
  public final ProgressBar loadingProgressSpinner;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView stationDescription;

  /**
   * Typed as the app's TextToggle widget; the lookup in bind assigns to this type, so a view with
   * that ID of another class throws ClassCastException there.
   */
  @NonNull
  public final TextToggle stationIndicators;

  @NonNull
  public final LinearLayout stationInformationLayout;

  @NonNull
  public final LinearLayout stationModeratorsLayout;

  @NonNull
  public final TextView stationName;

  @NonNull
  public final LinearLayout stationOnAirContentFeed;

  @NonNull
  public final LinearLayout stationSliderContainer;

  /**
   * Holds a nested binding for the included toolbar rather than its view, so the toolbar's own
   * children are reached through this object.
   */
  @NonNull
  public final MainToolbarBinding toolbarContainer;

  private OnAirFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout loadingOverlay, @NonNull ProgressBar loadingProgressSpinner,
      @NonNull NestedScrollView scrollView, @NonNull TextView stationDescription,
      @NonNull TextToggle stationIndicators, @NonNull LinearLayout stationInformationLayout,
      @NonNull LinearLayout stationModeratorsLayout, @NonNull TextView stationName,
      @NonNull LinearLayout stationOnAirContentFeed, @NonNull LinearLayout stationSliderContainer,
      @NonNull MainToolbarBinding toolbarContainer) {
    this.rootView = rootView;
    this.loadingOverlay = loadingOverlay;
    this.loadingProgressSpinner = loadingProgressSpinner;
    this.scrollView = scrollView;
    this.stationDescription = stationDescription;
    this.stationIndicators = stationIndicators;
    this.stationInformationLayout = stationInformationLayout;
    this.stationModeratorsLayout = stationModeratorsLayout;
    this.stationName = stationName;
    this.stationOnAirContentFeed = stationOnAirContentFeed;
    this.stationSliderContainer = stationSliderContainer;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnAirFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnAirFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root layout parameters from that
    // parent; the manual addView below then runs only when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.on_air_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnAirFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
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

      // The resource ID is scroll_view while the field is scrollView; renaming the ID in the
      // layout means changing this lookup, not the field.
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.stationDescription;
      TextView stationDescription = ViewBindings.findChildViewById(rootView, id);
      if (stationDescription == null) {
        break missingId;
      }

      id = R.id.station_indicators;
      TextToggle stationIndicators = ViewBindings.findChildViewById(rootView, id);
      if (stationIndicators == null) {
        break missingId;
      }

      id = R.id.stationInformationLayout;
      LinearLayout stationInformationLayout = ViewBindings.findChildViewById(rootView, id);
      if (stationInformationLayout == null) {
        break missingId;
      }

      id = R.id.stationModeratorsLayout;
      LinearLayout stationModeratorsLayout = ViewBindings.findChildViewById(rootView, id);
      if (stationModeratorsLayout == null) {
        break missingId;
      }

      id = R.id.stationName;
      TextView stationName = ViewBindings.findChildViewById(rootView, id);
      if (stationName == null) {
        break missingId;
      }

      id = R.id.stationOnAirContentFeed;
      LinearLayout stationOnAirContentFeed = ViewBindings.findChildViewById(rootView, id);
      if (stationOnAirContentFeed == null) {
        break missingId;
      }

      id = R.id.stationSliderContainer;
      LinearLayout stationSliderContainer = ViewBindings.findChildViewById(rootView, id);
      if (stationSliderContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      // Looked up as a plain View because only its presence is checked here; typed access comes
      // from the nested binding built next.
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // Built only after the null check, so MainToolbarBinding.bind never receives null; anything
      // it throws leaves this method unchanged, since nothing here catches it.
      MainToolbarBinding binding_toolbarContainer = MainToolbarBinding.bind(toolbarContainer);

      // A root that is not a LinearLayout throws ClassCastException here, after all eleven lookups
      // have already succeeded.
      return new OnAirFragmentBinding((LinearLayout) rootView, loadingOverlay,
          loadingProgressSpinner, scrollView, stationDescription, stationIndicators,
          stationInformationLayout, stationModeratorsLayout, stationName,
          stationOnAirContentFeed, stationSliderContainer, binding_toolbarContainer);
    }
    // If the toolbar include is absent, id still holds R.id.toolbar_container when the block is
    // left, so the message ends with id/toolbar_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
