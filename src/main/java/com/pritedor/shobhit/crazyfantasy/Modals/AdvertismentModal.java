/*
 * Wraps a list of entries, each naming an image, a type id and a fixture id. Only DataBean is
 * Serializable, so a single entry can go into an Intent extra but the wrapper cannot.
 */
package com.pritedor.shobhit.crazyfantasy.Modals;

import java.io.Serializable;
import java.util.List;

public class AdvertismentModal {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String image_name;
        private String type_id;
        private String fixture_id;

        public String getImage_name() {
            return image_name;
        }

        public String getType_id() {
            return type_id;
        }

        public String getFixture_id() {
            return fixture_id;
        }
    }
}
