/*
 * Binds the live_popup layout, giving callers a CardView, a LinearLayout for buttons, a moderator
 * image and a name label as public final fields over a ConstraintLayout root. inflate creates the
 * tree and passes the root to bind; bind finds the four views by id in order and then calls the
 * private constructor, which only stores them. A missing view stops bind with a
 * NullPointerException naming its id, so a returned binding is always complete.
 */
package welvifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class LivePopupBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CardView cardView6;

  /**
   * Only the wrapper is bound; any views placed inside it at runtime are not tracked by this
   * class.
   */
  public final LinearLayout livePopupButtonWrapper;

  public final SimpleDraweeView livePopupModeratorImage;

  public final TextView livePopupName;

  private LivePopupBinding(ConstraintLayout rootView, CardView cardView6,
      LinearLayout livePopupButtonWrapper, SimpleDraweeView livePopupModeratorImage,
      TextView livePopupName) {
    this.rootView = rootView;
    this.cardView6 = cardView6;
    this.livePopupButtonWrapper = livePopupButtonWrapper;
    this.livePopupModeratorImage = livePopupModeratorImage;
    this.livePopupName = livePopupName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params but without attaching; the root is attached below
    // only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.live_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // The first lookup, so if the card is missing the error names it even when later views are
      // absent too.
      id = R.id.cardView6;
      CardView cardView6 = ViewBindings.findChildViewById(rootView, id);
      if (cardView6 == null) {
        break missingId;
      }

      id = R.id.livePopupButtonWrapper;
      LinearLayout livePopupButtonWrapper = ViewBindings.findChildViewById(rootView, id);
      if (livePopupButtonWrapper == null) {
        break missingId;
      }

      id = R.id.livePopupModeratorImage;
      SimpleDraweeView livePopupModeratorImage = ViewBindings.findChildViewById(rootView, id);
      if (livePopupModeratorImage == null) {
        break missingId;
      }

      id = R.id.livePopupName;
      TextView livePopupName = ViewBindings.findChildViewById(rootView, id);
      if (livePopupName == null) {
        break missingId;
      }

      // Constructed only after every lookup succeeded; the root cast throws ClassCastException if
      // the layout's top element is not a ConstraintLayout.
      return new LivePopupBinding((ConstraintLayout) rootView, cardView6, livePopupButtonWrapper,
          livePopupModeratorImage, livePopupName);
    }
    // The id left from the failed lookup is converted to its full resource name and joined to the
    // fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
