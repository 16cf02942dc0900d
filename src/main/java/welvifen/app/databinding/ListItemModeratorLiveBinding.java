/*
 * Binds the list_item_moderator_live layout, exposing an image, a small ImageView and a name
 * TextView as public final fields over a ConstraintLayout root. Creation flows from inflate to
 * bind to the private constructor: inflate builds the tree, bind resolves the three ids one by one
 * and stops at the first absent view, and the constructor only stores the references. Because bind
 * throws on a missing view, callers can use every field without null checks.
 */
package welvifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import welvifen.app.R;

public final class ListItemModeratorLiveBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final SimpleDraweeView imageViewNowLive;

  public final ImageView imageViweLiveDot;

  public final TextView listItemModeratorLiveName;

  private ListItemModeratorLiveBinding(ConstraintLayout rootView,
      SimpleDraweeView imageViewNowLive, ImageView imageViweLiveDot,
      TextView listItemModeratorLiveName) {
    this.rootView = rootView;
    this.imageViewNowLive = imageViewNowLive;
    this.imageViweLiveDot = imageViweLiveDot;
    this.listItemModeratorLiveName = listItemModeratorLiveName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemModeratorLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds getRoot() to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemModeratorLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; when it is true the root is added below,
    // which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.list_item_moderator_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemModeratorLiveBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.image_view_now_live;
      SimpleDraweeView imageViewNowLive = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNowLive == null) {
        break missingId;
      }

      // The field and id names are used exactly as the layout declares them; renaming the id in
      // the layout changes the R.id constant this line needs.
      id = R.id.image_viwe_live_dot;
      ImageView imageViweLiveDot = ViewBindings.findChildViewById(rootView, id);
      if (imageViweLiveDot == null) {
        break missingId;
      }

      id = R.id.list_item_moderator_live_name;
      TextView listItemModeratorLiveName = ViewBindings.findChildViewById(rootView, id);
      if (listItemModeratorLiveName == null) {
        break missingId;
      }

      return new ListItemModeratorLiveBinding((ConstraintLayout) rootView, imageViewNowLive,
          imageViweLiveDot, listItemModeratorLiveName);
    }
    // id holds the last id tried, which after a break is the one that was not found; the full
    // resource name is then added to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
