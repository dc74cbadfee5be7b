/*
 * Opens CouponDetailActivity with no extras, checks that its header title holds the fixed sample
 * text, and saves a screenshot.
 */
package com.syvaro.stayfun_dev.view.coupon;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The coupon detail sample screen has no caller; it is in the manifest and opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CouponDetailActivityTest {

    @Test
    public void itOpensWithItsSampleText() throws Exception {
        CouponDetailActivity detail = Robolectric.buildActivity(CouponDetailActivity.class).setup().get();
        // The title is read from headerBinding right after setup(), so the text is already set
        // during creation.
        assertEquals("[電子票券]示範飯店下午茶雙人餐(假日不加價）", detail.headerBinding.titleText.getText().toString());
        start.StartApp.writeScreen(detail, new java.io.File("target/screens/coupon_detail.png"));
    }
}
