// Stand-in for OkGo 2.x string callback (com.lzy.okgo.callback.StringCallback).
package com.lzy.okgo.callback;

import okhttp3.Response;

public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertSuccess(Response response) throws Exception {
        return response.body().string();
    }
}
