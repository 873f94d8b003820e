// Stand-in for the router's launcher: injects @AutoWired fields and hands out services.
package com.xuexiang.xrouter.launcher;

import com.xuexiang.xrouter.facade.template.ISyringe;

import java.util.Iterator;
import java.util.ServiceLoader;

public final class XRouter {
    private static final XRouter INSTANCE = new XRouter();

    // the single instance
    public static XRouter getInstance() {
        return INSTANCE;
    }

    // runs the target's generated <Target>$$XRouter$$AutoWired class
    public void inject(Object target) {
        try {
            Class<?> syringe = Class.forName(target.getClass().getName() + "$$XRouter$$AutoWired");
            ((ISyringe) syringe.getDeclaredConstructor().newInstance()).inject(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No injector for " + target.getClass().getName(), e);
        }
    }

    // the service registered for the type in META-INF/services, or null
    public <T> T navigation(Class<T> service) {
        Iterator<T> found = ServiceLoader.load(service, service.getClassLoader()).iterator();
        return found.hasNext() ? found.next() : null;
    }
}
