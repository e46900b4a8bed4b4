// Replacement for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout), which no registry serves: told when the header's finishing animation ends.
package com.lcodecore.tkrefreshlayout;

public interface OnAnimEndListener {
    void onAnimEnd();
}
