/* Stand-in for xUtils 2.x (not served by any registry): a successful HttpUtils result (body text or saved file). */
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
