/*
 * Each run moves SliderActivity's imageSlider one page with smooth scrolling, keeps the next index
 * in the activity's pageIndex, and wraps that index to 0 after the last page.
 */
package com.dorrinor.photoframes.festivalphotoframe;

class SliderAutoScrollTask implements Runnable {
    final SliderActivity sliderActivity;
    final int[] pageCounts;

    SliderAutoScrollTask(SliderActivity sliderActivity, int[] counts) {
        this.sliderActivity = sliderActivity;
        pageCounts = counts;
    }

    @Override
    public void run() {
        // The post-increment shows the current index and then advances it. With three counts, runs
        // show pages 0, 1 and 2; pageIndex then reaches 3 and is reset to 0.
        sliderActivity.imageSlider.setCurrentItem(sliderActivity.pageIndex++, true);
        // Wrap around after the last page
        if (sliderActivity.pageIndex == pageCounts.length) {
            sliderActivity.pageIndex = 0;
        }
    }
}
