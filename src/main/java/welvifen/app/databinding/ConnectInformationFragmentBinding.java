/*
 * Gives typed access to the views of the connect_information_fragment layout, so callers never
 * look them up by ID. The inflate overloads build the view tree from that layout and pass its top
 * view to bind. bind looks up the eight required children in a fixed order and either returns a
 * binding that holds all of them or throws on the first one it cannot find. Because the
 * constructor is private and only bind calls it, every public field is set once and is never null.
 * getRoot returns the ConstraintLayout at the top of the tree.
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

public final class ConnectInformationFragmentBinding implements ViewBinding {
  /**
   * The top view of the inflated layout. bind casts it to ConstraintLayout only after all eight
   * lookups succeed, so a layout with a different root type fails with a ClassCastException, not
   * with the missing-view exception.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout connectInformationPopupButtonWrapper;

  @NonNull
  public final TextView connectInformationStationDescription;

  @NonNull
  public final SimpleDraweeView connectInformationStationImage;

  @NonNull
  public final TextView connectInformationStationName;

  @NonNull
  public final CardView feedbackButton;

  @NonNull
  public final CardView stationImageWrapper;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final View view3;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * every argument is non-null.
   */
  private ConnectInformationFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout connectInformationPopupButtonWrapper,
      @NonNull TextView connectInformationStationDescription,
      @NonNull SimpleDraweeView connectInformationStationImage,
      @NonNull TextView connectInformationStationName, @NonNull CardView feedbackButton,
      @NonNull CardView stationImageWrapper, @NonNull TextView textView17, @NonNull View view3) {
    this.rootView = rootView;
    this.connectInformationPopupButtonWrapper = connectInformationPopupButtonWrapper;
    this.connectInformationStationDescription = connectInformationStationDescription;
    this.connectInformationStationImage = connectInformationStationImage;
    this.connectInformationStationName = connectInformationStationName;
    this.feedbackButton = feedbackButton;
    this.stationImageWrapper = stationImageWrapper;
    this.textView17 = textView17;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectInformationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout parameters are not resolved against any container,
    // and the caller must add the view somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectInformationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching is requested, so that root is
    // the layout's own top view and not the parent; the parent only supplies layout parameters
    // here.
    View root = inflater.inflate(R.layout.connect_information_fragment, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectInformationFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // The lookups run in the order written and stop at the first failure. For example, if both the
    // description and feedbackButton are absent, id stays at connectInformationStationDescription
    // and the later lookups are never tried.
    missingId: {
      id = R.id.connectInformationPopupButtonWrapper;
      // ViewBindings searches only below rootView and skips rootView itself, so each ID must
      // belong to a descendant.
      LinearLayout connectInformationPopupButtonWrapper = ViewBindings.findChildViewById(rootView, id);
      if (connectInformationPopupButtonWrapper == null) {
        break missingId;
      }

      id = R.id.connectInformationStationDescription;
      TextView connectInformationStationDescription = ViewBindings.findChildViewById(rootView, id);
      if (connectInformationStationDescription == null) {
        break missingId;
      }

      id = R.id.connectInformationStationImage;
      SimpleDraweeView connectInformationStationImage = ViewBindings.findChildViewById(rootView, id);
      if (connectInformationStationImage == null) {
        break missingId;
      }

      id = R.id.connectInformationStationName;
      TextView connectInformationStationName = ViewBindings.findChildViewById(rootView, id);
      if (connectInformationStationName == null) {
        break missingId;
      }

      id = R.id.feedbackButton;
      CardView feedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackButton == null) {
        break missingId;
      }

      id = R.id.stationImageWrapper;
      CardView stationImageWrapper = ViewBindings.findChildViewById(rootView, id);
      if (stationImageWrapper == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // Reached only when all eight views were found, so the binding is never built with a partial
      // set.
      return new ConnectInformationFragmentBinding((ConstraintLayout) rootView,
          connectInformationPopupButtonWrapper, connectInformationStationDescription,
          connectInformationStationImage, connectInformationStationName, feedbackButton,
          stationImageWrapper, textView17, view3);
    }
    // Turns the numeric ID left by the failed lookup into its full resource name, so the message
    // names the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
