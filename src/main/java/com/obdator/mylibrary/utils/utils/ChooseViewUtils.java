/*
 * Shows option pickers from the pickerview library and returns the choice through small callback
 * interfaces. Each method builds the picker data as parallel lists, where the second and third
 * levels are indexed first by the first-level position and then by the second. It then builds a
 * picker with shared styling and maps the selected positions back to text. The birthday picker
 * computes its own calendar, the region picker reads AppUtils.getCityInfo, and the feedback picker
 * lists the names of the given FeedBackType items.
 */
package com.obdator.mylibrary.utils.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.obdator.mylibrary.R;
import com.obdator.mylibrary.utils.basebean.CityBean;
import com.obdator.mylibrary.utils.basebean.FeedBackType;

import java.util.ArrayList;
import java.util.List;

public class ChooseViewUtils {
    /**
     * 选择生日
     *
     * @param context
     */
    public static void chooseBirthday(Context context, GetChooseDate getChooseDate) {

        // 年

        List<String> year = new ArrayList<>();
        // 月
        List<List<String>> month = new ArrayList<>();
        // 日
        List<List<List<String>>> day = new ArrayList<>();


        if (year.size() == 0 || month.size() == 0 || day.size() == 0) {

            //选项1
            for (int i = 0; i < 110; i++) {
                // Covers the 110 years 1920 through 2029. Index i of year, month and day all refer
                // to the same year, which the listener relies on.
                year.add((1920 + i) + "年");
                //选项2
                List<String> mon = new ArrayList<>();
                //选项3
                List<List<String>> dys = new ArrayList<>();

                for (int c = 0; c < 12; c++) {
                    mon.add((1 + c) + "月");
                    List<String> dy = new ArrayList<>();
                    // Months 1, 3, 5, 7, 8, 10 and 12 get 31 days, February gets 28 or 29 by
                    // bissextile, and the rest get 30. For example, 2000 gives February 29 days
                    // and 1900 gives 28.
                    if (c + 1 == 1 || c + 1 == 3 || c + 1 == 5 || c + 1 == 7 || c + 1 == 8 || c + 1 == 10 || c + 1 == 12) {
                        for (int p = 0; p < 31; p++) {
                            dy.add((1 + p) + "日");
                        }
                        dys.add(dy);
                    } else if (c + 1 == 2) {
                        int dayNum = 28;
                        if (bissextile(1920 + i)) {
                            dayNum = 29;
                        }
                        for (int p = 0; p < dayNum; p++) {
                            dy.add((1 + p) + "日");
                        }
                        dys.add(dy);
                    } else {
                        for (int p = 0; p < 30; p++) {
                            dy.add((1 + p) + "日");
                        }
                        dys.add(dy);
                    }
                }
                day.add(dys);
                month.add(mon);

            }
        }
        /*
         * @desc 条件选择器
         */
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                //返回的分别是三个级别的选中位置
                String yearT = year.get(options1).replace("年", "");
                // The three positions index the same nested lists, and the suffix characters are
                // stripped. Positions 70, 4 and 9 yield "1990", "5" and "10", with no zero
                // padding.
                String monthT = month.get(options1).get(options2).replace("月", "");
                String dayT = day.get(options1).get(options2).get(options3).replace("日", "");

                getChooseDate.getchooseDate(yearT, monthT, dayT);
            }
        })
                .setTitleText("生日选择")
                .setTitleBgColor(context.getResources().getColor(R.color.white))
                .setContentTextSize(15)//设置滚轮文字大小
                .setDividerColor(0xFFFFFFFF)//设置分割线的颜色
                .setSelectOptions(70, 0)//默认选中项
                .setBgColor(0xFFFFFFFF)
                .setTitleColor(Color.BLACK)
                .setLineSpacingMultiplier(1.6f)
                .setCancelColor(ContextCompat.getColor(context, R.color.black))
                .setSubmitColor(ContextCompat.getColor(context, R.color.black))
                .setTextColorCenter(Color.BLACK)
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
        // setPicker needs the three lists in the nested shape built above. With
        // setSelectOptions(70, 0) the picker opens on 1990, January.
        pvOptions.setPicker(year, month, day);//三级选择器
        pvOptions.show();

    }

    /**
     * Receives the picked date as plain digit strings without leading zeros.
     */
    public interface GetChooseDate {
        void getchooseDate(String year, String month, String day);

    }

    /**
     * 判断是不是闰年
     */
    public static boolean bissextile(int year) {
        // A year is leap when divisible by 4 but not by 100, or when divisible by 400: 1900 is
        // false, while 2000 and 2024 are true.
        return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
    }


    /**
     * 选择地区
     *
     * @param context
     */
    public static void chooseCity(Context context, GetCitys getCity) {

        // 省
        List<String> province = new ArrayList<>();
        // 城市
        List<List<String>> city = new ArrayList<>();
        // 区县
        List<List<List<String>>> county = new ArrayList<>();

        // When this returns null nothing is built and no picker is shown, so the callback never
        // fires.
        CityBean cityInfo = AppUtils.getCityInfo(context);

        if (cityInfo != null) {
            // Each province adds one city list and one list of county lists at the same position,
            // which keeps the three levels aligned for the listener.
            for (int i = 0; i < cityInfo.getData().size(); i++) {// 添加省份数据
                province.add(cityInfo.getData().get(i).getAreaName());
                List<String> cityList = new ArrayList<>();// 添加城市数据
                List<List<String>> area = new ArrayList<>();
                for (int j = 0; j < cityInfo.getData().get(i).getCities().size(); j++) {
                    cityList.add(cityInfo.getData().get(i).getCities().get(j).getAreaName());
                    List<String> ar = new ArrayList<>();
                    for (int p = 0; p < cityInfo.getData().get(i).getCities().get(j).getCounties().size(); p++) {
                        ar.add(cityInfo.getData().get(i).getCities().get(j).getCounties().get(p).getAreaName());

                    }
                    area.add(ar);
                }
                city.add(cityList);
                county.add(area);
            }

            /**
             * @desc 条件选择器
             */
            OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    String tx = "";
                    // When the city name equals the province name the city is left out. Province
                    // A, city A, county X gives A and X separated by a tab, while A, B, X gives
                    // all three tab-separated.
                    if (province.get(options1).equals(city.get(options1).get(options2))) {
                        tx = province.get(options1) + "\t" + county.get(options1).get(options2).get(options3);
                    } else {
                        tx = province.get(options1) + "\t" + city.get(options1).get(options2) + "\t" + county.get(options1).get(options2).get(options3);
                    }
                    getCity.getCity(tx);

                }
            })
                    .setTitleText("地区选择")
                    .setTitleBgColor(context.getResources().getColor(R.color.white))
                    .setContentTextSize(15)//设置滚轮文字大小
                    .setDividerColor(0xFFFFFFFF)//设置分割线的颜色
                    .setSelectOptions(0, 0)//默认选中项
                    .setBgColor(0xFFFFFFFF)
                    .setTitleColor(Color.BLACK)
                    .setLineSpacingMultiplier(1.6f)
                    .setCancelColor(ContextCompat.getColor(context, R.color.black))
                    .setSubmitColor(ContextCompat.getColor(context, R.color.black))
                    .setTextColorCenter(Color.BLACK)
                    .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .build();
            pvOptions.setPicker(province, city, county);//三级选择器
            pvOptions.show();

        }
    }

    /**
     * Receives one string: a tab-separated region for chooseCity, or a list position for
     * chooseFeedbackType.
     */
    public interface GetCitys {
        void getCity(String citys);
    }

    /**
     * Shows a single-level list of the items' names. It reports the chosen position, not the name,
     * as a decimal string through GetCitys, so picking the third item sends "2".
     */
    public static void chooseFeedbackType(Context context, List<FeedBackType> list, GetCitys getfeedtype) {

        // 反馈类型名称
        List<String> typeNames = new ArrayList<>();

        for (FeedBackType u : list
        ) {
            typeNames.add(u.getName());
        }


        /**
         * @desc 条件选择器
         */
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                getfeedtype.getCity(options1 + "");
            }
        })
                .setTitleBgColor(context.getResources().getColor(R.color.white))
                .setContentTextSize(14)//设置滚轮文字大小
                .setDividerColor(0xFFFFFFFF)//设置分割线的颜色
                .setSelectOptions(0, 0)//默认选中项
                .setBgColor(0xFFFFFFFF)
                .setTitleColor(Color.BLACK)
                .setLineSpacingMultiplier(2f)
                .setCancelColor(ContextCompat.getColor(context, R.color.black))
                .setSubmitColor(ContextCompat.getColor(context, R.color.black))
                .setTextColorCenter(Color.BLACK)
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
        pvOptions.setPicker(typeNames);//单级选择器
        pvOptions.show();


    }


}
