/**
 * Route table of the host platform stand-ins (stubs/), written by hand in the form ARouter's
 * processor generates: the services the platform hands in by route.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pridator.host.HostChatProvider;

import java.util.Map;

public class ARouter$$Group$$callchat implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/callchat/provider", RouteMeta.build(RouteType.PROVIDER, HostChatProvider.class, "/callchat/provider", "callchat", null, -1, Integer.MIN_VALUE));
  }
}
