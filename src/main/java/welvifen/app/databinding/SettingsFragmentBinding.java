/*
 * Binds the settings screen's layout to typed fields. Every inflate overload creates the view tree
 * from the layout resource and hands it to bind. bind looks up each required child by id and fails
 * on the first one it cannot find. Two children are included layouts, so their View is wrapped in
 * its own binding class, whose bind runs the same checks one level down.
 */
package welvifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welvifen.app.R;
import welvifen.app.ui.widgets.SettingsToggleElement;

/**
 * Typed handles to settings_fragment: the included main toolbar and account item, the three
 * setting toggles, the three legal links and the build info line.
 */
public final class SettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * accountSetting and toolbarSetting hold bindings of included layouts, not views; their own
   * getRoot gives the view.
   */
  @NonNull
  public final AccountItemBinding accountSetting;

  @NonNull
  public final TextView agbLink;

  @NonNull
  public final SettingsToggleElement automaticStartToggle;

  @NonNull
  public final SettingsToggleElement autoplayToggle;

  @NonNull
  public final TextView buildInfo;

  @NonNull
  public final TextView dataProtectionLink;

  @NonNull
  public final TextView imprintLink;

  @NonNull
  public final SettingsToggleElement reduceMobileDataToggle;

  @NonNull
  public final NestedScrollView scrollViewSettings;

  @NonNull
  public final MainToolbarBinding toolbarSetting;

  private SettingsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AccountItemBinding accountSetting,
      @NonNull TextView agbLink,
      @NonNull SettingsToggleElement automaticStartToggle,
      @NonNull SettingsToggleElement autoplayToggle,
      @NonNull TextView buildInfo,
      @NonNull TextView dataProtectionLink,
      @NonNull TextView imprintLink,
      @NonNull SettingsToggleElement reduceMobileDataToggle,
      @NonNull NestedScrollView scrollViewSettings,
      @NonNull MainToolbarBinding toolbarSetting) {
    this.rootView = rootView;
    this.accountSetting = accountSetting;
    this.agbLink = agbLink;
    this.automaticStartToggle = automaticStartToggle;
    this.autoplayToggle = autoplayToggle;
    this.buildInfo = buildInfo;
    this.dataProtectionLink = dataProtectionLink;
    this.imprintLink = imprintLink;
    this.reduceMobileDataToggle = reduceMobileDataToggle;
    this.scrollViewSettings = scrollViewSettings;
    this.toolbarSetting = toolbarSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root's layout_ attributes are not
    // turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches. The view is added to parent only by the explicit addView
    // below, and only when attachToParent is true; parent must then be non-null.
    View root = inflater.inflate(R.layout.settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out of this labeled block leaves id naming
    // the first view not found. The code after the block reports that id.
    missingId: {
      id = R.id.account_setting;
      View accountSetting = ViewBindings.findChildViewById(rootView, id);
      if (accountSetting == null) {
        break missingId;
      }
      // The included account item is found as a plain View and then bound by
      // AccountItemBinding.bind, which checks its own children. It may throw for them before the
      // later views here are checked.
      AccountItemBinding binding_accountSetting = AccountItemBinding.bind(accountSetting);

      id = R.id.agb_link;
      TextView agbLink = ViewBindings.findChildViewById(rootView, id);
      if (agbLink == null) {
        break missingId;
      }

      id = R.id.automatic_start_toggle;
      SettingsToggleElement automaticStartToggle = ViewBindings.findChildViewById(rootView, id);
      if (automaticStartToggle == null) {
        break missingId;
      }

      id = R.id.autoplay_toggle;
      SettingsToggleElement autoplayToggle = ViewBindings.findChildViewById(rootView, id);
      if (autoplayToggle == null) {
        break missingId;
      }

      id = R.id.build_info;
      TextView buildInfo = ViewBindings.findChildViewById(rootView, id);
      if (buildInfo == null) {
        break missingId;
      }

      id = R.id.data_protection_link;
      TextView dataProtectionLink = ViewBindings.findChildViewById(rootView, id);
      if (dataProtectionLink == null) {
        break missingId;
      }

      id = R.id.imprint_link;
      TextView imprintLink = ViewBindings.findChildViewById(rootView, id);
      if (imprintLink == null) {
        break missingId;
      }

      id = R.id.reduce_mobile_data_toggle;
      SettingsToggleElement reduceMobileDataToggle = ViewBindings.findChildViewById(rootView, id);
      if (reduceMobileDataToggle == null) {
        break missingId;
      }

      id = R.id.scroll_view_settings;
      NestedScrollView scrollViewSettings = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewSettings == null) {
        break missingId;
      }

      id = R.id.toolbar_setting;
      View toolbarSetting = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSetting == null) {
        break missingId;
      }
      // The toolbar include is wrapped the same way, and it is the last lookup. A layout that
      // misses several views therefore reports the first one in this order.
      MainToolbarBinding binding_toolbarSetting = MainToolbarBinding.bind(toolbarSetting);

      // The root is cast to LinearLayout, so bind accepts only a root of that type.
      return new SettingsFragmentBinding((LinearLayout) rootView, binding_accountSetting, agbLink, automaticStartToggle, autoplayToggle, buildInfo, dataProtectionLink, imprintLink, reduceMobileDataToggle, scrollViewSettings, binding_toolbarSetting);
    }
    // getResourceName turns the int id into a name of the form package:type/entry, ending for
    // example in id/agb_link, which is used for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
