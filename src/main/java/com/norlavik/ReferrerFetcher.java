package com.norlavik;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

//联网获取 usageType、proxyType
public final class ReferrerFetcher implements Runnable {
    public static Context context;

    @Override
    public void run() {
        List<String> ipDataResults = new ArrayList<>();
        OkHttpClient ipClient = new OkHttpClient();
        Request ipRequest = new Request.Builder().url("https://www.ip2location.com/").build();
        String usageType = "";
        String proxyType = "";

        try {
            Response ipResponse = ipClient.newCall(ipRequest).execute();
            if (ipResponse.isSuccessful()) {
                String html = ipResponse.body().string();

                // 从HTML中提取参数
                int startIdx = html.indexOf("post('https://api.ip2location.io/query/',");
                String params = html.substring(html.indexOf("{", startIdx), html.indexOf("}", startIdx));
                String[] parts = params.split(",");

                String ip = parts[0].replace("\n", "")
                        .replace("{", "")
                        .replace(" ", "")
                        .replace("ip:", "")
                        .replace("'", "")
                        .trim();

                String t = parts[1].replace("\n", "")
                        .replace("{", "")
                        .replace(" ", "")
                        .replace("t:", "")
                        .replace("'", "")
                        .trim();

                String token = parts[2].replace("\n", "")
                        .replace("{", "")
                        .replace(" ", "")
                        .replace("token:", "")
                        .replace("'", "")
                        .trim();

                // 构造POST请求
                MultipartBody body = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("ip", ip)
                        .addFormDataPart("t", t)
                        .addFormDataPart("token", token)
                        .build();

                Request postRequest = new Request.Builder()
                        .url("https://api.ip2location.io/query/")
                        .post(body)
                        .build();

                Response postResponse = ipClient.newCall(postRequest).execute();
                if (postResponse.isSuccessful()) {
                    String responseStr = postResponse.body().string();
                    JSONObject json = new JSONObject(responseStr);

                    usageType = json.getString("usageType");
                    proxyType = json.getString("proxyType");
                    ipDataResults.add(usageType);
                    ipDataResults.add(proxyType);

                    responseStr = json.toString();
                    ReferrerInfo.usageType = usageType;
                    ReferrerInfo.proxyType = proxyType;
                    long endTime = System.currentTimeMillis();
                }

            }
        } catch (Exception e) {
            e.toString();
        }

        int resultSize = ipDataResults.size();
    }
}
