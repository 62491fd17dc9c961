/*
 * Reply body of both FileUploadService uploads, reduced to one message text.
 */
package com.pritedor.shobhit.crazyfantasy.Modals;

public class ProfilePicUpload {

    private String message;

    public String getMessage() {
        return message;
    }
}
