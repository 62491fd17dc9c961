package com.pritedor.shobhit.crazyfantasy.Modals;

import java.util.List;

public class ResultModal {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    // A declared result has the shape of a fixture.
    public static class DataBean extends UpComingModal.DataBean {
    }
}
