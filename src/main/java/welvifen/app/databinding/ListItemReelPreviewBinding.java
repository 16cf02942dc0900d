/*
 * Binds the list_item_reel_preview layout, giving callers fields for a creator chip, a
 * FrameLayout, the SimpleDraweeView inside the preview, a category label and a title. inflate
 * creates the view tree and passes its root to bind; bind resolves all five ids in declaration
 * order before calling the private constructor, which only stores them. The first id not found
 * ends the lookups and becomes the subject of a NullPointerException, so a returned binding never
 * has a null field.
 */
package welvifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import welvifen.app.R;
import welvifen.app.ui.widgets.CreatorChipView;

public final class ListItemReelPreviewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CreatorChipView chipViewCreator;

  /**
   * Kept as its own field although imageViewVideo is also looked up by id, so the container and
   * the image are each reachable without searching the tree.
   */
  public final FrameLayout frameLayoutImage;

  public final SimpleDraweeView imageViewVideo;

  public final TextView reelPreviewCategory;

  public final TextView textViewVideoTitle;

  private ListItemReelPreviewBinding(ConstraintLayout rootView,
      CreatorChipView chipViewCreator, FrameLayout frameLayoutImage,
      SimpleDraweeView imageViewVideo, TextView reelPreviewCategory,
      TextView textViewVideoTitle) {
    this.rootView = rootView;
    this.chipViewCreator = chipViewCreator;
    this.frameLayoutImage = frameLayoutImage;
    this.imageViewVideo = imageViewVideo;
    this.reelPreviewCategory = reelPreviewCategory;
    this.textViewVideoTitle = textViewVideoTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemReelPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root's layout params come only from
    // whoever later adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemReelPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater only for layout params; the root is attached by addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_reel_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemReelPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.chip_view_creator;
      CreatorChipView chipViewCreator = ViewBindings.findChildViewById(rootView, id);
      if (chipViewCreator == null) {
        break missingId;
      }

      id = R.id.frame_layout_image;
      FrameLayout frameLayoutImage = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutImage == null) {
        break missingId;
      }

      id = R.id.image_view_video;
      SimpleDraweeView imageViewVideo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVideo == null) {
        break missingId;
      }

      id = R.id.reel_preview_category;
      TextView reelPreviewCategory = ViewBindings.findChildViewById(rootView, id);
      if (reelPreviewCategory == null) {
        break missingId;
      }

      id = R.id.text_view_video_title;
      TextView textViewVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewVideoTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null views; the root is cast to
      // ConstraintLayout here, so another root type throws ClassCastException.
      return new ListItemReelPreviewBinding((ConstraintLayout) rootView, chipViewCreator,
          frameLayoutImage, imageViewVideo, reelPreviewCategory, textViewVideoTitle);
    }
    // Each id assignment runs just before its lookup, so after a break id names the failed view;
    // for example, a missing category label yields R.id.reel_preview_category in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
