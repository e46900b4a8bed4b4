// Replacement for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: the mark under the selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {
    /** Called with the title views, then with each selected position. */
    void onPageSelected(List<View> titles, int position);
}
