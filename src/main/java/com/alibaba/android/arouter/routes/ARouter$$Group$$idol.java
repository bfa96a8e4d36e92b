/*
 * Fills the router's path table with the idol group's ten routes, eight activities and two
 * fragments, all under /idol/event. loadInto only puts entries into the map it is given; the
 * router decides when to call it and reads the entries back by exact key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.rensanix.ringme.ui.activity.AddIdolEventActivity;
import com.rensanix.ringme.ui.activity.AddIdolEventNextActivity;
import com.rensanix.ringme.ui.activity.IdolEventCommentActivity;
import com.rensanix.ringme.ui.activity.IdolEventCommentDetailsActivity;
import com.rensanix.ringme.ui.activity.IdolEventDetailsActivity;
import com.rensanix.ringme.ui.activity.IdolEventListActivity;
import com.rensanix.ringme.ui.activity.IdolEventSelActivity;
import com.rensanix.ringme.ui.activity.IdolEventVideoActivity;

import java.util.Map;

import unnamed.IdolEventImageListFragment;
import unnamed.IdolEventVideoListFragment;

/**
 * Holds no fields, so each call to loadInto puts the same ten entries, and an instance can be
 * created and dropped freely.
 */
public class ARouter$$Group$$idol implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Keys that share a prefix do not nest: /idol/event/add and /idol/event/add/next are two
    // separate entries, and each is found only by its whole string.
    atlas.put("/idol/event/add", RouteMeta.build(RouteType.ACTIVITY, AddIdolEventActivity.class, "/idol/event/add", "idol", null, -1, -2147483648));
    atlas.put("/idol/event/add/next", RouteMeta.build(RouteType.ACTIVITY, AddIdolEventNextActivity.class, "/idol/event/add/next", "idol", null, -1, -2147483648));
    atlas.put("/idol/event/comment/details", RouteMeta.build(RouteType.ACTIVITY, IdolEventCommentDetailsActivity.class, "/idol/event/comment/details", "idol", null, -1, -2147483648));
    atlas.put("/idol/event/comment/list", RouteMeta.build(RouteType.ACTIVITY, IdolEventCommentActivity.class, "/idol/event/comment/list", "idol", null, -1, -2147483648));
    atlas.put("/idol/event/details", RouteMeta.build(RouteType.ACTIVITY, IdolEventDetailsActivity.class, "/idol/event/details", "idol", null, -1, -2147483648));
    // The image and video list routes are FRAGMENT type, so navigating to them returns a fragment
    // instance for the caller to place rather than a started screen.
    atlas.put("/idol/event/image/list", RouteMeta.build(RouteType.FRAGMENT, IdolEventImageListFragment.class, "/idol/event/image/list", "idol", null, -1, -2147483648));
    atlas.put("/idol/event/list", RouteMeta.build(RouteType.ACTIVITY, IdolEventListActivity.class, "/idol/event/list", "idol", null, -1, -2147483648));
    atlas.put("/idol/event/sel/event", RouteMeta.build(RouteType.ACTIVITY, IdolEventSelActivity.class, "/idol/event/sel/event", "idol", null, -1, -2147483648));
    atlas.put("/idol/event/video/list", RouteMeta.build(RouteType.FRAGMENT, IdolEventVideoListFragment.class, "/idol/event/video/list", "idol", null, -1, -2147483648));
    atlas.put("/idol/event/videoPlay ", RouteMeta.build(RouteType.ACTIVITY, IdolEventVideoActivity.class, "/idol/event/videoplay ", "idol", null, -1, -2147483648));
  }
}
