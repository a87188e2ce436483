/*
 * Watches a ViewPager in DoneActivity and records pixel offsets while it scrolls. Once a drag has
 * settled, it compares an early offset with the latest one to set the pager item and the
 * activity's position.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

class DoneViewPagerListener implements ViewPager.OnPageChangeListener {
    final DoneActivity activity;
    private boolean dragging;
    private boolean pendingScroll;
    ArrayList<Integer> positions;

    DoneViewPagerListener(DoneActivity activity) {
        this.activity = activity;
        this.dragging = true;
        this.pendingScroll = false;
        this.positions = new ArrayList<>();
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // 2 is SCROLL_STATE_SETTLING. Starting from dragging true, a drag (1) clears the flag.
        // Settling (2) then sets both the flag and pendingScroll, and idle (0) clears the flag
        // again.
        if (dragging || i != 2) {
            this.dragging = false;
        } else {
            this.dragging = true;
            this.pendingScroll = true;
        }
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
        this.positions.add(i2);
        activity.unusedIndex = i;
        // At least three samples are needed, because index 2 is compared with the newest one. For
        // example, 40 then 300 counts as rising and 300 then 40 as falling; equal values change
        // nothing but still clear the samples.
        if (pendingScroll && this.positions.size() > 2) {
            if (this.positions.get(2).intValue() < this.positions.get(this.positions.size() - 1).intValue()) {
                activity.position = this.activity.pager.getCurrentItem();
                this.activity.pager.setCurrentItem(activity.position++);
            } else if (this.positions.get(2).intValue() > this.positions.get(this.positions.size() - 1).intValue()) {
                activity.position = this.activity.pager.getCurrentItem();
                this.activity.pager.setCurrentItem(activity.position--);
            }
            this.pendingScroll = false;
            this.positions = new ArrayList<>();
        }
    }

    @Override
    public void onPageSelected(int i) {
    }

}
