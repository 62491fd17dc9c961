package com.pritedor.shobhit.crazyfantasy.Modals;

import java.util.List;

public class User {

    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String user_id, name, email, dob, gender, address, pincode, city, state, country, mobile;

        public String getUser_id() { return user_id; }
        public String getName() { return name; }
        public String getEmail() { return email; }
        public String getDob() { return dob; }
        public String getGender() { return gender; }
        public String getAddress() { return address; }
        public String getPincode() { return pincode; }
        public String getCity() { return city; }
        public String getState() { return state; }
        public String getCountry() { return country; }
        public String getMobile() { return mobile; }
        public void setMobile(String mobile) { this.mobile = mobile; }
    }
}
