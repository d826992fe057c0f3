package com.easemob.inface;

/**
 * Carries only the position of the item to delete.
 */
public interface delatecall {

    /**
     * @method 删除回调
     * @param position
     */
    public void delate(int position);
}
