/*
 * Inflates or wraps the title_with_recycler layout, whose ConstraintLayout root holds seven
 * required children and is also exposed a second time as constraintTitleRecycler. Both inflate
 * overloads delegate to bind, which checks each child id in order and throws NullPointerException
 * naming the first one missing. The app's Slider and PillToggle widgets go through the same typed
 * lookup as the platform views, so the layout must declare those exact classes.
 */
package welvifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welvifen.app.R;
import welvifen.app.ui.widgets.PillToggle;
import welvifen.app.ui.widgets.Slider;

public final class TitleWithRecyclerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alternativeLink;

  /**
   * The same object as rootView: bind takes it from the root cast, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout constraintTitleRecycler;

  @NonNull
  public final TextView link;

  @NonNull
  public final CardView loadMoreButton;

  @NonNull
  public final Slider slider;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView title;

  @NonNull
  public final PillToggle toggleNewOld;

  private TitleWithRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alternativeLink, @NonNull ConstraintLayout constraintTitleRecycler,
      @NonNull TextView link, @NonNull CardView loadMoreButton, @NonNull Slider slider,
      @NonNull TextView textView, @NonNull TextView title, @NonNull PillToggle toggleNewOld) {
    this.rootView = rootView;
    this.alternativeLink = alternativeLink;
    this.constraintTitleRecycler = constraintTitleRecycler;
    this.link = link;
    this.loadMoreButton = loadMoreButton;
    this.slider = slider;
    this.textView = textView;
    this.title = title;
    this.toggleNewOld = toggleNewOld;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleWithRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleWithRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the inflated root rather than parent;
    // attaching, when requested, happens on the next lines and requires a non-null parent.
    View root = inflater.inflate(R.layout.title_with_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleWithRecyclerBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so a break leaves it naming the first missing child.
    // Example: if link is absent, alternativeLink was found, id holds R.id.link, and slider, title
    // and the rest are never searched.
    missingId: {
      id = R.id.alternativeLink;
      TextView alternativeLink = ViewBindings.findChildViewById(rootView, id);
      if (alternativeLink == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, because findChildViewById searches only below
      // rootView; this step can never trigger the missing-id break, but a root that is not a
      // ConstraintLayout throws ClassCastException here before the remaining lookups run.
      ConstraintLayout constraintTitleRecycler = (ConstraintLayout) rootView;

      id = R.id.link;
      TextView link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = R.id.loadMoreButton;
      CardView loadMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreButton == null) {
        break missingId;
      }

      id = R.id.slider;
      Slider slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toggle_new_old;
      // PillToggle is an app widget; if a view of another class sits under toggle_new_old, the
      // assignment throws ClassCastException instead of taking the missing-id path.
      PillToggle toggleNewOld = ViewBindings.findChildViewById(rootView, id);
      if (toggleNewOld == null) {
        break missingId;
      }

      // rootView and constraintTitleRecycler are passed as the same instance, so getRoot and that
      // field return one view.
      return new TitleWithRecyclerBinding((ConstraintLayout) rootView, alternativeLink,
          constraintTitleRecycler, link, loadMoreButton, slider, textView, title, toggleNewOld);
    }
    // Only the breaks above reach this point, and each follows an assignment to id, so the
    // reported name always matches the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
