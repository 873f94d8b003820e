/*
 * Copies route arguments into a UnitpriceAddOrUpdateFragment when XRouter injects it: the int
 * under "unitpriceId" becomes its unitpriceId field. Bundle.getInt yields 0 when the key is
 * absent, which the fragment treats as add mode.
 */
package com.meldedex.jijiangongzi.fragment.piecework;

import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xrouter.facade.template.ISyringe;
import com.xuexiang.xrouter.launcher.XRouter;

public class UnitpriceAddOrUpdateFragment$$XRouter$$AutoWired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = XRouter.getInstance().navigation(SerializationService.class);
    UnitpriceAddOrUpdateFragment substitute = (UnitpriceAddOrUpdateFragment)target;
    substitute.unitpriceId = substitute.getArguments().getInt("unitpriceId");
  }
}
