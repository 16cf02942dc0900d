/*
 * Connects the round_image_with_title_text layout to fifteen typed, final fields: title and
 * description texts, an icon with a SimpleDraweeView background, square and wide SimpleDraweeView
 * images, several CardView fields, tag containers, a tag LinearLayout and nested
 * ConstraintLayouts. The inflate overloads inflate the layout detached, add it to parent on
 * request and hand the root to bind, which can also take a root inflated elsewhere. bind resolves
 * the views one after another and builds the binding only when all fifteen exist; otherwise it
 * throws naming the first absent id.
 */
package welvifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import welvifen.app.R;

/**
 * Both the square and the wide image variants are required fields, so a layout that drops either
 * set fails in bind.
 */
public final class RoundImageWithTitleTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout child found by id, distinct from rootView, which is never looked up.
   */
  @NonNull
  public final ConstraintLayout channelContainer;

  @NonNull
  public final ImageView channelImageTopProfile;

  @NonNull
  public final ImageView imageViewIcon;

  /**
   * SimpleDraweeView fields are looked up and returned like any other view; the binding loads no
   * images into them.
   */
  @NonNull
  public final SimpleDraweeView imageViewIconBackground;

  @NonNull
  public final CardView imageViewIconBackgroundWrapper;

  @NonNull
  public final ConstraintLayout roundImageWithTitleTextImage;

  @NonNull
  public final ConstraintLayout roundSquareTagContainer;

  @NonNull
  public final ConstraintLayout roundWideTagContainer;

  @NonNull
  public final SimpleDraweeView roundedSquareImageProfile;

  @NonNull
  public final CardView roundedSquareImageProfileWrapper;

  @NonNull
  public final SimpleDraweeView roundedWideImageProfile;

  @NonNull
  public final CardView roundedWideImageProfileWrapper;

  /**
   * Declared as LinearLayout, so if the view under this id has another class, the lookup in bind
   * fails with ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final LinearLayout roundedWideImageTags;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private, and called only from bind after every argument has been checked against null.
   * Arguments are matched by position: channelContainer and roundImageWithTitleTextImage are both
   * ConstraintLayout, so swapping them in the call would still compile but bind the wrong views.
   */
  private RoundImageWithTitleTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout channelContainer, @NonNull ImageView channelImageTopProfile,
      @NonNull ImageView imageViewIcon, @NonNull SimpleDraweeView imageViewIconBackground,
      @NonNull CardView imageViewIconBackgroundWrapper,
      @NonNull ConstraintLayout roundImageWithTitleTextImage,
      @NonNull ConstraintLayout roundSquareTagContainer,
      @NonNull ConstraintLayout roundWideTagContainer,
      @NonNull SimpleDraweeView roundedSquareImageProfile,
      @NonNull CardView roundedSquareImageProfileWrapper,
      @NonNull SimpleDraweeView roundedWideImageProfile,
      @NonNull CardView roundedWideImageProfileWrapper, @NonNull LinearLayout roundedWideImageTags,
      @NonNull TextView textViewDescription, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.channelContainer = channelContainer;
    this.channelImageTopProfile = channelImageTopProfile;
    this.imageViewIcon = imageViewIcon;
    this.imageViewIconBackground = imageViewIconBackground;
    this.imageViewIconBackgroundWrapper = imageViewIconBackgroundWrapper;
    this.roundImageWithTitleTextImage = roundImageWithTitleTextImage;
    this.roundSquareTagContainer = roundSquareTagContainer;
    this.roundWideTagContainer = roundWideTagContainer;
    this.roundedSquareImageProfile = roundedSquareImageProfile;
    this.roundedSquareImageProfileWrapper = roundedSquareImageProfileWrapper;
    this.roundedWideImageProfile = roundedWideImageProfile;
    this.roundedWideImageProfileWrapper = roundedWideImageProfileWrapper;
    this.roundedWideImageTags = roundedWideImageTags;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view given to bind, already cast to ConstraintLayout there.
    return rootView;
  }

  @NonNull
  public static RoundImageWithTitleTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root has no parent and its layout
    // params are not taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoundImageWithTitleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent; passing parent still
    // lets it supply layout params for that root.
    View root = inflater.inflate(R.layout.round_image_with_title_text, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    // A missing view surfaces here as the NullPointerException thrown by bind, after the root may
    // already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static RoundImageWithTitleTextBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A break carries control past the return to the throw, with id left at the lookup that
    // failed.
    missingId: {
      // For example, in a layout lacking both rounded_wide_image_tags and text_view_title, the
      // lookups stop at rounded_wide_image_tags and the message names only that id.
      id = R.id.channel_container;
      ConstraintLayout channelContainer = ViewBindings.findChildViewById(rootView, id);
      if (channelContainer == null) {
        break missingId;
      }

      id = R.id.channel_image_top_profile;
      ImageView channelImageTopProfile = ViewBindings.findChildViewById(rootView, id);
      if (channelImageTopProfile == null) {
        break missingId;
      }

      id = R.id.image_view_icon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.image_view_icon_background;
      SimpleDraweeView imageViewIconBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIconBackground == null) {
        break missingId;
      }

      id = R.id.image_view_icon_background_wrapper;
      CardView imageViewIconBackgroundWrapper = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIconBackgroundWrapper == null) {
        break missingId;
      }

      id = R.id.round_image_with_title_text_image;
      ConstraintLayout roundImageWithTitleTextImage = ViewBindings.findChildViewById(rootView, id);
      if (roundImageWithTitleTextImage == null) {
        break missingId;
      }

      id = R.id.round_square_tag_container;
      ConstraintLayout roundSquareTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (roundSquareTagContainer == null) {
        break missingId;
      }

      id = R.id.round_wide_tag_container;
      ConstraintLayout roundWideTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (roundWideTagContainer == null) {
        break missingId;
      }

      id = R.id.rounded_square_image_profile;
      SimpleDraweeView roundedSquareImageProfile = ViewBindings.findChildViewById(rootView, id);
      if (roundedSquareImageProfile == null) {
        break missingId;
      }

      id = R.id.rounded_square_image_profile_wrapper;
      CardView roundedSquareImageProfileWrapper = ViewBindings.findChildViewById(rootView, id);
      if (roundedSquareImageProfileWrapper == null) {
        break missingId;
      }

      id = R.id.rounded_wide_image_profile;
      SimpleDraweeView roundedWideImageProfile = ViewBindings.findChildViewById(rootView, id);
      if (roundedWideImageProfile == null) {
        break missingId;
      }

      id = R.id.rounded_wide_image_profile_wrapper;
      CardView roundedWideImageProfileWrapper = ViewBindings.findChildViewById(rootView, id);
      if (roundedWideImageProfileWrapper == null) {
        break missingId;
      }

      id = R.id.rounded_wide_image_tags;
      LinearLayout roundedWideImageTags = ViewBindings.findChildViewById(rootView, id);
      if (roundedWideImageTags == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the root cast is the only remaining way
      // to fail.
      return new RoundImageWithTitleTextBinding((ConstraintLayout) rootView, channelContainer,
          channelImageTopProfile, imageViewIcon, imageViewIconBackground,
          imageViewIconBackgroundWrapper, roundImageWithTitleTextImage, roundSquareTagContainer,
          roundWideTagContainer, roundedSquareImageProfile, roundedSquareImageProfileWrapper,
          roundedWideImageProfile, roundedWideImageProfileWrapper, roundedWideImageTags,
          textViewDescription, textViewTitle);
    }
    // Converts the int id to its package:type/entry resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException although nothing null was dereferenced; the text holds the
    // resolved name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
