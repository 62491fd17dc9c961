/*
 * Declares two multipart POST endpoints. Each takes a map of text parts plus one file part and
 * returns a ProfilePicUpload.
 */
package com.pritedor.shobhit.crazyfantasy.Retrofit;

import com.pritedor.shobhit.crazyfantasy.Modals.ProfilePicUpload;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface FileUploadService {

    /**
     * The paths have no leading "/", so they resolve under the base URL's path rather than
     * replacing it.
     */
    @Multipart
    @POST("upload_pan_card")
    Call<ProfilePicUpload> uploadPanCard(@PartMap Map<String, RequestBody> fields, @Part MultipartBody.Part file);

    @Multipart
    @POST("upload_bank_details")
    Call<ProfilePicUpload> uploadBankDetails(@PartMap Map<String, RequestBody> fields, @Part MultipartBody.Part file);
}
