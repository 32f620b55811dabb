/*
 * Retrofit service with one form-encoded POST to api.php that sends a package name and returns an
 * AppDetailResponse.
 */
package com.renvonix.gbnewchat.UtilCommon;

import app.media.model.AppDetailResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MyApiAdInterface {

     @FormUrlEncoded
     @POST("api.php")
     Call<AppDetailResponse> getAll(
             @Field("package") String packageName
     );

}
