/*
 * Wraps the device_selection_popup layout, a LinearLayout root with thirteen required child views,
 * and gives typed access to each of them. Callers either use an inflate overload, both of which
 * end in bind, or pass an already inflated root straight to bind. bind looks up every child by id
 * in a fixed order and builds the object only when all lookups succeed; otherwise it throws,
 * naming the first id it could not find. The fields are final and set once in the private
 * constructor, so a binding never changes which views it points to.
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

import welvifen.app.R;

public final class DeviceSelectionPopupBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, typed as LinearLayout because bind casts the
   * root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bluetoothDescription;

  @NonNull
  public final ImageView bluetoothIcon;

  @NonNull
  public final TextView bluetoothLink;

  @NonNull
  public final TextView bluetoothTitle;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final TextView chromecastDescription;

  @NonNull
  public final ImageView chromecastIcon;

  @NonNull
  public final TextView chromecastLink;

  @NonNull
  public final TextView chromecastTitle;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final View view4;

  /**
   * Private so that every instance comes from bind, which has already checked that each argument
   * is non-null; the constructor only stores what it is given.
   */
  private DeviceSelectionPopupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bluetoothDescription, @NonNull ImageView bluetoothIcon,
      @NonNull TextView bluetoothLink, @NonNull TextView bluetoothTitle,
      @NonNull CardView cardView3, @NonNull TextView chromecastDescription,
      @NonNull ImageView chromecastIcon, @NonNull TextView chromecastLink,
      @NonNull TextView chromecastTitle, @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout constraintLayout2, @NonNull TextView textView3,
      @NonNull View view4) {
    this.rootView = rootView;
    this.bluetoothDescription = bluetoothDescription;
    this.bluetoothIcon = bluetoothIcon;
    this.bluetoothLink = bluetoothLink;
    this.bluetoothTitle = bluetoothTitle;
    this.cardView3 = cardView3;
    this.chromecastDescription = chromecastDescription;
    this.chromecastIcon = chromecastIcon;
    this.chromecastLink = chromecastLink;
    this.chromecastTitle = chromecastTitle;
    this.constraintLayout = constraintLayout;
    this.constraintLayout2 = constraintLayout2;
    this.textView3 = textView3;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a parent and is not
   * attached; the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static DeviceSelectionPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and the root is added afterwards only when
   * attachToParent is true. Passing parent still lets the inflater build layout params for the
   * root. When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static DeviceSelectionPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_selection_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view returned by findChildViewById is assigned to the declared type, so a view with the
   * right id but another class fails with a ClassCastException rather than the missing-view
   * message.
   */
  @NonNull
  public static DeviceSelectionPopupBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id always holds the id of the lookup in progress. For example, if bluetooth_description is
    // found but bluetooth_icon is not, the exception names bluetooth_icon, and no later id is
    // checked.
    missingId: {
      id = R.id.bluetooth_description;
      TextView bluetoothDescription = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothDescription == null) {
        break missingId;
      }

      id = R.id.bluetooth_icon;
      ImageView bluetoothIcon = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothIcon == null) {
        break missingId;
      }

      id = R.id.bluetooth_link;
      TextView bluetoothLink = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothLink == null) {
        break missingId;
      }

      id = R.id.bluetooth_title;
      TextView bluetoothTitle = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothTitle == null) {
        break missingId;
      }

      id = R.id.cardView3;
      CardView cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.chromecast_description;
      TextView chromecastDescription = ViewBindings.findChildViewById(rootView, id);
      if (chromecastDescription == null) {
        break missingId;
      }

      id = R.id.chromecast_icon;
      ImageView chromecastIcon = ViewBindings.findChildViewById(rootView, id);
      if (chromecastIcon == null) {
        break missingId;
      }

      id = R.id.chromecast_link;
      TextView chromecastLink = ViewBindings.findChildViewById(rootView, id);
      if (chromecastLink == null) {
        break missingId;
      }

      id = R.id.chromecast_title;
      TextView chromecastTitle = ViewBindings.findChildViewById(rootView, id);
      if (chromecastTitle == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new DeviceSelectionPopupBinding((LinearLayout) rootView, bluetoothDescription,
          bluetoothIcon, bluetoothLink, bluetoothTitle, cardView3, chromecastDescription,
          chromecastIcon, chromecastLink, chromecastTitle, constraintLayout, constraintLayout2,
          textView3, view4);
    }
    // Runs only after a break; getResourceName turns the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
