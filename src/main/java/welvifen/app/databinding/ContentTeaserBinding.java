/*
 * Gives typed access to the content_teaser layout: description, subtitle and title TextViews, a
 * WrapContentDraweeView image and a Button, under a ConstraintLayout root. inflate builds the tree
 * from the layout and passes its top view to bind. bind looks up the five children in a fixed
 * order and returns a binding only if all of them exist; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package welvifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welvifen.app.R;
import welvifen.app.ui.widgets.WrapContentDraweeView;

public final class ContentTeaserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionBigCard;

  @NonNull
  public final WrapContentDraweeView imageBigCard;

  /**
   * A Button found below the root; the binding only exposes it, and any click handling is set by
   * callers.
   */
  @NonNull
  public final Button participateBtnBigCard;

  @NonNull
  public final TextView subtitleBigCard;

  @NonNull
  public final TextView titleBigCard;

  private ContentTeaserBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionBigCard, @NonNull WrapContentDraweeView imageBigCard,
      @NonNull Button participateBtnBigCard, @NonNull TextView subtitleBigCard,
      @NonNull TextView titleBigCard) {
    this.rootView = rootView;
    this.descriptionBigCard = descriptionBigCard;
    this.imageBigCard = imageBigCard;
    this.participateBtnBigCard = participateBtnBigCard;
    this.subtitleBigCard = subtitleBigCard;
    this.titleBigCard = titleBigCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentTeaserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentTeaserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the layout's top view and not the parent; the
    // parent is used only for layout parameters unless attachToParent is set.
    View root = inflater.inflate(R.layout.content_teaser, parent, false);
    // A true value with a null parent fails at addView, because the parent is not checked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentTeaserBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // Lookups run description, image, button, subtitle, title. If the image and the title are both
    // missing, the message names imageBigCard, and the title is never looked up.
    missingId: {
      id = R.id.descriptionBigCard;
      TextView descriptionBigCard = ViewBindings.findChildViewById(rootView, id);
      if (descriptionBigCard == null) {
        break missingId;
      }

      id = R.id.imageBigCard;
      // Typed as WrapContentDraweeView; a view of another class with this ID causes a
      // ClassCastException here, not the missing-view exception.
      WrapContentDraweeView imageBigCard = ViewBindings.findChildViewById(rootView, id);
      if (imageBigCard == null) {
        break missingId;
      }

      id = R.id.participateBtnBigCard;
      Button participateBtnBigCard = ViewBindings.findChildViewById(rootView, id);
      if (participateBtnBigCard == null) {
        break missingId;
      }

      id = R.id.subtitleBigCard;
      TextView subtitleBigCard = ViewBindings.findChildViewById(rootView, id);
      if (subtitleBigCard == null) {
        break missingId;
      }

      id = R.id.titleBigCard;
      TextView titleBigCard = ViewBindings.findChildViewById(rootView, id);
      if (titleBigCard == null) {
        break missingId;
      }

      // Reached only when all five children were found; the cast then requires the layout root to
      // be a ConstraintLayout.
      return new ContentTeaserBinding((ConstraintLayout) rootView, descriptionBigCard, imageBigCard,
          participateBtnBigCard, subtitleBigCard, titleBigCard);
    }
    // Uses the ID left by the failed lookup, so the message names exactly one view even when
    // several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
