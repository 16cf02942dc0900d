/*
 * Binds the list_item_moderator layout, a ConstraintLayout holding a creator chip, an image and a
 * ProgressBar, into one object whose public final fields point at those views. inflate creates the
 * view tree and hands its root to bind, which looks up each child by id in a fixed order and only
 * then calls the private constructor. If a child is absent, bind throws and no instance is made,
 * so every field of a returned binding is non-null.
 */
package welvifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import welvifen.app.R;
import welvifen.app.ui.widgets.CreatorChipView;

public final class ListItemModeratorBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * CreatorChipView is a widget from the app's own ui.widgets package; bind accepts whatever view
   * carries the id and treats it as this type.
   */
  public final CreatorChipView listItemModeratorChip;

  public final SimpleDraweeView listItemModeratorImage;

  public final ProgressBar liveStatus;

  private ListItemModeratorBinding(ConstraintLayout rootView,
      CreatorChipView listItemModeratorChip, SimpleDraweeView listItemModeratorImage,
      ProgressBar liveStatus) {
    this.rootView = rootView;
    this.listItemModeratorChip = listItemModeratorChip;
    this.listItemModeratorImage = listItemModeratorImage;
    this.liveStatus = liveStatus;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemModeratorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemModeratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; the explicit addView below does
    // the attaching, so a true flag with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.list_item_moderator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemModeratorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.list_item_moderator_chip;
      CreatorChipView listItemModeratorChip = ViewBindings.findChildViewById(rootView, id);
      if (listItemModeratorChip == null) {
        break missingId;
      }

      id = R.id.list_item_moderator_image;
      SimpleDraweeView listItemModeratorImage = ViewBindings.findChildViewById(rootView, id);
      if (listItemModeratorImage == null) {
        break missingId;
      }

      // Lookups run chip, image, then liveStatus, so if both the image and liveStatus are missing
      // the error names the image's id.
      id = R.id.liveStatus;
      ProgressBar liveStatus = ViewBindings.findChildViewById(rootView, id);
      if (liveStatus == null) {
        break missingId;
      }

      return new ListItemModeratorBinding((ConstraintLayout) rootView, listItemModeratorChip,
          listItemModeratorImage, liveStatus);
    }
    // getResourceName turns the integer id left by the failed lookup into its full resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
