// Stand-in for com.jude:rollviewpager (Jude95's RollViewPager, not served on Maven Central):
// the page indicator a RollPagerView shows over its pages.
package com.jude.rollviewpager;

public interface HintView {
    /** Builds one mark per page; gravity is a Gravity constant for the marks' alignment. */
    void initView(int length, int gravity);

    /** Highlights the mark of the given page. */
    void setCurrent(int current);
}
