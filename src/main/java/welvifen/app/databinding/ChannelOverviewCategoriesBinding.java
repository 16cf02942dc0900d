/*
 * Wraps the channel_overview_categories layout, whose root LinearLayout is itself the only bound
 * view, so channelCategoriesContainer and getRoot() return the same object. The inflate overloads
 * build the layout and pass it to bind, which checks for null and casts the root rather than
 * looking up any child by ID.
 */
package welvifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import welvifen.app.R;

public final class ChannelOverviewCategoriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout channelCategoriesContainer;

  private ChannelOverviewCategoriesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout channelCategoriesContainer) {
    this.rootView = rootView;
    this.channelCategoriesContainer = channelCategoriesContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelOverviewCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelOverviewCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching
    // happens separately below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.channel_overview_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelOverviewCategoriesBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with a ClassCastException.
    LinearLayout channelCategoriesContainer = (LinearLayout) rootView;

    return new ChannelOverviewCategoriesBinding((LinearLayout) rootView, channelCategoriesContainer
        );
  }
}
