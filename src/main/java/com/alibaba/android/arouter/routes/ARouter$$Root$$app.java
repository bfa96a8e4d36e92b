/*
 * Maps each route group name to the class that holds that group's routes. ARouter loads a group's
 * class only when a path in that group is first used.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The app's route groups, keyed by the first segment of their paths.
 */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Keys are matched exactly, so "Video" serves only paths that begin with /Video, not /video.
    routes.put("service", ARouter$$Group$$service.class);
    routes.put("cloud", ARouter$$Group$$cloud.class);
    routes.put("Video", ARouter$$Group$$Video.class);
    routes.put("main", ARouter$$Group$$main.class);
    routes.put("message", ARouter$$Group$$message.class);
    routes.put("web", ARouter$$Group$$web.class);
    routes.put("idol", ARouter$$Group$$idol.class);
    routes.put("mine", ARouter$$Group$$mine.class);
    routes.put("star", ARouter$$Group$$star.class);
  }
}
