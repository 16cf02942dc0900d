/*
 * Binds the channel_fragment layout, whose root is a LinearLayout. It exposes a scroll view, a
 * content container, a loading overlay with its progress spinner, a TextToggle and an included
 * main toolbar. The toolbar is wrapped in MainToolbarBinding, whose bind validates that layout's
 * own children. bind resolves the six ids in a fixed order and builds the binding only when every
 * one is found. Otherwise it throws a NullPointerException naming the first missing id.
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

import welvifen.app.R;
import welvifen.app.ui.widgets.TextToggle;

public final class ChannelFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NestedScrollView channelsScroll;

  @NonNull
  public final LinearLayout contentContainer;

  /**
   * The overlay and its spinner are separate fields, so either can be shown, hidden or styled on
   * its own.
   */
  @NonNull
  public final ConstraintLayout loadingOverlay;

  @NonNull
  public final ProgressBar loadingProgressSpinner;

  @NonNull
  public final TextToggle textToggle;

  /**
   * This is a nested binding; the included toolbar's root view is reached through its getRoot.
   */
  @NonNull
  public final MainToolbarBinding toolbarContainer;

  private ChannelFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull NestedScrollView channelsScroll, @NonNull LinearLayout contentContainer,
      @NonNull ConstraintLayout loadingOverlay, @NonNull ProgressBar loadingProgressSpinner,
      @NonNull TextToggle textToggle, @NonNull MainToolbarBinding toolbarContainer) {
    this.rootView = rootView;
    this.channelsScroll = channelsScroll;
    this.contentContainer = contentContainer;
    this.loadingOverlay = loadingOverlay;
    this.loadingProgressSpinner = loadingProgressSpinner;
    this.textToggle = textToggle;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached; when attachToParent is true, addView does the
    // attaching and fails on a null parent.
    View root = inflater.inflate(R.layout.channel_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelFragmentBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it identifies the missing view.
    int id;
    // The labeled block stops at the first null, so views after it are never searched.
    missingId: {
      id = R.id.channelsScroll;
      NestedScrollView channelsScroll = ViewBindings.findChildViewById(rootView, id);
      if (channelsScroll == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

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

      id = R.id.textToggle;
      TextToggle textToggle = ViewBindings.findChildViewById(rootView, id);
      if (textToggle == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // MainToolbarBinding.bind may throw for its own missing children before this binding is
      // built.
      MainToolbarBinding binding_toolbarContainer = MainToolbarBinding.bind(toolbarContainer);

      // The root is cast to LinearLayout, so the layout's root element must be of that type.
      return new ChannelFragmentBinding((LinearLayout) rootView, channelsScroll, contentContainer,
          loadingOverlay, loadingProgressSpinner, textToggle, binding_toolbarContainer);
    }
    // The order above decides the report: with both loadingOverlay and textToggle absent, only
    // loadingOverlay is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
