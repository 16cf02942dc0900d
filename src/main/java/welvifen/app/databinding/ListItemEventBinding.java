/*
 * Holds typed references to the eight child views of the list_item_event layout and to its
 * ConstraintLayout root, so callers do not look views up again. Both inflate overloads inflate the
 * layout and end in bind. bind can also be called directly on a view already inflated from that
 * layout. It resolves every child by ID and throws on the first one that is absent, so a returned
 * binding has all fields set and never changes afterwards.
 */
package welvifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import welvifen.app.R;

public final class ListItemEventBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; every public field below is a view found inside
   * this root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateTag;

  @NonNull
  public final CardView eventCard;

  @NonNull
  public final SimpleDraweeView eventImage;

  @NonNull
  public final TextView eventTitle;

  @NonNull
  public final TextView location;

  @NonNull
  public final ImageView locationImg;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView timeIcon;

  private ListItemEventBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dateTag,
      @NonNull CardView eventCard, @NonNull SimpleDraweeView eventImage,
      @NonNull TextView eventTitle, @NonNull TextView location, @NonNull ImageView locationImg,
      @NonNull TextView time, @NonNull ImageView timeIcon) {
    this.rootView = rootView;
    this.dateTag = dateTag;
    this.eventCard = eventCard;
    this.eventImage = eventImage;
    this.eventTitle = eventTitle;
    this.location = location;
    this.locationImg = locationImg;
    this.time = time;
    this.timeIcon = timeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemEventBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-derived layout params and stays detached, so the
    // caller must place it in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it; attaching is
    // deferred to addView below, so attachToParent true with a null parent throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.list_item_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the freshly inflated tree, so a layout lacking a required ID fails here rather
    // than on later use.
    return bind(root);
  }

  @NonNull
  public static ListItemEventBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at each step, so after an early break it still names the view
    // that was not found.
    int id;
    // Lookups run in a fixed order and the first missing view ends the block; if dateTag and
    // eventCard exist but eventImage does not, id is left at R.id.eventImage and the five later
    // IDs are never checked.
    missingId: {
      id = R.id.dateTag;
      TextView dateTag = ViewBindings.findChildViewById(rootView, id);
      if (dateTag == null) {
        break missingId;
      }

      id = R.id.eventCard;
      CardView eventCard = ViewBindings.findChildViewById(rootView, id);
      if (eventCard == null) {
        break missingId;
      }

      id = R.id.eventImage;
      SimpleDraweeView eventImage = ViewBindings.findChildViewById(rootView, id);
      if (eventImage == null) {
        break missingId;
      }

      id = R.id.eventTitle;
      TextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.locationImg;
      ImageView locationImg = ViewBindings.findChildViewById(rootView, id);
      if (locationImg == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.timeIcon;
      ImageView timeIcon = ViewBindings.findChildViewById(rootView, id);
      if (timeIcon == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast requires the bound root to be a
      // ConstraintLayout and throws ClassCastException for any other view type.
      return new ListItemEventBinding((ConstraintLayout) rootView, dateTag, eventCard, eventImage,
          eventTitle, location, locationImg, time, timeIcon);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message ends
    // in something like id/eventImage rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
