/*
 * Binds the channel_favorites_fragment layout, whose root is a LinearLayout. The layout holds a
 * RecyclerView list, a NestedScrollView and an included toolbar. The toolbar's view is wrapped by
 * SecondaryToolbarBinding.bind, so its own required children are checked as well. bind looks up
 * each id in turn and builds the binding only when all are present. A missing child produces a
 * NullPointerException that names its resource.
 */
package welvifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welvifen.app.R;

public final class ChannelFavoritesFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView channelFavoritesList;

  @NonNull
  public final NestedScrollView pageScrollView;

  /**
   * Unlike the other fields, this holds a nested binding, not a view; the toolbar's root is
   * reached through its getRoot.
   */
  @NonNull
  public final SecondaryToolbarBinding toolbarContainer;

  private ChannelFavoritesFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView channelFavoritesList, @NonNull NestedScrollView pageScrollView,
      @NonNull SecondaryToolbarBinding toolbarContainer) {
    this.rootView = rootView;
    this.channelFavoritesList = channelFavoritesList;
    this.pageScrollView = pageScrollView;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelFavoritesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelFavoritesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so bind gets this layout's root; attaching, if requested,
    // uses addView and requires a parent.
    View root = inflater.inflate(R.layout.channel_favorites_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelFavoritesFragmentBinding bind(@NonNull View rootView) {
    // id always names the current lookup, which is what the exception reports after a break.
    int id;
    missingId: {
      id = R.id.channelFavoritesList;
      RecyclerView channelFavoritesList = ViewBindings.findChildViewById(rootView, id);
      if (channelFavoritesList == null) {
        break missingId;
      }

      id = R.id.pageScrollView;
      NestedScrollView pageScrollView = ViewBindings.findChildViewById(rootView, id);
      if (pageScrollView == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // The nested bind can throw for the toolbar's own missing children before this binding is
      // constructed.
      SecondaryToolbarBinding binding_toolbarContainer = SecondaryToolbarBinding.bind(toolbarContainer);

      // The cast requires the layout's root element to be a LinearLayout.
      return new ChannelFavoritesFragmentBinding((LinearLayout) rootView, channelFavoritesList,
          pageScrollView, binding_toolbarContainer);
    }
    // A missing toolbar container would be reported by the name of R.id.toolbar_container, e.g.
    // "package:id/toolbar_container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
