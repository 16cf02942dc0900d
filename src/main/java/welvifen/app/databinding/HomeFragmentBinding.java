/*
 * Binds the home_fragment layout, whose root is a NestedScrollView, to its content feed, slider,
 * loading overlay, spinner, text view and a nested toolbar binding. bind looks up each child by id
 * and reuses the root itself for homeScroll. It wraps the toolbar_container view in its own
 * MainToolbarBinding, so callers reach toolbar views through that object. A missing child makes
 * bind throw instead of returning.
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
import welvifen.app.ui.widgets.Slider;

public final class HomeFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout appHomeContentFeed;

  @NonNull
  public final Slider homeNowLiveSlider;

  /**
   * Refers to the very same object as the private root, so getRoot() and homeScroll are
   * interchangeable.
   */
  @NonNull
  public final NestedScrollView homeScroll;

  @NonNull
  public final ConstraintLayout loadingOverlay;

  @NonNull
  public final ProgressBar loadingProgressSpinner;

  @NonNull
  public final TextView textViewNowLive;

  /**
   * A binding object, not a view. It was built from the toolbar_container view found under this
   * layout.
   */
  @NonNull
  public final MainToolbarBinding toolbarContainer;

  private HomeFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout appHomeContentFeed, @NonNull Slider homeNowLiveSlider,
      @NonNull NestedScrollView homeScroll, @NonNull ConstraintLayout loadingOverlay,
      @NonNull ProgressBar loadingProgressSpinner, @NonNull TextView textViewNowLive,
      @NonNull MainToolbarBinding toolbarContainer) {
    this.rootView = rootView;
    this.appHomeContentFeed = appHomeContentFeed;
    this.homeNowLiveSlider = homeNowLiveSlider;
    this.homeScroll = homeScroll;
    this.loadingOverlay = loadingOverlay;
    this.loadingProgressSpinner = loadingProgressSpinner;
    this.textViewNowLive = textViewNowLive;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and leaving the result detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the NestedScrollView root. An
    // attached result comes from the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each null result breaks to the throw after this block, with id naming the failed lookup. For
    // example, if the feed and slider are found but loadingOverlay is not, the message names
    // loadingOverlay.
    missingId: {
      id = R.id.appHomeContentFeed;
      LinearLayout appHomeContentFeed = ViewBindings.findChildViewById(rootView, id);
      if (appHomeContentFeed == null) {
        break missingId;
      }

      id = R.id.home_now_live_slider;
      Slider homeNowLiveSlider = ViewBindings.findChildViewById(rootView, id);
      if (homeNowLiveSlider == null) {
        break missingId;
      }

      // No lookup happens here because the root is the scroll view, and id is left unchanged, so
      // this step can never be the one reported as missing.
      NestedScrollView homeScroll = (NestedScrollView) rootView;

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

      id = R.id.text_view_now_live;
      TextView textViewNowLive = ViewBindings.findChildViewById(rootView, id);
      if (textViewNowLive == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      // Held as a plain View because it is not stored directly; only its binding is kept.
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // The toolbar view is wrapped only after the null check above, so it is never handed null
      // here.
      MainToolbarBinding binding_toolbarContainer = MainToolbarBinding.bind(toolbarContainer);

      // The root is cast to NestedScrollView both here and for homeScroll above; both casts
      // require that type.
      return new HomeFragmentBinding((NestedScrollView) rootView, appHomeContentFeed,
          homeNowLiveSlider, homeScroll, loadingOverlay, loadingProgressSpinner, textViewNowLive,
          binding_toolbarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
