/*
 * Registers the one provider service under its interface's full name, which is the key ARouter
 * looks up when a service is requested by interface. RingMeApplication registers this table before
 * ARouter.init.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

import unnamed.LoginServiceImpl;

/**
 * The app's services, looked up by interface: ARouter.getInstance().navigation(ILoginService.class).
 */
public class ARouter$$Providers$$app implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The group "service" matches the root table's key for that group.
    providers.put("com.evlarix.common.services.ILoginService", RouteMeta.build(RouteType.PROVIDER, LoginServiceImpl.class, "/service/login", "service", null, -1, -2147483648));
  }
}
