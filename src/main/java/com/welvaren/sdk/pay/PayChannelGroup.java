package com.welvaren.sdk.pay;

/**
 * 渠道分组，成员由 PayChannelRegistry.filterChannels 取得
 */
public class PayChannelGroup {
	public String key;
}
