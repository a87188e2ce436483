package com.dorrinor.photoframes.festivalphotoframe;

import java.util.HashMap;
import java.util.Map;

class CategoryRequest extends c.b.a.a.m {

    final ChooseCategoryActivity activity;

    CategoryRequest(ChooseCategoryActivity activity, int method, String url, c.b.a.r.b_2<String> listener, c.b.a.r.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> r() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("pub_name", activity.getResources().getString(R.string.account_name));
        params.put("package_name", AppTheme.savedFramePath);
        return params;
    }
}
