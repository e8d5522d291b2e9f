package cn.zenrevik.open;

import cn.zenrevik.base.bean.ApiResult;

/**
 * Receives the result of an API request.
 */
public interface DataCallback<T> {
    void onResult(ApiResult<T> apiResult);
}
