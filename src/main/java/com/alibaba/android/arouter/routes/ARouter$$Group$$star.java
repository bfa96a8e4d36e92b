/*
 * Fills the router's path table with the star group, the largest of these groups: thirty-six
 * routes, twenty-five activities and eleven fragments. They cover idol cards, fan clubs, gallery
 * upload and browsing, timelines and the idol circle. Each put binds one key to a RouteMeta built
 * with the same path string, the group star and the same trailing arguments: a null parameter-type
 * map, -1 and Integer.MIN_VALUE. loadInto keeps no state and only writes into the map it is given,
 * so repeated calls leave the same entries.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.rensanix.ringme.ui.activity.AuthFansClubActivity;
import com.rensanix.ringme.ui.activity.CreateTimelineActivity;
import com.rensanix.ringme.ui.activity.FansClubListActivity;
import com.rensanix.ringme.ui.activity.IdolCardCalenderActivity;
import com.rensanix.ringme.ui.activity.IdolCardEditActivity;
import com.rensanix.ringme.ui.activity.IdolCardManagerActivity;
import com.rensanix.ringme.ui.activity.IdolCardSearchActivity;
import com.rensanix.ringme.ui.activity.IdolSearchActivity;
import com.rensanix.ringme.ui.activity.IdolSearchLoginFirstActivity;
import com.rensanix.ringme.ui.activity.JoinFansClubActivity;
import com.rensanix.ringme.ui.activity.PublishCardActivity;
import com.rensanix.ringme.ui.activity.TimelineActivity;
import com.rensanix.ringme.ui.activity.gallery.GalleryCategoriesActivity;
import com.rensanix.ringme.ui.activity.gallery.GalleryGifActivity;
import com.rensanix.ringme.ui.activity.gallery.GallerySearchActivity;
import com.rensanix.ringme.ui.activity.gallery.GallerySelEventActivity;
import com.rensanix.ringme.ui.activity.gallery.GalleryUploadActivity;
import com.rensanix.ringme.ui.activity.gallery.GalleryUploadNextActivity;
import com.rensanix.ringme.ui.activity.gallery.GalleryVideoActivity;
import com.rensanix.ringme.ui.activity.gallery.GalleryVideoHomeActivity;
import com.rensanix.ringme.ui.activity.gallery.GalleryVideoPlayListActivity;
import com.rensanix.ringme.ui.activity.gallery.TitleInputActivity;
import com.rensanix.ringme.ui.activity.circle.IdolCircleActivity;
import com.rensanix.ringme.ui.activity.circle.IdolCircleCommentDetailsActivity;
import com.rensanix.ringme.ui.activity.circle.IdolCirclePublishActivity;
import com.rensanix.ringme.ui.fragment.circle.IdolCircleLastNewCommentFragment;
import com.rensanix.ringme.ui.fragment.circle.IdolCircleLastNewDynamicFragment;

import java.util.Map;

import unnamed.GalleryImageListFragment;
import unnamed.GalleryCategoriesVideoListFragment;
import unnamed.GalleryImageListFragment2;
import unnamed.GalleryVideoListFragment;
import unnamed.IdolTimelineFragment;
import unnamed.CreateIdolTimelineFragment;
import unnamed.StarIdolTimelineFragment;
import unnamed.PersonTimelineFragment;
import unnamed.StarFragment;

/**
 * The class holds no fields, its only link to the router is the IRouteGroup contract, and all the
 * keys it adds begin with /star.
 */
