/*
 * Binds the no_events_item layout: a CardView, an icon ImageView and three text views under a
 * ConstraintLayout root. inflate produces the view tree and always finishes in bind. bind searches
 * the five IDs in order and either returns a populated instance or throws a NullPointerException
 * that names the first missing ID.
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

import welvifen.app.R;

public final class NoEventsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Comes from R.id.cardView. bind reports it first when several views are missing, because it is
   * searched first.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView iconNoEvents;

  @NonNull
  public final TextView infoDesc;

  @NonNull
  public final TextView linkEventNotification;

  @NonNull
  public final TextView sorryMsg;

  private NoEventsItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView iconNoEvents, @NonNull TextView infoDesc,
      @NonNull TextView linkEventNotification, @NonNull TextView sorryMsg) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.iconNoEvents = iconNoEvents;
    this.infoDesc = infoDesc;
    this.linkEventNotification = linkEventNotification;
    this.sorryMsg = sorryMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoEventsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoEventsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. With attachToParent true, a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.no_events_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoEventsItemBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id comes right before its search, so the error path below always sees the
    // ID that failed.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iconNoEvents;
      ImageView iconNoEvents = ViewBindings.findChildViewById(rootView, id);
      if (iconNoEvents == null) {
        break missingId;
      }

      id = R.id.infoDesc;
      TextView infoDesc = ViewBindings.findChildViewById(rootView, id);
      if (infoDesc == null) {
        break missingId;
      }

      // The inferred type is TextView; a view with this ID of another class throws
      // ClassCastException instead of breaking to the error path.
      id = R.id.linkEventNotification;
      TextView linkEventNotification = ViewBindings.findChildViewById(rootView, id);
      if (linkEventNotification == null) {
        break missingId;
      }

      id = R.id.sorryMsg;
      TextView sorryMsg = ViewBindings.findChildViewById(rootView, id);
      if (sorryMsg == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new NoEventsItemBinding((ConstraintLayout) rootView, cardView, iconNoEvents, infoDesc,
          linkEventNotification, sorryMsg);
    }
    // getResourceName resolves the int ID to a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
