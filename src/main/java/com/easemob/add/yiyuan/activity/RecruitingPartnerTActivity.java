package com.easemob.add.yiyuan.activity;

/**
 * 佣金来源
 */
public class RecruitingPartnerTActivity {
	
}
