/*
 * Callbacks the address editor receives: save success and loaded province data.
 */
package com.welrarex.activity.home.adress.view;

import com.welrarex.model.home.ProvinceEntity;

public interface IAdressView {
    void successHint();
    void successProvience(ProvinceEntity provinceEntity);
}
