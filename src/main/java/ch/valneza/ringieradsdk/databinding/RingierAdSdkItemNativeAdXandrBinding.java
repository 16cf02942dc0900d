/*
 * Binds the ringier_ad_sdk_item_native_ad_xandr layout, whose root is a RingierAdNativeView, to
 * seven typed children: a Button, a ConstraintLayout, three TextViews and two ImageViews. Callers
 * reach the children through the public final fields after one bind, which checks every ID in a
 * fixed order and throws a NullPointerException naming the first absent one. The inflate overloads
 * only inflate the layout detached, optionally add it to a parent, and delegate to bind.
 */
package ch.valneza.ringieradsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.valneza.ringieradsdk.R;
import ch.valneza.ringieradsdk.external.ads.nativead.RingierAdNativeView;

public final class RingierAdSdkItemNativeAdXandrBinding implements ViewBinding {
  /**
   * Typed as RingierAdNativeView so getRoot returns that class without a cast at the call site.
   */
  @NonNull
  private final RingierAdNativeView rootView;

  @NonNull
  public final Button inaxCallToAction;

  @NonNull
  public final ConstraintLayout inaxContainer;

  @NonNull
  public final TextView inaxDescription;

  @NonNull
  public final ImageView inaxIcon;

  @NonNull
  public final ImageView inaxImage;

  @NonNull
  public final TextView inaxSponsoredBy;

  @NonNull
  public final TextView inaxTitle;

  private RingierAdSdkItemNativeAdXandrBinding(@NonNull RingierAdNativeView rootView,
      @NonNull Button inaxCallToAction, @NonNull ConstraintLayout inaxContainer,
      @NonNull TextView inaxDescription, @NonNull ImageView inaxIcon, @NonNull ImageView inaxImage,
      @NonNull TextView inaxSponsoredBy, @NonNull TextView inaxTitle) {
    this.rootView = rootView;
    this.inaxCallToAction = inaxCallToAction;
    this.inaxContainer = inaxContainer;
    this.inaxDescription = inaxDescription;
    this.inaxIcon = inaxIcon;
    this.inaxImage = inaxImage;
    this.inaxSponsoredBy = inaxSponsoredBy;
    this.inaxTitle = inaxTitle;
  }

  @Override
  @NonNull
  public RingierAdNativeView getRoot() {
    return rootView;
  }

  @NonNull
  public static RingierAdSdkItemNativeAdXandrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RingierAdSdkItemNativeAdXandrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the root itself; with parent null and
    // attachToParent true, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.ringier_ad_sdk_item_native_ad_xandr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RingierAdSdkItemNativeAdXandrBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run inaxCallToAction, inaxContainer, inaxDescription, inaxIcon, inaxImage,
    // inaxSponsoredBy, inaxTitle; id is overwritten before each, so after a break it holds the
    // first view not found, e.g. inaxIcon when the first three exist and it does not.
    missingId: {
      id = R.id.inaxCallToAction;
      Button inaxCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (inaxCallToAction == null) {
        break missingId;
      }

      id = R.id.inaxContainer;
      ConstraintLayout inaxContainer = ViewBindings.findChildViewById(rootView, id);
      if (inaxContainer == null) {
        break missingId;
      }

      id = R.id.inaxDescription;
      TextView inaxDescription = ViewBindings.findChildViewById(rootView, id);
      if (inaxDescription == null) {
        break missingId;
      }

      id = R.id.inaxIcon;
      ImageView inaxIcon = ViewBindings.findChildViewById(rootView, id);
      if (inaxIcon == null) {
        break missingId;
      }

      id = R.id.inaxImage;
      ImageView inaxImage = ViewBindings.findChildViewById(rootView, id);
      if (inaxImage == null) {
        break missingId;
      }

      id = R.id.inaxSponsoredBy;
      TextView inaxSponsoredBy = ViewBindings.findChildViewById(rootView, id);
      if (inaxSponsoredBy == null) {
        break missingId;
      }

      id = R.id.inaxTitle;
      TextView inaxTitle = ViewBindings.findChildViewById(rootView, id);
      if (inaxTitle == null) {
        break missingId;
      }

      // All seven views are non-null here; the root cast throws ClassCastException if the layout
      // root is not a RingierAdNativeView.
      return new RingierAdSdkItemNativeAdXandrBinding((RingierAdNativeView) rootView,
          inaxCallToAction, inaxContainer, inaxDescription, inaxIcon, inaxImage, inaxSponsoredBy,
          inaxTitle);
    }
    // getResourceName turns the int ID back into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
