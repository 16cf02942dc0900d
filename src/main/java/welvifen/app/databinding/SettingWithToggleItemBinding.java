/*
 * Connects the setting_with_toggle_item layout's ConstraintLayout root to a divider view, two
 * TextViews and a SwitchMaterial held in final fields. Both inflate overloads end in bind, which
 * finds the four children in order. It constructs the binding only when every lookup succeeds;
 * otherwise it throws with the name of the first missing id.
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

import com.google.android.material.switchmaterial.SwitchMaterial;

import welvifen.app.R;

public final class SettingWithToggleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class under R.id.divider is accepted; only its absence makes
   * bind fail.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView settingDesc;

  @NonNull
  public final TextView settingUndertitle;

  /**
   * Must be a SwitchMaterial; the binding reads and listens to nothing and only hands out the
   * reference.
   */
  @NonNull
  public final SwitchMaterial switchSetting;

  private SettingWithToggleItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView settingDesc, @NonNull TextView settingUndertitle,
      @NonNull SwitchMaterial switchSetting) {
    this.rootView = rootView;
    this.divider = divider;
    this.settingDesc = settingDesc;
    this.settingUndertitle = settingUndertitle;
    this.switchSetting = switchSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingWithToggleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params; the caller attaches getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingWithToggleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the result as the layout root instead of parent, which bind needs. The
    // addView below handles attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.setting_with_toggle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingWithToggleItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A break exits this block to the throw with id still set to the failed lookup, for example
    // R.id.switch_setting when only the switch is missing.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.settingDesc;
      TextView settingDesc = ViewBindings.findChildViewById(rootView, id);
      if (settingDesc == null) {
        break missingId;
      }

      id = R.id.settingUndertitle;
      TextView settingUndertitle = ViewBindings.findChildViewById(rootView, id);
      if (settingUndertitle == null) {
        break missingId;
      }

      id = R.id.switch_setting;
      SwitchMaterial switchSetting = ViewBindings.findChildViewById(rootView, id);
      if (switchSetting == null) {
        break missingId;
      }

      // Succeeds only if rootView is a ConstraintLayout; otherwise the cast throws
      // ClassCastException.
      return new SettingWithToggleItemBinding((ConstraintLayout) rootView, divider, settingDesc,
          settingUndertitle, switchSetting);
    }
    // Converts id to its package:type/entry name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
