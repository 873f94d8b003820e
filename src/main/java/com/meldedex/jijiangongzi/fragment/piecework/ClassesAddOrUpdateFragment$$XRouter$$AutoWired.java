/*
 * Copies the router arguments into the shift edit page's fields. inject receives the page and
 * reads classesId from its arguments bundle.
 */
package com.meldedex.jijiangongzi.fragment.piecework;

import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xrouter.facade.template.ISyringe;
import com.xuexiang.xrouter.launcher.XRouter;

public class ClassesAddOrUpdateFragment$$XRouter$$AutoWired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = XRouter.getInstance().navigation(SerializationService.class);
    // The target must be a ClassesAddOrUpdateFragment. Its arguments bundle must not be null, or
    // getInt throws NullPointerException.
    ClassesAddOrUpdateFragment substitute = (ClassesAddOrUpdateFragment)target;
    // A missing classesId key reads as 0, which the page treats as adding.
    substitute.classesId = substitute.getArguments().getInt("classesId");
  }
}
