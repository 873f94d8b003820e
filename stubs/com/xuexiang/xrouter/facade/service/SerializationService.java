// Stand-in for the router's serialization service interface.
package com.xuexiang.xrouter.facade.service;

import android.content.Context;

public interface SerializationService {
    // init: called once with a context
    void d(Context context);

    // object to JSON text
    String f(Object instance);
}
