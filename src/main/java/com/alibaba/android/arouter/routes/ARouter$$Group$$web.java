/*
 * Registers a single activity route, /web/web, so navigating to that exact path starts the web
 * activity. The group string web matches the first path segment.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.rensanix.ringme.ui.activity.WebActivity;

import java.util.Map;

public class ARouter$$Group$$web implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/web/web", RouteMeta.build(RouteType.ACTIVITY, WebActivity.class, "/web/web", "web", null, -1, -2147483648));
  }
}
