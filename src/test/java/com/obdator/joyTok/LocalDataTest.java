/*
 * Checks the local store that GetDataManager.init() returns, plus two helpers in AppUtils and
 * StringUtils. The fans and follows builders turn id strings into beans that carry only a user id.
 * Those beans feed addFansIds and addFollowIds, and getUserType then reports each id with a follow
 * flag and a mutual flag. The fast-click test relies on isFastClick keeping the time of its last
 * call between calls, so its steps must run in the order shown.
 */
package com.obdator.joyTok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obdator.mylibrary.utils.db.GetDataManager;
import com.obdator.mylibrary.utils.db.bean.MyFansBean;
import com.obdator.mylibrary.utils.db.bean.MyFollowsBean;
import com.obdator.mylibrary.utils.db.bean.SerachValueBean;
import com.obdator.mylibrary.utils.utils.AppUtils;
import com.obdator.mylibrary.utils.utils.StringUtils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The local database's rules and the helpers the screens rest on. */
public class LocalDataTest extends AppTestCase {

    /**
     * Builds one MyFansBean per id, in argument order, with only the user id set; no ids gives an
     * empty list.
     */
    private static List<MyFansBean> fans(String... ids) {
        List<MyFansBean> list = new ArrayList<>();
        for (String id : ids) {
            MyFansBean bean = new MyFansBean();
            bean.setUserId(id);
            list.add(bean);
        }
        return list;
    }

    /**
     * Same as fans, but builds the MyFollowsBean type that addFollowIds takes.
     */
    private static List<MyFollowsBean> follows(String... ids) {
        List<MyFollowsBean> list = new ArrayList<>();
        for (String id : ids) {
            MyFollowsBean bean = new MyFollowsBean();
            bean.setUserId(id);
            list.add(bean);
        }
        return list;
    }

    @Test
    public void idListsReplaceAndGiveTheFollowAndMutualFlags() {
        GetDataManager<Object> data = GetDataManager.init();
        data.addFansIds(fans("1", "2"));
        data.addFollowIds(follows("2", "3"));
        // Id 2 is both a fan and a follow, so it gives flags 1 and 1; id 1 is only a fan and gives
        // 0, 0; id 3 is only a follow and gives 1, 0.
        assertEquals(Arrays.asList("2", "1", "1"), data.getUserType("2"));
        assertEquals(Arrays.asList("1", "0", "0"), data.getUserType("1"));
        assertEquals(Arrays.asList("3", "1", "0"), data.getUserType("3"));

        // A second addFollowIds call replaces the stored follows rather than appending, so only id
        // 4 remains; addFollowId on an id already present still leaves one row.
        data.addFollowIds(follows("4"));
        assertEquals(1, data.getAllList(MyFollowsBean.class).size());
        data.addFollowId("4");
        assertEquals(1, data.getAllList(MyFollowsBean.class).size());
        data.deleteMyFollow("4");
        assertEquals(Arrays.asList("4", "0", "0"), data.getUserType("4"));

        // Liked video ids form their own set, and getVideoType is true only between addLoveId and
        // deleteLoveId.
        data.addLoveId("7");
        assertTrue(data.getVideoType("7"));
        data.deleteLoveId("7");
        assertFalse(data.getVideoType("7"));
    }

    @Test
    public void searchHistoryKeepsOneRowPerKeywordNewestFirst() {
        GetDataManager<SerachValueBean> data = GetDataManager.init();
        // The first keyword comes twice with another between, so appending would give three rows;
        // the expected result is two rows, with the repeated keyword moved to the front.
        for (String keyword : new String[]{"旅行", "城市", "旅行"}) {
            SerachValueBean bean = new SerachValueBean();
            bean.setSearchValue(keyword);
            data.addSearchBean(bean);
        }
        List<SerachValueBean> history = data.getAllList(SerachValueBean.class);
        assertEquals(2, history.size());
        assertEquals("旅行", history.get(0).getSearchValue());
        assertEquals("城市", history.get(1).getSearchValue());
    }

    @Test
    public void idNumbersNeedTheirCheckCharacterAndARealBirthDate() {
        // The first two differ only in the case of the check character and both pass; the third
        // changes only the check character, the fourth changes the date digits, the fifth is two
        // characters short, and null must be refused without throwing.
        assertTrue(AppUtils.isIDNumber("11010519491231002X"));
        assertTrue(AppUtils.isIDNumber("11010519491231002x"));
        assertFalse(AppUtils.isIDNumber("110105194912310021"));
        assertFalse(AppUtils.isIDNumber("110105194913310027"));
        assertFalse(AppUtils.isIDNumber("1101051949123100"));
        assertFalse(AppUtils.isIDNumber(null));
    }

    @Test
    public void amountsAreCutToTheirDecimals() {
        // Extra decimals are cut, not rounded, so 1.239 gives 1.23.
        assertEquals("1.23", StringUtils.floadFormatStrTwoPoint("1.239"));
        // String.valueOf(1.0E7) is the exponent form 1.0E7, so the parser must accept it and print
        // plain digits.
        assertEquals("10000000.00", StringUtils.floadFormatStrTwoPoint(String.valueOf(1.0E7)));
        assertEquals("2.5000", StringUtils.floadFormatStrFourPoint(2.5));
        // Text that is not a number falls back to 0.00.
        assertEquals("0.00", StringUtils.floadFormatStrTwoPoint("abc"));
        assertEquals("12", StringUtils.floadFormatStrNoPoint(12));
    }

    @Test
    public void aSecondTapWithinTheWindowIsFast() {
        // Idling two windows first means no earlier call counts as recent, so the first tap is not
        // fast and the immediate second one is.
        idleFor(AppUtils.FAST_CLICK_WINDOW_MS * 2);
        assertFalse(AppUtils.isFastClick());
        assertTrue(AppUtils.isFastClick());
        idleFor(AppUtils.FAST_CLICK_WINDOW_MS);
        assertFalse(AppUtils.isFastClick());
    }
}
