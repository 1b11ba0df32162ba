/*
 * Declares the Retrofit service used by the data layer and the factory that builds it.
 * Creator.getNetApi sets up an OkHttp client with an interceptor, a connection pool and a
 * 15-second connect timeout. It then builds Retrofit with the base URL from ApiClient.getUserId
 * and with scalar and Gson converters. pushUserInfo is a multipart POST that joins the prepared
 * parts, an optional file part and the string map of common parameters. DataSource calls getNetApi
 * once and reuses the result.
 */
package com.ixtavex.dazoppy.data;

import com.ixtavex.dazoppy.api.ApiClient;
import com.ixtavex.dazoppy.data.bean.PushUserInfoResponse;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface NetApi {

    class Creator {
        static NetApi getNetApi() {

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // 原样转发请求的拦截器
            builder.addInterceptor(new Interceptor() {
                @Override
                public okhttp3.Response intercept(Chain chain) throws IOException {
                    okhttp3.Request oldRequest = chain.request();
                    okhttp3.Request.Builder builder = oldRequest.newBuilder();
                    return chain.proceed(builder.build());
                }
            });

            // Keeps up to 10 idle connections and evicts each one after 5 minutes without use.
            builder.connectionPool(new ConnectionPool(10, 5, TimeUnit.MINUTES));
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.baseUrl(ApiClient.getUserId());
            new GsonBuilder()
                    .setLenient()
                    .excludeFieldsWithoutExposeAnnotation()
                    .create();
            // Retrofit tries converters in the order they are added. Scalars comes first, so plain
            // String values, such as those in the common map, go out as text; Gson accepts any
            // type and would write them as quoted JSON.
            retrofitBuilder.addConverterFactory(ScalarsConverterFactory.create());
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
            // This is set before builder.build() on the next line. Settings made after that call
            // would not reach the client that was built.
            builder.connectTimeout(15, TimeUnit.SECONDS);
            retrofitBuilder.client(builder.build());
            return retrofitBuilder.build().create(NetApi.class);
        }
    }

    /**
     * The leading slash makes the path resolve from the host root of the base URL, replacing any
     * path the base URL has.
     */
    @POST("/116/")
    @Multipart
    Call<PushUserInfoResponse> pushUserInfo(@PartMap Map<String, RequestBody> map, @Part MultipartBody.Part file, @PartMap Map<String, String> common);


}
