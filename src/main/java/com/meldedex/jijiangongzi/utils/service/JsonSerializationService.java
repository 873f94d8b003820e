/*
 * Plugs JSON serialization into the XRouter framework by passing each object to XUtil's JsonUtil;
 * init does no setup.
 */
package com.meldedex.jijiangongzi.utils.service;

import android.content.Context;

import com.xuexiang.xrouter.annotation.Router;
import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xutil.net.JsonUtil;

/**
 * 序列化实现类
 */
@Router
public class JsonSerializationService implements SerializationService {

    /**
     * Has no state to prepare, so this method is empty.
     */
    @Override
    public void init(Context context) {

    }

    /**
     * json序列化
     *
     * @param instance 对象
     */
    @Override
    public String object2Json(Object instance) {
        return JsonUtil.toJson(instance);
    }

}
