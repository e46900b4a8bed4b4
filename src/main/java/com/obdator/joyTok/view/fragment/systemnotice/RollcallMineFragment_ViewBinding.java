/*
 * Connects a fragment's fields to views in its inflated layout and later releases them. The
 * constructor looks up three views by id under the given root and assigns them to the target's
 * fields. Unbind nulls those fields and drops the target, so it can run only once per binding.
 */
package com.obdator.joyTok.view.fragment.systemnotice;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdator.joyTok.R;
import com.obdator.mylibrary.utils.view.TitleBar;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class RollcallMineFragment_ViewBinding implements Unbinder {
    private RollcallMineFragment target;

    public RollcallMineFragment_ViewBinding(RollcallMineFragment target, View source) {
        this.target = target;

        target.taskTitle = Utils.findRequiredViewAsType(source, R.id.task_title, "field 'taskTitle'", TitleBar.class);
        target.rollcallMineRv = Utils.findRequiredViewAsType(source, R.id.rollcall_mine_rv, "field 'rollcallMineRv'", RecyclerView.class);
        target.rollcallMineRef = Utils.findRequiredViewAsType(source, R.id.rollcall_mine_ref, "field 'rollcallMineRef'", TwinklingRefreshLayout.class);
    }

    @Override
    public void unbind() {
        RollcallMineFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.taskTitle = null;
        target.rollcallMineRv = null;
        target.rollcallMineRef = null;
    }
}
