// Replacement for AnyLayer (per.goweii.anylayer), which no registry serves: the scroll check the comment list uses.
package per.goweii.anylayer;

import android.view.View;

public final class ScrollCompat {

    private ScrollCompat() {
    }

    public static boolean canScrollVertically(View view, int direction) {
        return view.canScrollVertically(direction);
    }
}
