package com.dorrinor.photoframes.festivalphotoframe;

import java.util.HashMap;
import java.util.Map;

final class AppListRequest extends c.b.a.a.m {
    final String appPackage;

    AppListRequest(int method, String url, c.b.a.r.b_2<String> listener, c.b.a.r.a_2 errorListener, String appPackage) {
        super(method, url, listener, errorListener);
        this.appPackage = appPackage;
    }

    @Override
    protected Map<String, String> r() {
        HashMap<String, String> params = new HashMap<String, String>();

        String noApps = "18";

        params.put("app_package", appPackage);
        params.put("no_apps", noApps);
        params.put("is_multiple_select", "true");

        return params;
    }
}
