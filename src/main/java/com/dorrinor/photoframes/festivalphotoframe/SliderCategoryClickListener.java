/*
 * Click handler that starts ChooseCategoryActivity, with SliderActivity serving both as the
 * Intent's context and as the caller of startActivity.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.content.Intent;
import android.view.View;

class SliderCategoryClickListener implements View.OnClickListener {
    final SliderActivity sliderActivity;

    SliderCategoryClickListener(SliderActivity sliderActivity) {
        this.sliderActivity = sliderActivity;
    }

    @Override
    public void onClick(View view) {
        sliderActivity.startActivity(new Intent(sliderActivity, ChooseCategoryActivity.class));
    }
}
