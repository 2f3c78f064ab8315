package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.pridator.module.tanlu.fragment.TanluCardViewProvider;

import java.util.Map;

/**
 * Written by hand in the form ARouter's processor generates (it does not run in this build). */
public class ARouter$$Providers$$mogomoduletanlu implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.pridator.service.module.IMogoModuleProvider", RouteMeta.build(RouteType.PROVIDER, TanluCardViewProvider.class, "/tanlu/ui", "tanlu", null, -1, Integer.MIN_VALUE));
  }
}
