/*
 * Volley string request whose form parameters come from ChooseCategoryActivity: the account_name
 * string resource is sent as pub_name and AppTheme.savedFramePath as package_name.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import java.util.HashMap;
import java.util.Map;

class CategoryRequest extends com.android.volley.toolbox.StringRequest {

    final ChooseCategoryActivity activity;

    CategoryRequest(ChooseCategoryActivity activity, int method, String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    /**
     * Volley calls this to build the body of POST and PUT requests, and the map is rebuilt on
     * every call.
     */
    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("pub_name", activity.getResources().getString(R.string.account_name));
        params.put("package_name", AppTheme.savedFramePath);
        return params;
    }
}
