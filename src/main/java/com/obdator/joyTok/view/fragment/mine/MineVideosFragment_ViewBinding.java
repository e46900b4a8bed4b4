/*
 * Fills MineVideosFragment's grid and refresh-layout fields from the layout and nulls them on
 * unbind. Calling unbind twice throws.
 */
package com.obdator.joyTok.view.fragment.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdator.joyTok.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class MineVideosFragment_ViewBinding implements Unbinder {
    private MineVideosFragment target;

    public MineVideosFragment_ViewBinding(MineVideosFragment target, View source) {
        this.target = target;

        // Both lookups throw when the id is missing or the view is of the wrong type.
        target.mrlMylist = Utils.findRequiredViewAsType(source, R.id.mrl_mylist, "field 'mrlMylist'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MineVideosFragment target = this.target;
        // A second unbind fails because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mrlMylist = null;
        target.refresh = null;
    }
}
