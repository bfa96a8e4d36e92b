/*
 * Fills the router's path table with the cloud group: thirteen routes, nine fragments and four
 * activities, each keyed by its full path. The router hands loadInto its shared map, and each put
 * adds one path with the RouteMeta that tells the router which class to build and how. Every entry
 * passes the same trailing arguments: a null parameter-type map, -1 and Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.rensanix.ringme.ui.activity.cloudedit.CloudEditActivity;
import com.rensanix.ringme.ui.activity.cloudedit.CropImageActivity;
import com.rensanix.ringme.ui.activity.cloudedit.TemplateVideoPlayListActivity;
import com.rensanix.ringme.ui.activity.cloudedit.VideoPreviewActivity;

import java.util.Map;

import unnamed.CloudSourceLibFragment;
import unnamed.CloudWorkbenchFragment;
import unnamed.CloudCutFragment;
import unnamed.CloudCollectionFragment;
import unnamed.CloudCutSameStyleFragment;
import unnamed.CloudHdPictureFragment;
import unnamed.HotPictureFragment;
import unnamed.CloudLastUploadFragment;
import unnamed.CloudLocalUploadFragment;

/**
 * Keeps no state and reads nothing, so calling loadInto twice puts the same thirteen keys again,
 * each replacing its earlier value with an equal entry.
 */
public class ARouter$$Group$$cloud implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // A FRAGMENT route makes navigation return a new instance of the class instead of starting it,
    // so the caller attaches it itself. The key contains cloud twice, and both segments belong to
    // the exact string that is looked up.
    atlas.put("/cloud/cloud/cut", RouteMeta.build(RouteType.FRAGMENT, CloudCutFragment.class, "/cloud/cloud/cut", "cloud", null, -1, -2147483648));
    atlas.put("/cloud/collection", RouteMeta.build(RouteType.FRAGMENT, CloudCollectionFragment.class, "/cloud/collection", "cloud", null, -1, -2147483648));
    // An ACTIVITY route makes navigation start the class through an Intent. The group string cloud
    // matches the first path segment, as it does in every entry here.
    atlas.put("/cloud/crop/image", RouteMeta.build(RouteType.ACTIVITY, CropImageActivity.class, "/cloud/crop/image", "cloud", null, -1, -2147483648));
    atlas.put("/cloud/cut/same/style", RouteMeta.build(RouteType.FRAGMENT, CloudCutSameStyleFragment.class, "/cloud/cut/same/style", "cloud", null, -1, -2147483648));
    atlas.put("/cloud/edit", RouteMeta.build(RouteType.ACTIVITY, CloudEditActivity.class, "/cloud/edit", "cloud", null, -1, -2147483648));
    atlas.put("/cloud/hd_picture", RouteMeta.build(RouteType.FRAGMENT, CloudHdPictureFragment.class, "/cloud/hd_picture", "cloud", null, -1, -2147483648));
    atlas.put("/cloud/hot_picture", RouteMeta.build(RouteType.FRAGMENT, HotPictureFragment.class, "/cloud/hot_picture", "cloud", null, -1, -2147483648));
    atlas.put("/cloud/last_upload", RouteMeta.build(RouteType.FRAGMENT, CloudLastUploadFragment.class, "/cloud/last_upload", "cloud", null, -1, -2147483648));
    atlas.put("/cloud/local_upload", RouteMeta.build(RouteType.FRAGMENT, CloudLocalUploadFragment.class, "/cloud/local_upload", "cloud", null, -1, -2147483648));
    atlas.put("/cloud/source_lib", RouteMeta.build(RouteType.FRAGMENT, CloudSourceLibFragment.class, "/cloud/source_lib", "cloud", null, -1, -2147483648));
    atlas.put("/cloud/template/video/play", RouteMeta.build(RouteType.ACTIVITY, TemplateVideoPlayListActivity.class, "/cloud/template/video/play", "cloud", null, -1, -2147483648));
    atlas.put("/cloud/video/preview", RouteMeta.build(RouteType.ACTIVITY, VideoPreviewActivity.class, "/cloud/video/preview", "cloud", null, -1, -2147483648));
    atlas.put("/cloud/workbench", RouteMeta.build(RouteType.FRAGMENT, CloudWorkbenchFragment.class, "/cloud/workbench", "cloud", null, -1, -2147483648));
  }
}
