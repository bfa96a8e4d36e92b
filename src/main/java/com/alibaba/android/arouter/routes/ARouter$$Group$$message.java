/*
 * Registers the message group's three routes in the router's path table: two activities for the
 * comment and like message lists, and one fragment for the message list.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.rensanix.ringme.ui.activity.CommentMsgListActivity;
import com.rensanix.ringme.ui.activity.GetLikeListActivity;

import java.util.Map;

import unnamed.MessageListFragment;

public class ARouter$$Group$$message implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/message/comment_message_list", RouteMeta.build(RouteType.ACTIVITY, CommentMsgListActivity.class, "/message/comment_message_list", "message", null, -1, -2147483648));
    atlas.put("/message/get_like_message_list", RouteMeta.build(RouteType.ACTIVITY, GetLikeListActivity.class, "/message/get_like_message_list", "message", null, -1, -2147483648));
    // As a FRAGMENT route, this one yields a fragment instance on navigation, while the two
    // activity routes above are started directly.
    atlas.put("/message/message_list", RouteMeta.build(RouteType.FRAGMENT, MessageListFragment.class, "/message/message_list", "message", null, -1, -2147483648));
  }
}
