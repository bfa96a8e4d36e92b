/*
 * Login-state contract registered as an ARouter provider, exposing the user, token and logout.
 */
package com.evlarix.common.services;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.evlarix.common.bean.UserBean;

public interface ILoginService extends IProvider {
    boolean isLoggedIn();

    void setUser(UserBean user);

    UserBean getUser();

    String getToken();

    void logout();
}
