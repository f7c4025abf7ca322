/*
 * Pairs a view that shows the channel list, reacts to a completed replenishment update and
 * receives errors with a presenter that loads that list and sends the update.
 */
package com.welrarex.activity.machine.activity.shelfconfiguration;

import com.welrarex.model.machine.DistributionBean;

import java.util.List;

public interface ShelfConfigurationConstract {

   public interface ShelfConfigurationView {
       
        void displayConfig(List<DistributionBean> distributionBean);
        
        void updateReplenComplate();

       void onError(String msg);
    }
    
    
    public interface ShelfConfigurationPrenter{
        
        void getConfig(String machineId);
        
        void updateReplen(String orderNum,String machineId,String time);
    }
    
}
