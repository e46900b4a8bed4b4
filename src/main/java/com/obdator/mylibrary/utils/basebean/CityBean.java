/*
 * Models a three-level region tree for a picker. CityBean holds provinces, each Province holds its
 * cities, and each City holds its counties, with every level carrying an area name. The name
 * getters return "" for null, but the list getters return their field unchanged. A missing level
 * therefore comes back as null, and callers must check it before iterating.
 */
package com.obdator.mylibrary.utils.basebean;

import java.util.List;

/**
 * The regions the region picker shows: provinces, their cities and the cities' counties.
 */
public class CityBean {

    /**
     * Null when the parsed data had no province list, because the getter does not substitute an
     * empty list.
     */
    private List<Province> data;

    public List<Province> getData() {
        return data;
    }

    public void setData(List<Province> data) {
        this.data = data;
    }

    /**
     * A province and its cities.
     */
    public static class Province {

        private String areaName;
        private List<City> cities;

        public String getAreaName() {
            return areaName == null ? "" : areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        /**
         * Null when this province arrived without cities, so check it before looping.
         */
        public List<City> getCities() {
            return cities;
        }

        public void setCities(List<City> cities) {
            this.cities = cities;
        }
    }

    /**
     * A city and its counties.
     */
    public static class City {

        private String areaName;
        private List<County> counties;

        public String getAreaName() {
            return areaName == null ? "" : areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        /**
         * Null when this city arrived without counties. County is the leaf level and holds only a
         * name.
         */
        public List<County> getCounties() {
            return counties;
        }

        public void setCounties(List<County> counties) {
            this.counties = counties;
        }
    }

    /**
     * A county.
     */
    public static class County {

        private String areaName;

        public String getAreaName() {
            return areaName == null ? "" : areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }
    }
}
