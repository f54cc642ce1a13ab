/*
 * Turns a raw string response from OkGo into typed results. onSuccess parses the body as BaseData,
 * converts its data part to the subclass's type argument T, and routes by status to success or
 * fail. onError, and any exception during parsing, also end in fail.
 */
package com.cyrelix.tcm.net.okgo;

import com.cyrelix.tcm.bean.BaseData;
import com.cyrelix.tcm.net.okgo.interfaces.ICallBack;
import com.cyrelix.tcm.utils.CommonHelpKt;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 描述：网络请求回调
 */
public abstract class CallBack<T> extends StringCallback implements ICallBack<T> {

    @Override
    public void onSuccess(Response response) {
        try {
            CommonHelpKt.p("接口数据->" + response.body());

            //要把BaseData<T>转成JSON的Sring，再转成JavaBean
            //getClass()取得的是 它自己的实际类 泛型就是T
            // 从超类中的泛型参数实际类型的类型 并getActualTypeArguments()这些类型,注意这里是取第一个Type类型的参数就是T 即T.class
            Class<BaseData> baseDataClass = BaseData.class;
            // The concrete subclass must extend CallBack with a real type argument, for example
            // new CallBack<Foo>(){}. Otherwise this cast throws, and the catch below reports the
            // error through fail.
            Type[] actualTypeArguments = ((ParameterizedType) getClass().getGenericSuperclass())
                    .getActualTypeArguments();
            Type genType = new ParameterizedTypeImpl(baseDataClass, new Type[]{actualTypeArguments[0]})
                    .getActualTypeArguments()[0];

            //2.在使用fromJson,将JSON的Sring转成JavaBean
            BaseData baseData = CommonHelpKt.getGson().fromJson((String) response.body(), BaseData.class);
            String baseDataStr = CommonHelpKt.getGson().toJson(baseData.getData());
            // The data part is written back to JSON and read again with genType so that it becomes
            // an instance of T.
            Object jsonbean = CommonHelpKt.getGson().fromJson(baseDataStr, genType);

            switch (baseData.getStatus()) {
                case 0:
                    success((T) jsonbean);
                    break;

                case 1002:
                    // status 1002 triggers no callback
                    break;

                default:
                    fail(baseData.getErrorMsg());
                    break;
            }
        } catch (Exception e) {
            // Any exception from parsing, a null field or a cast lands here, so a response that
            // reached onSuccess can still end in fail.
            fail("请求成功,但是出现其他错误" + e.toString());
            CommonHelpKt.p("BaseData Exception" + e.toString());
        }
    }


    @Override
    public void onError(Response<String> response) {
        fail("接口请求报错" + response.body());
    }

}
