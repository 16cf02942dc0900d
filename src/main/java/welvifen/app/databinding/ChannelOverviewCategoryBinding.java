/*
 * Binds the channel_overview_category layout, a ConstraintLayout root holding a Slider and a title
 * TextView, to typed fields. Callers either inflate a fresh copy through inflate, which then calls
 * bind, or call bind on a view that is already inflated. bind looks up each child by ID in a fixed
 * order and throws if any is absent, so a returned binding always has every field set.
 */
package welvifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welvifen.app.R;
import welvifen.app.ui.widgets.Slider;

public final class ChannelOverviewCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Slider channelOverviewChategorySlider;

  @NonNull
  public final TextView channelViewCategoryTitle;

  private ChannelOverviewCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Slider channelOverviewChategorySlider,
      @NonNull TextView channelViewCategoryTitle) {
    this.rootView = rootView;
    this.channelOverviewChategorySlider = channelOverviewChategorySlider;
    this.channelViewCategoryTitle = channelViewCategoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelOverviewCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelOverviewCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.channel_overview_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelOverviewCategoryBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below; reaching
    // the return means both lookups succeeded.
    missingId: {
      id = R.id.channel_overview_chategory_slider;
      Slider channelOverviewChategorySlider = ViewBindings.findChildViewById(rootView, id);
      if (channelOverviewChategorySlider == null) {
        break missingId;
      }

      id = R.id.channel_view_category_title;
      TextView channelViewCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (channelViewCategoryTitle == null) {
        break missingId;
      }

      return new ChannelOverviewCategoryBinding((ConstraintLayout) rootView,
          channelOverviewChategorySlider, channelViewCategoryTitle);
    }
    // getResourceName turns the numeric ID into its resource name, so a missing title yields a
    // message ending in the package-qualified name of channel_view_category_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
