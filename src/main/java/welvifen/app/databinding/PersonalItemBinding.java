/*
 * Binds the personal_item layout, giving typed access to three TextViews under a ConstraintLayout
 * root; inflate builds the tree and bind looks them up by ID and stores them with the root.
 * Because each lookup is assigned to a TextView local, a view with a matching ID but another class
 * fails with ClassCastException rather than the missing-view error.
 */
package welvifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welvifen.app.R;

public final class PersonalItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView linkEditProfile;

  @NonNull
  public final TextView personalEmail;

  @NonNull
  public final TextView titlePersonal;

  private PersonalItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView linkEditProfile, @NonNull TextView personalEmail,
      @NonNull TextView titlePersonal) {
    this.rootView = rootView;
    this.linkEditProfile = linkEditProfile;
    this.personalEmail = personalEmail;
    this.titlePersonal = titlePersonal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attachToParent set to true needs a non-null
    // parent for the addView below.
    View root = inflater.inflate(R.layout.personal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // Lookups run in field order, so if both personalEmail and titlePersonal are absent, the break
    // happens at personalEmail and only that ID is reported.
    missingId: {
      id = R.id.linkEditProfile;
      TextView linkEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (linkEditProfile == null) {
        break missingId;
      }

      id = R.id.personalEmail;
      TextView personalEmail = ViewBindings.findChildViewById(rootView, id);
      if (personalEmail == null) {
        break missingId;
      }

      id = R.id.titlePersonal;
      TextView titlePersonal = ViewBindings.findChildViewById(rootView, id);
      if (titlePersonal == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all three
      // lookups succeed.
      return new PersonalItemBinding((ConstraintLayout) rootView, linkEditProfile, personalEmail,
          titlePersonal);
    }
    // id holds the ID that failed, so the message ends with, for example, id/linkEditProfile when
    // the first lookup finds nothing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
