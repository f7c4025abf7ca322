/*
 * Callbacks a home-screen presenter uses to hand its view the home entity, group file and group
 * info results, a configuration URL model, an update notice and error messages.
 */
package com.welrarex.fragment.home.home.view;

import com.welrarex.model.ConfigUrlModel;
import com.welrarex.model.community.GroupFileModel;
import com.welrarex.model.community.GroupInfoTypeModel;
import com.welrarex.model.home.HomeEntity;

import java.util.List;

public interface IHomeView {
    void setBaseData(HomeEntity entity);

    void showGroupFileModel(int keValue, int total, List<String> images, List<String> titles, List<GroupFileModel> infoTypeModels);

    void showGroupInfoTypeModel(GroupInfoTypeModel fileModels);

    void onUpdate();
    
    void setUrl(ConfigUrlModel configUrlModel);

    void showErrorMessage(String string);
}
