/*
 * Connects a MoreFragment to its inflated layout. The constructor looks up views by numeric id in
 * the given root view and fills the fragment's adContainer and tvAbout fields. It also attaches
 * eight click listeners, and all eight forward to clickSetting. Each view that gets a listener is
 * kept in a final field so that unbind, called later on the same instance, can detach that
 * listener.
 */
package com.elbedex.videodownloadfree21.core.more;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import viewbinding.ViewUtils;

public class MoreFragment_ViewBinding implements Unbinder {
  /**
   * Holds the views that carry a listener, one field per id, and each field name repeats the id it
   * was found by. unbind reads these fields back to clear the listeners.
   */
  public final View view2131362685;
  public final View view2131362263;
  public final View view2131362262;
  public final View view2131362682;
  public final View view2131362679;
  public final View view2131362674;
  public final View view2131362673;
  public final View view2131362680;

  public MoreFragment_ViewBinding(MoreFragment fragment, View view) {
    // The quoted text passed with each id names the fragment member being bound. The class
    // argument to cast is the widget type that the typed field expects.
    fragment.adContainer = ViewUtils.cast(ViewUtils.find(view, 2131361868, "field 'adContainer'"), 2131361868, "field 'adContainer'", LinearLayout.class);
    fragment.tvAbout = ViewUtils.cast(ViewUtils.find(view, 2131363343, "field 'tvAbout'"), 2131363343, "field 'tvAbout'", TextView.class);
    // Each of the eight views gets its own listener class, but every one calls the same
    // clickSetting with the tapped view. The view it receives is therefore the only thing that
    // tells clickSetting which of the eight was pressed.
    view2131362685 = ViewUtils.find(view, 2131362685, "method 'clickSetting'");
    view2131362685.setOnClickListener(new MoreSettingClickListener1(fragment));
    view2131362263 = ViewUtils.find(view, 2131362263, "method 'clickSetting'");
    view2131362263.setOnClickListener(new MoreSettingClickListener2(fragment));
    view2131362262 = ViewUtils.find(view, 2131362262, "method 'clickSetting'");
    view2131362262.setOnClickListener(new MoreSettingClickListener3(fragment));
    view2131362682 = ViewUtils.find(view, 2131362682, "method 'clickSetting'");
    view2131362682.setOnClickListener(new MoreSettingClickListener4(fragment));
    view2131362679 = ViewUtils.find(view, 2131362679, "method 'clickSetting'");
    view2131362679.setOnClickListener(new MoreSettingClickListener5(fragment));
    view2131362674 = ViewUtils.find(view, 2131362674, "method 'clickSetting'");
    view2131362674.setOnClickListener(new MoreSettingClickListener6(fragment));
    view2131362673 = ViewUtils.find(view, 2131362673, "method 'clickSetting'");
    view2131362673.setOnClickListener(new MoreSettingClickListener7(fragment));
    view2131362680 = ViewUtils.find(view, 2131362680, "method 'clickSetting'");
    view2131362680.setOnClickListener(new MoreSettingClickListener8(fragment));
  }

  @Override
  public void unbind() {
    // Setting each listener to null drops the listener and, with it, the listener's reference to
    // the fragment.
    view2131362685.setOnClickListener(null);
    view2131362263.setOnClickListener(null);
    view2131362262.setOnClickListener(null);
    view2131362682.setOnClickListener(null);
    view2131362679.setOnClickListener(null);
    view2131362674.setOnClickListener(null);
    view2131362673.setOnClickListener(null);
    view2131362680.setOnClickListener(null);
  }
}
