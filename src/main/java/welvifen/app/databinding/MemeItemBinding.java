/*
 * Binds the meme_item layout: a CreatorChipView, a FrameLayout, a SimpleDraweeView and a category
 * TextView under a ConstraintLayout root. inflate always goes through bind. bind searches each ID
 * in turn and either returns a fully filled instance or throws, naming the first ID not found. The
 * fields are public and final, so code holding an instance reads the views directly without more
 * lookups.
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

public final class MemeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CreatorChipView chipViewCreator;

  @NonNull
  public final FrameLayout frameLayoutMeme;

  @NonNull
  public final SimpleDraweeView memeImage;

  @NonNull
  public final TextView textViewCategory;

  private MemeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CreatorChipView chipViewCreator, @NonNull FrameLayout frameLayoutMeme,
      @NonNull SimpleDraweeView memeImage, @NonNull TextView textViewCategory) {
    this.rootView = rootView;
    this.chipViewCreator = chipViewCreator;
    this.frameLayoutMeme = frameLayoutMeme;
    this.memeImage = memeImage;
    this.textViewCategory = textViewCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens separately, so a null parent works
    // only when attachToParent is false.
    View root = inflater.inflate(R.layout.meme_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemeItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every search, so on a break it holds the ID that failed. With
    // chip_view_creator and meme_image both missing, chip_view_creator is reported, since it is
    // searched first.
    missingId: {
      id = R.id.chip_view_creator;
      // The target type is inferred from the variable. A view with this ID that is not a
      // CreatorChipView causes a ClassCastException here instead of taking the null path.
      CreatorChipView chipViewCreator = ViewBindings.findChildViewById(rootView, id);
      if (chipViewCreator == null) {
        break missingId;
      }

      id = R.id.frame_layout_meme;
      FrameLayout frameLayoutMeme = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutMeme == null) {
        break missingId;
      }

      id = R.id.meme_image;
      SimpleDraweeView memeImage = ViewBindings.findChildViewById(rootView, id);
      if (memeImage == null) {
        break missingId;
      }

      id = R.id.text_view_category;
      TextView textViewCategory = ViewBindings.findChildViewById(rootView, id);
      if (textViewCategory == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root class fails this cast.
      return new MemeItemBinding((ConstraintLayout) rootView, chipViewCreator, frameLayoutMeme,
          memeImage, textViewCategory);
    }
    // getResourceName turns the int ID into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
