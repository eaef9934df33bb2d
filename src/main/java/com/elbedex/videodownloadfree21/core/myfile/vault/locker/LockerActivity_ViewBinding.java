/*
 * Wires the locker screen's views to its activity. A tab bar, a pager and a label are stored on
 * the target. Two clickable views both forward their clicks to the target's clickLocker. The
 * binding also keeps its own references to those two views in final fields, each set once in the
 * constructor.
 */
package com.elbedex.videodownloadfree21.core.myfile.vault.locker;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.elbedex.videodownloadfree21.R;
import com.google.android.material.tabs.TabLayout;

import binding.DebouncedClickListener;
import binding.ViewFinder;

public class LockerActivity_ViewBinding implements Unbinder {
  public final View llLockVault;

  public final View clickLocker;

  public LockerActivity_ViewBinding(final LockerActivity target, View source) {
    target.tlLocker = ViewFinder.castRequiredView(ViewFinder.findRequiredView(source, R.id.tlLocker, "field 'tlLocker'"), R.id.tlLocker, "field 'tlLocker'", TabLayout.class);
    target.vpLocker = ViewFinder.castRequiredView(ViewFinder.findRequiredView(source, R.id.vpLocker, "field 'vpLocker'"), R.id.vpLocker, "field 'vpLocker'", ViewPager.class);
    target.tvLockVault = ViewFinder.castRequiredView(ViewFinder.findRequiredView(source, R.id.tvLockVault, "field 'tvLockVault'"), R.id.tvLockVault, "field 'tvLockVault'", TextView.class);
    View view;
    // The description string names both the field and the handler because this one lookup serves
    // both. The same view object is then cast for the target's field, saved in this binding's
    // field and given a listener.
    view = ViewFinder.findRequiredView(source, R.id.llLockVault, "field 'llLockVault' and method 'clickLocker'");
    target.llLockVault = ViewFinder.castRequiredView(view, R.id.llLockVault, "field 'llLockVault'", LinearLayout.class);
    llLockVault = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLocker(v);
      }
    });
    // This view gets only a listener, with no field on the target. Both listeners call the same
    // clickLocker, so the handler has to tell the two views apart by the v it receives, for
    // example by its id.
    view = ViewFinder.findRequiredView(source, R.id.clickLocker, "method 'clickLocker'");
    clickLocker = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLocker(v);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
