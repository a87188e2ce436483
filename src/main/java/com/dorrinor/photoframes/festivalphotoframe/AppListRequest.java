/*
 * A Volley string request that sends the app package and fixed list options as form parameters;
 * Volley reads getParams to build the body of POST or PUT requests.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import java.util.HashMap;
import java.util.Map;

final class AppListRequest extends com.android.volley.toolbox.StringRequest {
    final String appPackage;

    AppListRequest(int method, String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener, String appPackage) {
        super(method, url, listener, errorListener);
        this.appPackage = appPackage;
    }

    @Override
    protected Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<String, String>();

        // The count is sent as text because every form value is a string.
        String noApps = "18";

        params.put("app_package", appPackage);
        params.put("no_apps", noApps);
        params.put("is_multiple_select", "true");

        return params;
    }
}
