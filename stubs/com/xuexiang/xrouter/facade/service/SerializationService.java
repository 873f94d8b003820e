// Stand-in for the router's serialization service interface.
package com.xuexiang.xrouter.facade.service;

import android.content.Context;

public interface SerializationService {
    // called once with a context
    void init(Context context);

    // object to JSON text
    String object2Json(Object instance);
}
