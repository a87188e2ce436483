package com.dorrinor.photoframes.festivalphotoframe;

class CategoryErrorListener implements c.b.a.r.a_2 {

    final ChooseCategoryActivity activity;

    CategoryErrorListener(final ChooseCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.b.a.w error) {
    }
}
