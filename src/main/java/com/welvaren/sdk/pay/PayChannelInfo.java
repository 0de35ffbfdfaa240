/*
 * Holds one server-issued channel id, which registry grouping and filtering read.
 */
package com.welvaren.sdk.pay;

/**
 * 服务器下发的支付渠道，由调用方按渠道列表生成
 */
public class PayChannelInfo {
	public String channelId;
}
