/**
 * Stand-in for the host platform's network service at ARouter route "/networkservices/api" (the
 * platform is not available here): real Retrofit services (OkHttp, RxJava2 adapter, Gson
 * converter) made against HostSettings.cloudUrl, the replacement cloud, instead of the host name
 * they are given (that one is kept while cloudUrl is null). Each request and its answer is printed.
 */
package com.pridator.host;

import android.content.Context;

import com.pridator.service.network.IMogoNetwork;
import com.pridator.utils.network.utils.GsonUtil;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HostNetwork implements IMogoNetwork {

    @Override
    public void init(Context context) {
    }

    @Override
    public <T> T create(Class<T> service, String baseUrl) {
        String url = HostSettings.cloudUrl != null ? HostSettings.cloudUrl : baseUrl;
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    Response response = chain.proceed(request);
                    String answer = response.peekBody(Long.MAX_VALUE).string();
                    String query = request.url().query();
                    HostLog.print("[http] " + request.method() + " " + request.url().encodedPath()
                            + (query != null ? "?" + query : "") + body(request)
                            + " -> " + response.code() + " " + answer);
                    return response;
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(GsonUtil.getGson()))
                .build()
                .create(service);
    }

    private static String body(Request request) throws IOException {
        if (request.body() == null) {
            return "";
        }
        if (request.body() instanceof FormBody) {
            FormBody form = (FormBody) request.body();
            StringBuilder sb = new StringBuilder(" {");
            for (int i = 0; i < form.size(); i++) {
                sb.append(i == 0 ? "" : ", ").append(form.name(i)).append('=').append(form.value(i));
            }
            return sb.append('}').toString();
        }
        Buffer buffer = new Buffer();
        request.body().writeTo(buffer);
        return " " + buffer.readUtf8();
    }
}
