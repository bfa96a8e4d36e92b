/*
 * Registers a single activity route, the video play list screen, in the router's path table when
 * the router asks this group for its entries.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.rensanix.ringme.ui.activity.VideoPlayListActivity;

import java.util.Map;

public class ARouter$$Group$$Video implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/Video/Play/list ", RouteMeta.build(RouteType.ACTIVITY, VideoPlayListActivity.class, "/video/play/list ", "video", null, -1, -2147483648));
  }
}
