/*
 * Maps payment channel id strings to local display data (icon file and label), to string keys, to
 * merged group keys and to notice text, all from hard-coded tables. A caller's channel list is
 * collapsed by groupChannels, through toGroupKey, into one PayChannelGroup per group key.
 * filterChannels expands a chosen group key back into the matching channels via findChannel. The
 * two static maps are built on first use by getChannel and getChannelKey and are then shared by
 * every later call.
 */
package com.welvaren.sdk.pay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class PayChannelRegistry {
	/**
	 * Filled lazily on the first getChannel call; it holds both single channel ids and group keys,
	 * so a group key from toGroupKey also resolves to display data.
	 */
	private static HashMap channelsById = null;
	/**
	 * Filled lazily on the first getChannelKey call; it holds single channel ids only, with no
	 * group keys.
	 */
	private static HashMap channelKeys = null;

	// 渠道相关信息
	public String label;
	public String iconFile;

	/**
	 * Package-private, so code outside this package cannot add entries; the getChannel table below
	 * is built from it.
	 */
	PayChannelRegistry(String icon, String label) {
		this.label = label;
		this.iconFile = icon;
	}

	/**
	 * 根据支付渠道Id（或分组Id），取得本地的渠道信息
	 */
	public static PayChannelRegistry getChannel(String channelId) {
		// A null map is the only trigger for building the table, so it is built once and reused by
		// later calls.
		if (channelsById == null) {
			channelsById = new HashMap();
			{
				channelsById.put("29", new PayChannelRegistry("pay_icon_ali.png", "支付宝"));
				channelsById.put("52", new PayChannelRegistry("pay_icon_ali.png", "支付宝快捷支付"));
			}
			{
				channelsById.put("28", new PayChannelRegistry("pay_icon_phone_card.png", "移动充值卡"));
				channelsById.put("30", new PayChannelRegistry("pay_icon_phone_card.png", "联通充值卡"));
				channelsById.put("41", new PayChannelRegistry("pay_icon_phone_card.png", "电信充值卡"));
			}
			{
				channelsById.put("43", new PayChannelRegistry("pay_icon_tencent.png", "财付通"));
			}
			{
				channelsById.put("95", new PayChannelRegistry("pay_icon_bank.png", "网银"));
				channelsById.put("20", new PayChannelRegistry("pay_icon_ssjj_card.png", "Acme一卡通"));
			}
			{
				channelsById.put("96", new PayChannelRegistry("pay_icon_exchange.png", "手游币兑换"));
				channelsById.put("81", new PayChannelRegistry("pay_icon_union.png", "银联支付"));
			}
			{
				channelsById.put("78", new PayChannelRegistry("pay_icon_mo9.png", "先玩后付"));
			}
			{
				channelsById.put("34", new PayChannelRegistry("pay_icon_phone_sms.png", "移动短信支付"));
				channelsById.put("33", new PayChannelRegistry("pay_icon_phone_sms.png", "联通短信支付"));
				channelsById.put("32", new PayChannelRegistry("pay_icon_phone_sms.png", "电信短信支付"));
			}
			{
				// 分组Id
				channelsById.put("2952", new PayChannelRegistry("pay_icon_ali.png", "支付宝"));
				channelsById.put("283041", new PayChannelRegistry("pay_icon_phone_card.png", "手机充值卡"));
				channelsById.put("323334", new PayChannelRegistry("pay_icon_phone_sms.png", "短信充值"));
				channelsById.put("222", new PayChannelRegistry("pay_icon_computer.png", "电脑充值"));
			}
		}
		
		// Appending an empty string turns a null id into the text "null", which matches no key, so
		// null input returns null, as does any unknown id.
		return (PayChannelRegistry) channelsById.get(channelId+"");
	}
	
	/**
	 * 由原有channels，根据渠道去重，并且生成相对应的group列表
	 */
	public static ArrayList groupChannels(ArrayList channels){
		// The result holds PayChannelGroup objects in the order in which each group key is first
		// seen in channels.
		ArrayList groups = new ArrayList();
		
		Set<String> groupKeys = new HashSet<String>();
		
		for (int i=0;i<channels.size();i++) {
			PayChannelInfo chan = (PayChannelInfo) channels.get(i);
			
			// For example, ids "29" and "52" both become "2952", so only the first of them adds a
			// group; ids outside the three merged families keep their own id as the key.
			String groupKey = toGroupKey(chan.channelId);
			
			if (groupKeys.contains(groupKey)) {
				// 已经添加, continue
				continue;
			}
			groupKeys.add(groupKey);
			
			PayChannelGroup chanGroup = new PayChannelGroup();
			// Only the key is set here; the member channels are recovered later with
			// filterChannels.
			chanGroup.key = groupKey;
			
			groups.add(chanGroup);
		}
		
		return groups;
	}
	
	public static ArrayList filterChannels(ArrayList channels, String groupKey) {
		ArrayList filter = new ArrayList();
		// Members are added in a fixed order per group, not in the order of channels, and absent
		// ones are skipped, so the result may be shorter or empty.
		if ("2952".equalsIgnoreCase(groupKey)) {
			// 各种支付宝
			PayChannelInfo chan = findChannel(channels, "29");
			if (chan != null) filter.add(chan);
			{
				chan = findChannel(channels, "52");
				if (chan != null) filter.add(chan);
			}
		} else if ("283041".equalsIgnoreCase(groupKey)) {
			// 各种充值卡
			PayChannelInfo chan = findChannel(channels, "28");
			if (chan != null) filter.add(chan);
			{
				chan = findChannel(channels, "30");
				if (chan != null) filter.add(chan);
			}
			{
				chan = findChannel(channels, "41");
				if (chan != null) filter.add(chan);
			}
		} else if ("323334".equalsIgnoreCase(groupKey)) {
			// 短信
			PayChannelInfo chan = findChannel(channels, "34");
			if (chan != null) filter.add(chan);
			{
				chan = findChannel(channels, "33");
				if (chan != null) filter.add(chan);
			}
			{
				chan = findChannel(channels, "32");
				if (chan != null) filter.add(chan);
			}
		} else {
			// Any other key is treated as a single channel id, which gives at most one entry.
			if (findChannel(channels, groupKey) != null) {
				filter.add(findChannel(channels, groupKey));
			}
		}
		return filter;
	}
	
	public static PayChannelInfo findChannel(ArrayList channels, String channelId) {
		for(int i=0;i<channels.size();i++) {
			// The comparison ignores case and the first match wins, so duplicate ids in channels
			// yield only the earliest.
			if (((PayChannelInfo)channels.get(i)).channelId.equalsIgnoreCase(channelId)) {
				return (PayChannelInfo)channels.get(i);
			}
		}
		return null;
	}
	
	/**
	 * 根据支付类型id，取得当前渠道的key
	 */
	public static String getChannelKey(String payType) {
		if (channelKeys == null) {
			channelKeys = new HashMap();
			{
				channelKeys.put("29", "ali_web");
				channelKeys.put("52", "ali");
			}
			{
				channelKeys.put("28", "card_yd");
				channelKeys.put("30", "card_lt");
				channelKeys.put("41", "card_dx");
			}
			{
				channelKeys.put("43", "ten");
			}
			{
				channelKeys.put("95", "bank");
				channelKeys.put("20", "card_4399");
			}
			{
				channelKeys.put("96", "exchange");
				channelKeys.put("81", "union");
			}
			{
				channelKeys.put("78", "mo9");
			}
			{
				channelKeys.put("34", "sms_yd");
				channelKeys.put("33", "sms_lt");
				channelKeys.put("32", "sms_dx");
			}
		}
		
		// An unknown id falls back to the id itself, so "99" returns "99"; a null id returns the
		// text "null" from the concatenation below.
		String chanKey = (String) channelKeys.get(payType);
		if (chanKey == null) {
			chanKey = payType+"";
		}
		return chanKey;
	}
	
	public static String toGroupKey(String chanKey) {
		// This is the inverse of the grouping in filterChannels. The three families here must stay
		// in step with the branches there and with the group entries in getChannel, or grouped
		// channels would drop out or lose their display data.
		if ("29".equalsIgnoreCase(chanKey) || "52".equalsIgnoreCase(chanKey)) {
			// 各种支付宝
			chanKey = "2952";
		} else if ("28".equalsIgnoreCase(chanKey) || "30".equalsIgnoreCase(chanKey) || "41".equalsIgnoreCase(chanKey)) {
			// 各种充值卡
			chanKey = "283041";
		} else if ("34".equalsIgnoreCase(chanKey) || "32".equalsIgnoreCase(chanKey) || "33".equalsIgnoreCase(chanKey)) {
			// 短信
			chanKey = "323334";
		}
		// Ids outside the families, including null, come back unchanged.
		return chanKey;
	}
	
	/**
	 * 根据渠道，生成相关的支付提示
	 */
	public static String getPayNotice(String channelId) {
		// Starts empty, so any id without a branch returns an empty string rather than null.
		String content = "";
		if ("28".equalsIgnoreCase(channelId)) {
			// 移动充值卡
			content += "";
			content += "1、请务必使用与选取面额相同的移动充值卡，否则会导致支付不成功，或支付金额丢失。\n";
			content += "2、移动充值卡支持类型：\n\t1)全国卡：卡号17位数字，密码18位数字。支持面额：10，20，30，50，100，300，500元。\n\t2)地方卡：";
			content += "\n\t\ta.浙江地方卡：卡号10位数字，密码8位数字。支持面额：10，20，30，50，100，200，300，500元 。";
			content += "\n\t\tb.福建地方卡：卡号16位数字，密码17位数字。支持面额：50，100元。\n";
			content += "3、充值失败不会扣除卡内金额，请您稍后重试，不要频繁提交。您可以拔打10086(移动客服)，确认卡内金额是否有效。";
		} else if ("30".equalsIgnoreCase(channelId)) {
			// 联通充值卡
			content += "";
			content += "1、请务必使用与选取面额相同的联通充值卡，否则会导致支付不成功，或支付金额丢失。\n";
			content += "2、联通充值卡支持类型：\n\t1)全国卡：卡号15位数字，密码19位数字。支持面额：20，30，50，100，300，500元。\n";
			content += "3、充值失败不会扣除卡内金额，请您稍后重试，不要频繁提交。您可以拔打10010(联通客服)，确认卡内金额是否有效。";
		} else if ("41".equalsIgnoreCase(channelId)) {
			// 电信充值卡
			content += "";
			content += "1、请务必使用与选取面额相同的电信充值卡，否则会导致支付不成功，或支付金额丢失。\n";
			content += "2、电信充值卡（即：可拨打11888充值话费的卡）支持类型：\n\t1)全国卡：卡号19位数字，密码18位数字。支持面额：50，100元。";
			content += "\n\t2)地方卡：\n\t\ta.广东卡：卡号19位数字，密码18位数字。支持面额：50，100元。\n\t";
			content += "注：充值卡序列号第四位为\"1\"的卡为全国卡，为\"2\"的则为地方卡。\n";
			content += "3、充值失败不会扣除卡内金额，请您稍后重试，不要频繁提交。您可以拔打10000(电信客服)，确认卡内金额是否有效。";
		}  else if ("20".equalsIgnoreCase(channelId)) {
			// 一卡通
			content += "";
			content += "1、Acme一卡通为Acme游戏发行的游戏类实体充值卡（卡号16位，密码16位），各地网吧、书报亭、电脑城、学校周边零售店等有售。\n";
			content += "2、可为Acme网页游戏平台的所有网页游戏进行充值。Acme一卡通充值快速安全且可提供密保卡功能，让您的帐号更安全。\n";
			content += "3、5元卡为官方活动时发放的活动专属卡，市面上无售卖。";
		} else if ("78".equalsIgnoreCase(channelId)) {
			// 先玩后付
			content += "";
			// This branch builds HTML markup, while the other branches use plain text with
			// newlines and tabs, so the returned formats differ by channel.
			content += "<font color='#ff0000'><b><a href=\"http://forum.example/thread?fid=2416&tid=43782\">";
			content += "2014年08月20日MO9先玩后付付费渠道下线通知</a></b></font>";
			
			content += "<br/>1、先玩：输入你的手机号码，并完成验证后，即可享受首次最多10元的透支额度。";
			content += "<br/>2、后付：你有充裕的7天时间登入mo9官网（www.mo9.com.cn）进行还款。及时还款有助于提升你的信用等级，从而获得更高的透支额度及返利。";
		}  else if ("34".equalsIgnoreCase(channelId) || "33".equalsIgnoreCase(channelId) || "32".equalsIgnoreCase(channelId)) {
			// 短信充值
			content += "";
			
			// One shared notice serves all three ids of this group.
			content += "1. 运营商收取0.1元/条短信的通讯费。\n";
			content += "2. 短信发送成功后请耐心等待充值结果(约1分钟)，不要重复发送短信。";
		} 
		return content;
	}
}
