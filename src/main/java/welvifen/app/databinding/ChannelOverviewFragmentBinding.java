/*
 * Binds the channel_overview_fragment layout, exposing three LinearLayout sections, two Slider
 * widgets, a PillToggle and two TextViews beneath a ConstraintLayout root. inflate creates the
 * view tree and hands it to bind, which resolves all eight children by ID in declaration order.
 * The first one it cannot find stops the search and is named in a NullPointerException, so no
 * partly filled binding is returned. The fields are final and fixed once bind succeeds, so holders
 * reuse the same view references for the life of the binding.
 */
package welvifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welvifen.app.R;
import welvifen.app.ui.widgets.PillToggle;
import welvifen.app.ui.widgets.Slider;

public final class ChannelOverviewFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout allChannelsWrapper;

  @NonNull
  public final LinearLayout channelAdWrapper;

  @NonNull
  public final LinearLayout channelContentFeed;

  @NonNull
  public final Slider channelListSlider;

  @NonNull
  public final PillToggle channelOverviewToggle;

  @NonNull
  public final Slider favoritesChannelSlider;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView6;

  private ChannelOverviewFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout allChannelsWrapper, @NonNull LinearLayout channelAdWrapper,
      @NonNull LinearLayout channelContentFeed, @NonNull Slider channelListSlider,
      @NonNull PillToggle channelOverviewToggle, @NonNull Slider favoritesChannelSlider,
      @NonNull TextView textView12, @NonNull TextView textView6) {
    this.rootView = rootView;
    this.allChannelsWrapper = allChannelsWrapper;
    this.channelAdWrapper = channelAdWrapper;
    this.channelContentFeed = channelContentFeed;
    this.channelListSlider = channelListSlider;
    this.channelOverviewToggle = channelOverviewToggle;
    this.favoritesChannelSlider = favoritesChannelSlider;
    this.textView12 = textView12;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater size the root with the parent's layout
    // params without attaching it. The explicit addView below does the attaching and needs parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.channel_overview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelOverviewFragmentBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Each step first stores the ID it is about to look up, so a break leaves id naming exactly
    // the failed view. For example, if channelListSlider is absent, the first three lookups
    // succeed, id is left at R.id.channelListSlider, and the remaining lookups never run.
    missingId: {
      id = R.id.allChannelsWrapper;
      LinearLayout allChannelsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (allChannelsWrapper == null) {
        break missingId;
      }

      id = R.id.channelAdWrapper;
      LinearLayout channelAdWrapper = ViewBindings.findChildViewById(rootView, id);
      if (channelAdWrapper == null) {
        break missingId;
      }

      id = R.id.channelContentFeed;
      LinearLayout channelContentFeed = ViewBindings.findChildViewById(rootView, id);
      if (channelContentFeed == null) {
        break missingId;
      }

      id = R.id.channelListSlider;
      Slider channelListSlider = ViewBindings.findChildViewById(rootView, id);
      if (channelListSlider == null) {
        break missingId;
      }

      id = R.id.channelOverviewToggle;
      PillToggle channelOverviewToggle = ViewBindings.findChildViewById(rootView, id);
      if (channelOverviewToggle == null) {
        break missingId;
      }

      id = R.id.favoritesChannelSlider;
      Slider favoritesChannelSlider = ViewBindings.findChildViewById(rootView, id);
      if (favoritesChannelSlider == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // The cast expects the root of this layout to be a ConstraintLayout; binding some other view
      // type fails here with a ClassCastException even if all children were found.
      return new ChannelOverviewFragmentBinding((ConstraintLayout) rootView, allChannelsWrapper,
          channelAdWrapper, channelContentFeed, channelListSlider, channelOverviewToggle,
          favoritesChannelSlider, textView12, textView6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
