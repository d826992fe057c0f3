/*
 * Two callbacks, each given only an int position.
 */
package com.easemob.inface;

public interface Updata {

    public void Updata(int position);
    public void call(int position);
}
