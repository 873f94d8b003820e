/*
 * Binds the random draw screen: three buttons, a rolling text view and a result text. inflate
 * inflates the layout, attaches it if asked, and passes the root to bind. bind first takes the
 * root itself as contentLayout, then looks up five views by id and throws on the first one
 * missing. When all are found, the root and contentLayout are the same object held in two fields.
 */
package com.meldedex.jijiangongzi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meldedex.jijiangongzi.R;
import com.xuexiang.xui.widget.button.ButtonView;

public final class FragmentRandomChouQianBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same LinearLayout as rootView, not a child view, because bind assigns it from the
   * root directly.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ButtonView operateButton;

  @NonNull
  public final ButtonView settingButton;

  @NonNull
  public final ButtonView startStopButton;

  @NonNull
  public final TextView rollTextView;

  @NonNull
  public final TextView resultText;

  private FragmentRandomChouQianBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ButtonView operateButton,
      @NonNull ButtonView settingButton, @NonNull ButtonView startStopButton,
      @NonNull TextView rollTextView, @NonNull TextView resultText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.operateButton = operateButton;
    this.settingButton = settingButton;
    this.startStopButton = startStopButton;
    this.rollTextView = rollTextView;
    this.resultText = resultText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRandomChouQianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached with parent for LayoutParams. A true attachToParent requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.fragment_random_chou_qian, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRandomChouQianBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a LinearLayout therefore throws
      // ClassCastException at once, before any required view is checked.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // The id is set before each lookup, so a break carries out the missing view's id. If
      // btn_setting and text_view were both absent, btn_setting would be reported first.
      id = R.id.btn_operate;
      ButtonView operateButton = rootView.findViewById(id);
      if (operateButton == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      ButtonView settingButton = rootView.findViewById(id);
      if (settingButton == null) {
        break missingId;
      }

      id = R.id.btn_start_or_stop;
      ButtonView startStopButton = rootView.findViewById(id);
      if (startStopButton == null) {
        break missingId;
      }

      id = R.id.roll_text_view;
      TextView rollTextView = rootView.findViewById(id);
      if (rollTextView == null) {
        break missingId;
      }

      // The view found under text_view is kept as resultText, the last view that must be present.
      id = R.id.text_view;
      TextView resultText = rootView.findViewById(id);
      if (resultText == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once through contentLayout.
      return new FragmentRandomChouQianBinding((LinearLayout) rootView, contentLayout, operateButton,
          settingButton, startStopButton, rollTextView, resultText);
    }
    // Reached only after a break. The message names the missing view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
