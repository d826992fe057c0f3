/*
 * Empty subclass of BaseActivity whose only member is a no-argument constructor that does nothing.
 */
package com.ralrira.raldanex.tool;

import com.easemob.chat.activity.BaseActivity;

public class Activity_notnet extends BaseActivity{
	
	public Activity_notnet(){
	
	}


	 

 
 
}
