/*
 * Fetches the customer-service hotline and service hours and hands them as a pair to a
 * PairListener. A reply whose telephone field is non-empty is passed on and stored in two static
 * fields, so later calls from any instance in the process answer at once without a request. An
 * empty reply, a reply without telephone, or a failed request gets fixed fallback number and hours
 * text instead; that text is never cached, so the next call asks the server again.
 */
package com.alvodex.teacher.ui.presenter;

import cn.alvodex.teacher.network.RetrofitManager;
import cn.alvodex.teacher.network.RetrofitManager.ApiType;
import cn.alvodex.teacher.ui.commons.BaseRepository;
import cn.alvodex.teacher.util.JsonFileWriter;
import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.StringCallback;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.http.HttpApi;
import com.alvodex.teacher.ui.view.PairListener;

public class CustomerServicePresenter extends BaseRepository {

    private final PairListener view;

    private String phoneText = "";

    /**
     * Static, so shared by every instance; the cache is used only when both this and cachedTime
     * are non-null.
     */
    private static String cachedPhone;

    private static String cachedTime;

    public CustomerServicePresenter(PairListener view) {
        this.view = view;
    }

    public void loadServiceInfo() {
        // Reuse the hotline info once it has been fetched
        if (cachedPhone != null && cachedTime != null) {
            view.onPair(cachedPhone, cachedTime);
        } else {
            RetrofitManager.getRetrofit(ApiType.EVALUATION)
                    .create(HttpApi.class)
                    .getPhoneNum()
                    .enqueue(new StringCallback() {
                        @Override
                        public void success(String s) {
                            if (StringU.isNotEmpty(s) &&
                                    StringU.isNotEmpty(JsonFileWriter.getString(s, "telephone"))) {
                                String telephone = JsonFileWriter.getString(s, "telephone");
                                String time = JsonFileWriter.getString(s, "time");
                                view.onPair(telephone, time);

                                // Stored after the view has been told; this success branch is the
                                // only place that fills the cache.
                                cachedPhone = telephone;
                                cachedTime = time;
                            } else {
                                view.onPair("010-12345678", "客服时间：周一至周六10:00－12:00，14:00－21:00\\n周日10:00－12:00，14:00－18:00");
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            view.onPair("010-12345678", "客服时间：周一至周六10:00－12:00，14:00－21:00\\n周日10:00－12:00，14:00－18:00");
                        }
                    });
        }
    }
}
