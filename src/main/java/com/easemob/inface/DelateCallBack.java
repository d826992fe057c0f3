package com.easemob.inface;

/**
 * delate and call both get the same item position from the caller.
 */
public interface DelateCallBack {

    /**
     * @method 删除回调
     * @param position
     */
    public void delate(int position);

    public void call(int position);
}
