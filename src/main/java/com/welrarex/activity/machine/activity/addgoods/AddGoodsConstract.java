/*
 * Declares the add-goods contract: the presenter loads the category dictionary and uploads a goods
 * entry with an optional image, and the view receives the categories or a result message.
 */
package com.welrarex.activity.machine.activity.addgoods;

import com.welrarex.model.machine.QueryDicBean;

import java.io.File;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class AddGoodsConstract {
    public interface AddGoodsView {
        //分类查询成功
        void classify(QueryDicBean classifyBean);

        //商品上传成功
        void addGoods(String msg);

        void addGoodsError(String msg);

    }

    public interface AddGoodsPresenter {
        void queryDic();

        void addGoods(String type, @Nullable File file, Map<String,String> params);
    }

}
