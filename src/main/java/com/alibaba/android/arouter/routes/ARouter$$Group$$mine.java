/*
 * Registers the mine group's fourteen routes, eleven activities and three fragments, covering the
 * profile, gallery, settings, login and registration screens. loadInto adds each key with a
 * RouteMeta that carries the target class, the same path string, the group name mine and the same
 * trailing arguments. It reads nothing and returns nothing, so its only effect is on the map
 * passed in.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.rensanix.ringme.ui.activity.IdolCardSelActivity;
import com.rensanix.ringme.ui.activity.MyPickIdolListActivity;
import com.rensanix.ringme.ui.activity.UserDynamicDetailsActivity;
import com.rensanix.ringme.ui.activity.UserDynamicPublishActivity;
import com.rensanix.ringme.ui.activity.UserInfoEditActivity;
import com.rensanix.ringme.ui.activity.login.ImproveInfoActivity;
import com.rensanix.ringme.ui.activity.login.LoginActivity;
import com.rensanix.ringme.ui.activity.login.MobileLoginActivity;
import com.rensanix.ringme.ui.activity.login.RegisterActivity;
import com.rensanix.ringme.ui.activity.mine.MyGalleryActivity;
import com.rensanix.ringme.ui.activity.mine.SettingActivity;

import java.util.Map;

import unnamed.MineFragment;
import unnamed.GalleryCollectionFragment;
import unnamed.GalleryFragment;

/**
 * Every key here starts with /mine and matches the group string each entry passes, which is what
 * places these paths together in this one group.
 */
public class ARouter$$Group$$mine implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Fragment and activity routes sit side by side in no particular split, and the order of
    // insertion has no effect on lookup by key.
    atlas.put("/mine/collection/gallery", RouteMeta.build(RouteType.FRAGMENT, GalleryCollectionFragment.class, "/mine/collection/gallery", "mine", null, -1, -2147483648));
    atlas.put("/mine/dynamic_details", RouteMeta.build(RouteType.ACTIVITY, UserDynamicDetailsActivity.class, "/mine/dynamic_details", "mine", null, -1, -2147483648));
    atlas.put("/mine/edit_user_info", RouteMeta.build(RouteType.ACTIVITY, UserInfoEditActivity.class, "/mine/edit_user_info", "mine", null, -1, -2147483648));
    atlas.put("/mine/gallery", RouteMeta.build(RouteType.ACTIVITY, MyGalleryActivity.class, "/mine/gallery", "mine", null, -1, -2147483648));
    atlas.put("/mine/setting", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/mine/setting", "mine", null, -1, -2147483648));
    // Login and registration screens from a separate package are still registered under mine; the
    // group follows the path, not the package of the class.
    atlas.put("/mine/improve_info", RouteMeta.build(RouteType.ACTIVITY, ImproveInfoActivity.class, "/mine/improve_info", "mine", null, -1, -2147483648));
    atlas.put("/mine/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/mine/login", "mine", null, -1, -2147483648));
    atlas.put("/mine/login_mobile", RouteMeta.build(RouteType.ACTIVITY, MobileLoginActivity.class, "/mine/login_mobile", "mine", null, -1, -2147483648));
    // /mine/mine is a FRAGMENT route, so navigation returns a new instance for the caller to
    // attach instead of starting it.
    atlas.put("/mine/mine", RouteMeta.build(RouteType.FRAGMENT, MineFragment.class, "/mine/mine", "mine", null, -1, -2147483648));
    atlas.put("/mine/pick_idol_list", RouteMeta.build(RouteType.ACTIVITY, MyPickIdolListActivity.class, "/mine/pick_idol_list", "mine", null, -1, -2147483648));
    atlas.put("/mine/publish/gallery", RouteMeta.build(RouteType.FRAGMENT, GalleryFragment.class, "/mine/publish/gallery", "mine", null, -1, -2147483648));
    atlas.put("/mine/publish_dynamic", RouteMeta.build(RouteType.ACTIVITY, UserDynamicPublishActivity.class, "/mine/publish_dynamic", "mine", null, -1, -2147483648));
    atlas.put("/mine/register", RouteMeta.build(RouteType.ACTIVITY, RegisterActivity.class, "/mine/register", "mine", null, -1, -2147483648));
    atlas.put("/mine/sel_idol_card", RouteMeta.build(RouteType.ACTIVITY, IdolCardSelActivity.class, "/mine/sel_idol_card", "mine", null, -1, -2147483648));
  }
}
