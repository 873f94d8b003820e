/*
 * Builds the view binding for the piecework chart screen. inflate inflates the layout and passes
 * its root to bind. bind looks up seven views by id in a fixed order and throws on the first one
 * it cannot find; otherwise it wraps the root as a LinearLayout. The three FlowTagLayouts must be
 * present for bind to succeed, but only the container, the calendar image and the two date texts
 * become public fields.
 */
package com.meldedex.jijiangongzi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.meldedex.jijiangongzi.R;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;

public final class FragmentPieceworkChartBinding implements ViewBinding {
  /**
   * Value returned by getRoot. Only bind constructs this class, so it always holds the view bind
   * was given, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final AppCompatImageView calendarImage;

  @NonNull
  public final TextView dateEndText;

  @NonNull
  public final TextView dateStartText;

  /**
   * Private, so instances come only from bind, after every required view has been found.
   */
  private FragmentPieceworkChartBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull FlowTagLayout btkkTypeLayout,
      @NonNull FlowTagLayout chartTypeLayout, @NonNull FlowTagLayout tjlxTypeLayout,
      @NonNull AppCompatImageView calendarImage, @NonNull TextView dateEndText,
      @NonNull TextView dateStartText) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.calendarImage = calendarImage;
    this.dateEndText = dateEndText;
    this.dateStartText = dateStartText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPieceworkChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root LayoutParams
    // generated from parent without attaching it. Any attaching is left to the explicit addView
    // below.
    View root = inflater.inflate(R.layout.fragment_piecework_chart, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPieceworkChartBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    // Each step sets id before calling findViewById, so a failed check breaks out with id naming
    // the missing view. If fl_container and tv_date_end were both absent, fl_container would be
    // reported because it is checked first.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.flowlayout_single_select_btkk_type;
      FlowTagLayout btkkTypeLayout = rootView.findViewById(id);
      if (btkkTypeLayout == null) {
        break missingId;
      }

      id = R.id.flowlayout_single_select_chart_type;
      FlowTagLayout chartTypeLayout = rootView.findViewById(id);
      if (chartTypeLayout == null) {
        break missingId;
      }

      id = R.id.flowlayout_single_select_tjlx_type;
      FlowTagLayout tjlxTypeLayout = rootView.findViewById(id);
      if (tjlxTypeLayout == null) {
        break missingId;
      }

      id = R.id.imageview_calendar;
      AppCompatImageView calendarImage = rootView.findViewById(id);
      if (calendarImage == null) {
        break missingId;
      }

      id = R.id.tv_date_end;
      TextView dateEndText = rootView.findViewById(id);
      if (dateEndText == null) {
        break missingId;
      }

      id = R.id.tv_date_start;
      TextView dateStartText = rootView.findViewById(id);
      if (dateStartText == null) {
        break missingId;
      }

      // This cast is reached only after all seven lookups succeed. A root that is not a
      // LinearLayout then throws ClassCastException here instead of the missing-view error.
      return new FragmentPieceworkChartBinding((LinearLayout) rootView, flContainer,
          btkkTypeLayout, chartTypeLayout, tjlxTypeLayout, calendarImage, dateEndText,
          dateStartText);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the exception
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
