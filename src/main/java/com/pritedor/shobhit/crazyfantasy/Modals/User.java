/*
 * Wraps the list holding a user's profile: id, name, email, date of birth, gender, address parts
 * and mobile, all strings. Only mobile has a setter, so it is the one field code can change after
 * parsing.
 */
package com.pritedor.shobhit.crazyfantasy.Modals;

import java.util.List;

public class User {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String user_id;
        private String name;
        private String email;
        /**
         * dob is free text, and this class fixes no date format for it.
         */
        private String dob;
        private String gender;
        private String address;
        private String pincode;
        private String city;
        private String state;
        private String country;
        private String mobile;

        public String getUser_id() {
            return user_id;
        }

        public String getName() {
            return name;
        }

        public String getEmail() {
            return email;
        }

        public String getDob() {
            return dob;
        }

        public String getGender() {
            return gender;
        }

        public String getAddress() {
            return address;
        }

        public String getPincode() {
            return pincode;
        }

        public String getCity() {
            return city;
        }

        public String getState() {
            return state;
        }

        public String getCountry() {
            return country;
        }

        public String getMobile() {
            return mobile;
        }

        /**
         * Updates this object alone; nothing here saves or sends the new value.
         */
        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
