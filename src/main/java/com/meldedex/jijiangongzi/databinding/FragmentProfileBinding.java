/*
 * Binds the profile screen, which consists of ten SuperTextView menu entries. inflate inflates the
 * layout and calls bind. bind finds each menu by id in a fixed order and throws on the first one
 * missing, naming it. When all ten are found, every one of them becomes a public field, and the
 * root is cast to LinearLayout.
 */
package com.meldedex.jijiangongzi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meldedex.jijiangongzi.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public SuperTextView field is filled from the id checked at the matching step in bind.
   * For example, this one comes from menu_about.
   */
  @NonNull
  public final SuperTextView aboutMenu;

  @NonNull
  public final SuperTextView privacyPolicyMenu;

  @NonNull
  public final SuperTextView classesSetMenu;

  @NonNull
  public final SuperTextView deleteAccountMenu;

  @NonNull
  public final SuperTextView personalInfoComplaintMenu;

  @NonNull
  public final SuperTextView myCollectInfoMenu;

  @NonNull
  public final SuperTextView sdkCollectInfoMenu;

  @NonNull
  public final SuperTextView unitPriceSetMenu;

  @NonNull
  public final SuperTextView updateAccountMenu;

  @NonNull
  public final SuperTextView feedbackMenu;

  /**
   * Private and called only from bind, with the ten menus passed in the order bind looks them up.
   */
  private FragmentProfileBinding(@NonNull LinearLayout rootView, @NonNull SuperTextView aboutMenu,
      @NonNull SuperTextView privacyPolicyMenu, @NonNull SuperTextView classesSetMenu,
      @NonNull SuperTextView deleteAccountMenu, @NonNull SuperTextView personalInfoComplaintMenu,
      @NonNull SuperTextView myCollectInfoMenu, @NonNull SuperTextView sdkCollectInfoMenu,
      @NonNull SuperTextView unitPriceSetMenu, @NonNull SuperTextView updateAccountMenu,
      @NonNull SuperTextView feedbackMenu) {
    this.rootView = rootView;
    this.aboutMenu = aboutMenu;
    this.privacyPolicyMenu = privacyPolicyMenu;
    this.classesSetMenu = classesSetMenu;
    this.deleteAccountMenu = deleteAccountMenu;
    this.personalInfoComplaintMenu = personalInfoComplaintMenu;
    this.myCollectInfoMenu = myCollectInfoMenu;
    this.sdkCollectInfoMenu = sdkCollectInfoMenu;
    this.unitPriceSetMenu = unitPriceSetMenu;
    this.updateAccountMenu = updateAccountMenu;
    this.feedbackMenu = feedbackMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets LayoutParams from parent but is not attached by the inflater. With
    // attachToParent true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    // The lookups run from menu_about to menu_yjfk. A break leaves id set to the first menu that
    // findViewById could not find. If menu_about and menu_yjfk were both missing, menu_about would
    // be reported.
    missingId: {
      id = R.id.menu_about;
      SuperTextView aboutMenu = rootView.findViewById(id);
      if (aboutMenu == null) {
        break missingId;
      }

      // The field name here does not follow the id, so use this step to see which id fills
      // privacyPolicyMenu.
      id = R.id.menu_che_hui_yszc;
      SuperTextView privacyPolicyMenu = rootView.findViewById(id);
      if (privacyPolicyMenu == null) {
        break missingId;
      }

      id = R.id.menu_classes_set;
      SuperTextView classesSetMenu = rootView.findViewById(id);
      if (classesSetMenu == null) {
        break missingId;
      }

      id = R.id.menu_del_account;
      SuperTextView deleteAccountMenu = rootView.findViewById(id);
      if (deleteAccountMenu == null) {
        break missingId;
      }

      id = R.id.menu_grxx_tsjb;
      SuperTextView personalInfoComplaintMenu = rootView.findViewById(id);
      if (personalInfoComplaintMenu == null) {
        break missingId;
      }

      id = R.id.menu_my_collect_info;
      SuperTextView myCollectInfoMenu = rootView.findViewById(id);
      if (myCollectInfoMenu == null) {
        break missingId;
      }

      id = R.id.menu_sdk_collect_info;
      SuperTextView sdkCollectInfoMenu = rootView.findViewById(id);
      if (sdkCollectInfoMenu == null) {
        break missingId;
      }

      id = R.id.menu_unitprice_set;
      SuperTextView unitPriceSetMenu = rootView.findViewById(id);
      if (unitPriceSetMenu == null) {
        break missingId;
      }

      id = R.id.menu_update_account;
      SuperTextView updateAccountMenu = rootView.findViewById(id);
      if (updateAccountMenu == null) {
        break missingId;
      }

      // Final check. After it, all ten menus are known to be present.
      id = R.id.menu_yjfk;
      SuperTextView feedbackMenu = rootView.findViewById(id);
      if (feedbackMenu == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after every menu has been found, so a root of another
      // type gives ClassCastException instead of the missing-view message.
      return new FragmentProfileBinding((LinearLayout) rootView, aboutMenu, privacyPolicyMenu,
          classesSetMenu, deleteAccountMenu, personalInfoComplaintMenu, myCollectInfoMenu,
          sdkCollectInfoMenu, unitPriceSetMenu, updateAccountMenu, feedbackMenu);
    }
    // Only a break reaches this line. The id is turned into its full resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