public class ARouter$$Group$$star implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The router starts activity routes like this one through an Intent. The key is the whole
    // lookup string, so callers must spell it exactly.
    atlas.put("/star/auth_fans_club", RouteMeta.build(RouteType.ACTIVITY, AuthFansClubActivity.class, "/star/auth_fans_club", "star", null, -1, -2147483648));
    atlas.put("/star/card/sel/calender", RouteMeta.build(RouteType.ACTIVITY, IdolCardCalenderActivity.class, "/star/card/sel/calender", "star", null, -1, -2147483648));
    // Timeline fragments have four routes: create_idol_timeline, create_person_timeline,
    // idol_timeline and person/timeline. Each is bound to a different fragment class, so changing
    // one binding leaves the others untouched.
    atlas.put("/star/create_idol_timeline", RouteMeta.build(RouteType.FRAGMENT, CreateIdolTimelineFragment.class, "/star/create_idol_timeline", "star", null, -1, -2147483648));
    atlas.put("/star/create_person_timeline", RouteMeta.build(RouteType.FRAGMENT, IdolTimelineFragment.class, "/star/create_person_timeline", "star", null, -1, -2147483648));
    // /star/create_time_line and /star/time_line are activity routes, separate from the timeline
    // fragments. The underscores are part of the keys, so /star/timeline would match neither.
    atlas.put("/star/create_time_line", RouteMeta.build(RouteType.ACTIVITY, CreateTimelineActivity.class, "/star/create_time_line", "star", null, -1, -2147483648));
    atlas.put("/star/edit_idol_card", RouteMeta.build(RouteType.ACTIVITY, IdolCardEditActivity.class, "/star/edit_idol_card", "star", null, -1, -2147483648));
    atlas.put("/star/fans_clue_list", RouteMeta.build(RouteType.ACTIVITY, FansClubListActivity.class, "/star/fans_clue_list", "star", null, -1, -2147483648));
    // Keys under /star/gallery form a family by prefix only: /star/gallery/categories and
    // /star/gallery/categories/gif are separate entries, each matched as a whole string.
    atlas.put("/star/gallery/categories", RouteMeta.build(RouteType.ACTIVITY, GalleryCategoriesActivity.class, "/star/gallery/categories", "star", null, -1, -2147483648));
    atlas.put("/star/gallery/categories/gif", RouteMeta.build(RouteType.ACTIVITY, GalleryGifActivity.class, "/star/gallery/categories/gif", "star", null, -1, -2147483648));
    atlas.put("/star/gallery/sel/event", RouteMeta.build(RouteType.ACTIVITY, GallerySelEventActivity.class, "/star/gallery/sel/event", "star", null, -1, -2147483648));
    // The upload steps upload, upload/next and upload/title are three independent activity routes.
    // The map records no order between them, so the sequence depends only on which screen
    // navigates where.
    atlas.put("/star/gallery/upload", RouteMeta.build(RouteType.ACTIVITY, GalleryUploadActivity.class, "/star/gallery/upload", "star", null, -1, -2147483648));
    atlas.put("/star/gallery/upload/next", RouteMeta.build(RouteType.ACTIVITY, GalleryUploadNextActivity.class, "/star/gallery/upload/next", "star", null, -1, -2147483648));
    atlas.put("/star/gallery/upload/title", RouteMeta.build(RouteType.ACTIVITY, TitleInputActivity.class, "/star/gallery/upload/title", "star", null, -1, -2147483648));
    atlas.put("/star/gallery/video", RouteMeta.build(RouteType.ACTIVITY, GalleryVideoActivity.class, "/star/gallery/video", "star", null, -1, -2147483648));
    atlas.put("/star/gallery/video/home", RouteMeta.build(RouteType.ACTIVITY, GalleryVideoHomeActivity.class, "/star/gallery/video/home", "star", null, -1, -2147483648));
    atlas.put("/star/gallery/video/play", RouteMeta.build(RouteType.ACTIVITY, GalleryVideoPlayListActivity.class, "/star/gallery/video/play", "star", null, -1, -2147483648));
    // Four list fragments sit under underscore keys. gallery_categories_image_list and
    // gallery_image_list point at two different classes, so a caller chooses between them by key
    // alone.
    atlas.put("/star/gallery_categories_image_list", RouteMeta.build(RouteType.FRAGMENT, GalleryImageListFragment.class, "/star/gallery_categories_image_list", "star", null, -1, -2147483648));
    atlas.put("/star/gallery_categories_video_list", RouteMeta.build(RouteType.FRAGMENT, GalleryCategoriesVideoListFragment.class, "/star/gallery_categories_video_list", "star", null, -1, -2147483648));
    atlas.put("/star/gallery_image_list", RouteMeta.build(RouteType.FRAGMENT, GalleryImageListFragment2.class, "/star/gallery_image_list", "star", null, -1, -2147483648));
    atlas.put("/star/gallery_video_list", RouteMeta.build(RouteType.FRAGMENT, GalleryVideoListFragment.class, "/star/gallery_video_list", "star", null, -1, -2147483648));
    atlas.put("/star/idol_timeline", RouteMeta.build(RouteType.FRAGMENT, StarIdolTimelineFragment.class, "/star/idol_timeline", "star", null, -1, -2147483648));
    atlas.put("/star/join_fans_club", RouteMeta.build(RouteType.ACTIVITY, JoinFansClubActivity.class, "/star/join_fans_club", "star", null, -1, -2147483648));
    atlas.put("/star/manager_idol_card", RouteMeta.build(RouteType.ACTIVITY, IdolCardManagerActivity.class, "/star/manager_idol_card", "star", null, -1, -2147483648));
    atlas.put("/star/person/timeline", RouteMeta.build(RouteType.FRAGMENT, PersonTimelineFragment.class, "/star/person/timeline", "star", null, -1, -2147483648));
    // /star/pick/idol/login/first and /star/pick_idol are different keys for different activities,
    // one using slashes and one an underscore, and neither can be found through the other.
    atlas.put("/star/pick/idol/login/first", RouteMeta.build(RouteType.ACTIVITY, IdolSearchLoginFirstActivity.class, "/star/pick/idol/login/first", "star", null, -1, -2147483648));
    atlas.put("/star/pick_idol", RouteMeta.build(RouteType.ACTIVITY, IdolSearchActivity.class, "/star/pick_idol", "star", null, -1, -2147483648));
    atlas.put("/star/release_idol_card", RouteMeta.build(RouteType.ACTIVITY, PublishCardActivity.class, "/star/release_idol_card", "star", null, -1, -2147483648));
    atlas.put("/star/search_gallery_video", RouteMeta.build(RouteType.ACTIVITY, GallerySearchActivity.class, "/star/search_gallery_video", "star", null, -1, -2147483648));
    atlas.put("/star/search_idol_card", RouteMeta.build(RouteType.ACTIVITY, IdolCardSearchActivity.class, "/star/search_idol_card", "star", null, -1, -2147483648));
    // /star/star is a FRAGMENT route: navigation returns a new instance that the caller must add
    // to its own layout.
    atlas.put("/star/star", RouteMeta.build(RouteType.FRAGMENT, StarFragment.class, "/star/star", "star", null, -1, -2147483648));
    // This is the last entry in key order. The circle entries below are put after it, which has no
    // effect because lookups go by key, not by insertion position.
    atlas.put("/star/time_line", RouteMeta.build(RouteType.ACTIVITY, TimelineActivity.class, "/star/time_line", "star", null, -1, -2147483648));
    // The idol circle: its screen, its two tabs, publishing to it and a comment's details.
    atlas.put("/star/idol/circle", RouteMeta.build(RouteType.ACTIVITY, IdolCircleActivity.class, "/star/idol/circle", "star", null, -1, -2147483648));
    // Both tabs are FRAGMENT routes under /star/circle, not under /star/idol/circle like the
    // screen that holds them, so their keys do not share the screen's prefix.
    atlas.put("/star/circle/comment", RouteMeta.build(RouteType.FRAGMENT, IdolCircleLastNewCommentFragment.class, "/star/circle/comment", "star", null, -1, -2147483648));
    atlas.put("/star/circle/dynamic", RouteMeta.build(RouteType.FRAGMENT, IdolCircleLastNewDynamicFragment.class, "/star/circle/dynamic", "star", null, -1, -2147483648));
    // Publishing uses the /star/idol/circle prefix, while comment details sit at
    // /star/comment/details with no circle segment; both are activity routes looked up by their
    // full keys.
    atlas.put("/star/idol/circle/publish", RouteMeta.build(RouteType.ACTIVITY, IdolCirclePublishActivity.class, "/star/idol/circle/publish", "star", null, -1, -2147483648));
    atlas.put("/star/comment/details", RouteMeta.build(RouteType.ACTIVITY, IdolCircleCommentDetailsActivity.class, "/star/comment/details", "star", null, -1, -2147483648));
  }
}
