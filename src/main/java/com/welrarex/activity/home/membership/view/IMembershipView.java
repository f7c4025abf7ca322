/*
 * Receives the card data bean that getCardData fetches on success.
 */
package com.welrarex.activity.home.membership.view;

import com.welrarex.model.home.CardEntity;

public interface IMembershipView {
    
    public void setViewData(CardEntity.DataBean dataBean);
    
}
