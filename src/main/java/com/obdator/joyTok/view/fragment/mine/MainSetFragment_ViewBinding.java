/*
 * Connects the settings layout to MainSetFragment: the constructor finds eight rows and sends each
 * click to the fragment's single onViewClicked, and unbind undoes this. Each row view is kept in a
 * field so unbind can later detach its listener. Calling unbind a second time throws.
 */
package com.obdator.joyTok.view.fragment.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdator.joyTok.R;

public class MainSetFragment_ViewBinding implements Unbinder {
    /**
     * The fragment that receives clicks; null after unbind, which is how a repeated unbind is
     * detected.
     */
    private MainSetFragment target;

    /**
     * The eight view fields each keep one row found in the constructor, in the same order as the
     * lookups, so unbind can remove its listener.
     */
    private View view2131297274;

    private View view2131297325;

    private View view2131297326;

    private View view2131297273;

    private View view2131297289;

    private View view2131297322;

    private View view2131297285;

    private View view2131297301;

    /**
     * Runs once per bind; every row must be in source or the matching lookup throws.
     */
    public MainSetFragment_ViewBinding(MainSetFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from source, and the description string
        // names the click method in that error.
        view = Utils.findRequiredView(source, R.id.mll_accout_safe, "method 'onViewClicked'");
        view2131297274 = view;
        // DebouncingOnClickListener drops clicks that follow too closely on an accepted one,
        // before the fragment's own isFastClick check runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every row calls the same handler with the clicked view, and the fragment
                // switches on its id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mll_userinfo, "method 'onViewClicked'");
        view2131297325 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mll_userpro, "method 'onViewClicked'");
        view2131297326 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mll_about, "method 'onViewClicked'");
        view2131297273 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mll_help, "method 'onViewClicked'");
        view2131297289 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mll_update, "method 'onViewClicked'");
        view2131297322 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mll_exitapp, "method 'onViewClicked'");
        view2131297285 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mll_privateSet, "method 'onViewClicked'");
        view2131297301 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MainSetFragment target = this.target;
        // A second unbind fails here because target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as finished before the listeners are removed.
        this.target = null;

        // Removing each listener drops the row's reference to the fragment through the anonymous
        // listener, and clearing the field drops this binding's hold on the view.
        view2131297274.setOnClickListener(null);
        view2131297274 = null;
        view2131297325.setOnClickListener(null);
        view2131297325 = null;
        view2131297326.setOnClickListener(null);
        view2131297326 = null;
        view2131297273.setOnClickListener(null);
        view2131297273 = null;
        view2131297289.setOnClickListener(null);
        view2131297289 = null;
        view2131297322.setOnClickListener(null);
        view2131297322 = null;
        view2131297285.setOnClickListener(null);
        view2131297285 = null;
        view2131297301.setOnClickListener(null);
        view2131297301 = null;
    }
}
