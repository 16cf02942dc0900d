/*
 * Binds the connect_fragment layout, exposing plain child views alongside six nested bindings: one
 * BigBackButtonBinding for the back button and five ConnectSocialButtonBinding instances for the
 * social buttons. bind walks the twelve required IDs in a fixed order. For an included layout, it
 * finds the container view by ID and hands it to that binding type's own bind before moving on.
 * The first ID that resolves to null stops the walk and is reported in a NullPointerException, so
 * callers get either every field populated or no binding at all.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welvifen.app.R;

public final class ConnectFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as BigBackButtonBinding rather than View; the view found under fab_connect_back is
   * wrapped by BigBackButtonBinding.bind during bind.
   */
  @NonNull
  public final BigBackButtonBinding fabConnectBack;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * The five social fields share one binding type and differ only by the ID each was found under,
   * from social_facebook to social_youtube.
   */
  @NonNull
  public final ConnectSocialButtonBinding socialFacebook;

  @NonNull
  public final ConnectSocialButtonBinding socialInsta;

  @NonNull
  public final ConnectSocialButtonBinding socialLinkedIn;

  @NonNull
  public final ConnectSocialButtonBinding socialTiktok;

  @NonNull
  public final ConnectSocialButtonBinding socialYoutube;

  @NonNull
  public final LinearLayout stationInformationList;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView5;

  /**
   * Typed as a plain View, so whatever widget sits under view2 is accepted without a cast.
   */
  @NonNull
  public final View view2;

  private ConnectFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BigBackButtonBinding fabConnectBack, @NonNull ImageView imageView8,
      @NonNull LinearLayout linearLayout2, @NonNull ConnectSocialButtonBinding socialFacebook,
      @NonNull ConnectSocialButtonBinding socialInsta,
      @NonNull ConnectSocialButtonBinding socialLinkedIn,
      @NonNull ConnectSocialButtonBinding socialTiktok,
      @NonNull ConnectSocialButtonBinding socialYoutube,
      @NonNull LinearLayout stationInformationList, @NonNull TextView textView2,
      @NonNull TextView textView5, @NonNull View view2) {
    this.rootView = rootView;
    this.fabConnectBack = fabConnectBack;
    this.imageView8 = imageView8;
    this.linearLayout2 = linearLayout2;
    this.socialFacebook = socialFacebook;
    this.socialInsta = socialInsta;
    this.socialLinkedIn = socialLinkedIn;
    this.socialTiktok = socialTiktok;
    this.socialYoutube = socialYoutube;
    this.stationInformationList = stationInformationList;
    this.textView2 = textView2;
    this.textView5 = textView5;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.connect_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectFragmentBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      id = R.id.fab_connect_back;
      // Included layouts are looked up as a plain View and then wrapped, so this method does not
      // depend on the included layout's root type.
      View fabConnectBack = ViewBindings.findChildViewById(rootView, id);
      if (fabConnectBack == null) {
        break missingId;
      }
      // The nested binding is created as soon as its view is found; if a later lookup fails, it is
      // discarded along with the other partial results when the exception is thrown.
      BigBackButtonBinding binding_fabConnectBack = BigBackButtonBinding.bind(fabConnectBack);

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.social_facebook;
      View socialFacebook = ViewBindings.findChildViewById(rootView, id);
      if (socialFacebook == null) {
        break missingId;
      }
      ConnectSocialButtonBinding binding_socialFacebook = ConnectSocialButtonBinding.bind(socialFacebook);

      id = R.id.social_insta;
      View socialInsta = ViewBindings.findChildViewById(rootView, id);
      if (socialInsta == null) {
        break missingId;
      }
      ConnectSocialButtonBinding binding_socialInsta = ConnectSocialButtonBinding.bind(socialInsta);

      id = R.id.social_linkedIn;
      View socialLinkedIn = ViewBindings.findChildViewById(rootView, id);
      if (socialLinkedIn == null) {
        break missingId;
      }
      ConnectSocialButtonBinding binding_socialLinkedIn = ConnectSocialButtonBinding.bind(socialLinkedIn);

      id = R.id.social_tiktok;
      View socialTiktok = ViewBindings.findChildViewById(rootView, id);
      if (socialTiktok == null) {
        break missingId;
      }
      ConnectSocialButtonBinding binding_socialTiktok = ConnectSocialButtonBinding.bind(socialTiktok);

      id = R.id.social_youtube;
      View socialYoutube = ViewBindings.findChildViewById(rootView, id);
      if (socialYoutube == null) {
        break missingId;
      }
      ConnectSocialButtonBinding binding_socialYoutube = ConnectSocialButtonBinding.bind(socialYoutube);

      id = R.id.stationInformationList;
      LinearLayout stationInformationList = ViewBindings.findChildViewById(rootView, id);
      if (stationInformationList == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // view2 is the last lookup, so id ends at R.id.view2 only when every earlier view was found;
      // for example, a layout missing both textView5 and view2 reports textView5.
      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The constructor receives the nested bindings, not the found views, so the six binding
      // fields are typed as bindings rather than as the included roots.
      return new ConnectFragmentBinding((ConstraintLayout) rootView, binding_fabConnectBack,
          imageView8, linearLayout2, binding_socialFacebook, binding_socialInsta,
          binding_socialLinkedIn, binding_socialTiktok, binding_socialYoutube, stationInformationList,
          textView2, textView5, view2);
    }
    // getResourceName maps the stored int back to a package, type and entry name, such as the one
    // for social_tiktok, making the failing view readable in the crash message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
