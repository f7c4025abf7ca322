/*
 * Coupon tab that gives TAG_UNUSED to the shared list and keeps its own page counter, starting at
 * 1.
 */
package com.welrarex.fragment.shop.coupon;

public class CouponFragmentUnused extends BaseCouponFragment
{
    private int page=1;

    @Override
    public int getCurrentTablePage()
    {
        return page;
    }

    @Override
    public void setCurrentTablePage(int page)
    {
        this.page = page;
    }

    @Override
    public int getCurrentTableType()
    {
        return TAG_UNUSED;
    }
}
