package com.pritedor.shobhit.crazyfantasy.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void storedUserIsReadBackAndClearedByEmptyString() {
        Context context = RuntimeEnvironment.getApplication();
        Utils.setUser(context, "{\"status\":\"success\",\"data\":[{\"user_id\":\"7\",\"name\":\"Asha\"}]}");
        assertEquals("Asha", Utils.getActiveUser(context).getData().get(0).getName());
        assertEquals("7", Helper.getUserId(context));

        Utils.setUser(context, "");
        assertNull(Utils.getActiveUser(context));
    }
}
