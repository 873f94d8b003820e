// Stand-in for the router's injector interface, implemented by the generated $$XRouter$$AutoWired classes.
package com.xuexiang.xrouter.facade.template;

public interface ISyringe {
    void inject(Object target);
}
