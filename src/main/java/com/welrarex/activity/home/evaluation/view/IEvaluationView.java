/*
 * Lets a presenter push loaded order details into the evaluation screen.
 */
package com.welrarex.activity.home.evaluation.view;

import com.welrarex.model.home.OrderInfoEntity;

public interface IEvaluationView  {


    void setViewData(OrderInfoEntity.DataBean entity);
}
