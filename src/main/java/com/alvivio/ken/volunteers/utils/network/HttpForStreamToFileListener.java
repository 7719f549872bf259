/*
 * Callbacks a streamed download reports through: the total size once, then the running byte count,
 * and finally success, a failure with its code, or an error.
 */
package com.alvivio.ken.volunteers.utils.network;

public interface HttpForStreamToFileListener {

    /**
     * 获取进度前，先调用这个方法设置一次总文件的大小
     * @param max
     */
    void setProgressMax(long max);

    void setProgressLoading(int progress);

    void onSuccess();

    void onFail(int code, String description);

    void onError();


}
