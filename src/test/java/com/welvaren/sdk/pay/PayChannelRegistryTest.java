/*
 * Checks PayChannelRegistry's static lookups against fixed ids: label and icon lookup, grouping,
 * member filtering, case-insensitive search, key mapping, group-key conversion and pay notices.
 * The channels helper wraps ids as PayChannelInfo objects. The ids helper flattens any result into
 * one space-joined string for comparison.
 */
package com.welvaren.sdk.pay;

import static org.junit.Assert.*;

import java.util.ArrayList;

import org.junit.Test;

public class PayChannelRegistryTest {
	@SuppressWarnings("unchecked")
	private static ArrayList channels(String... ids) {
		ArrayList list = new ArrayList();
		for (String id : ids) {
			PayChannelInfo chan = new PayChannelInfo();
			chan.channelId = id;
			list.add(chan);
		}
		return list;
	}

	/**
	 * Reads key for groups and channelId otherwise, so it handles results from both groupChannels
	 * and filterChannels; an empty list gives "".
	 */
	private static String ids(ArrayList list) {
		String s = "";
		for (Object o : list) {
			s += (o instanceof PayChannelGroup ? ((PayChannelGroup) o).key : ((PayChannelInfo) o).channelId) + " ";
		}
		return s.trim();
	}

	@Test
	public void getChannelGivesLabelAndIconOfChannelsAndGroups() {
		assertEquals("支付宝快捷支付", PayChannelRegistry.getChannel("52").label);
		assertEquals("pay_icon_ali.png", PayChannelRegistry.getChannel("52").iconFile);
		assertEquals("手机充值卡", PayChannelRegistry.getChannel("283041").label);
		assertNull(PayChannelRegistry.getChannel("99"));
		assertNull(PayChannelRegistry.getChannel(null));
	}

	@Test
	public void groupChannelsKeepsFirstSeenOrder() {
		// 29 and 52 share group 2952, placed where 29 first appears.
		assertEquals("2952 43", ids(PayChannelRegistry.groupChannels(channels("29", "43", "52"))));
		// 99 passes through as its own group key, and the later 34 and 28 join groups already
		// opened.
		assertEquals("323334 99 283041", ids(PayChannelRegistry.groupChannels(channels("33", "99", "41", "34", "28"))));
	}

	@Test
	public void filterChannelsGivesMembersInCodeOrderAndSkipsMissing() {
		ArrayList list = channels("41", "52", "28", "32", "34");
		// The result order does not follow the input list: the list has 41 before 28 and 32 before
		// 34, yet the results read 28 41 and 34 32.
		assertEquals("28 41", ids(PayChannelRegistry.filterChannels(list, "283041")));
		assertEquals("52", ids(PayChannelRegistry.filterChannels(list, "2952")));
		assertEquals("34 32", ids(PayChannelRegistry.filterChannels(list, "323334")));
		assertTrue(PayChannelRegistry.filterChannels(list, "43").isEmpty());
	}

	@Test
	public void filterChannelsGivesAtMostOneForPlainId() {
		// Only the first duplicate 43 comes back, and AB finding ab shows that matching ignores
		// case.
		ArrayList list = channels("43", "ab", "43");
		ArrayList found = PayChannelRegistry.filterChannels(list, "43");
		assertEquals(1, found.size());
		assertSame(list.get(0), found.get(0));
		assertSame(list.get(1), PayChannelRegistry.filterChannels(list, "AB").get(0));
	}

	@Test
	public void findChannelTakesFirstMatchIgnoringCase() {
		ArrayList list = channels("29", "Ab", "ab");
		assertSame(list.get(1), PayChannelRegistry.findChannel(list, "aB"));
		assertNull(PayChannelRegistry.findChannel(list, "52"));
	}

	@Test
	public void getChannelKeyMapsPayTypesAndPassesOthersThrough() {
		assertEquals("ali_web", PayChannelRegistry.getChannelKey("29"));
		assertEquals("99", PayChannelRegistry.getChannelKey("99"));
		assertEquals("null", PayChannelRegistry.getChannelKey(null));
	}

	@Test
	public void toGroupKeyMatchesGroupEntries() {
		assertEquals("2952", PayChannelRegistry.toGroupKey("52"));
		assertEquals("283041", PayChannelRegistry.toGroupKey("30"));
		assertEquals("323334", PayChannelRegistry.toGroupKey("33"));
		assertEquals("43", PayChannelRegistry.toGroupKey("43"));
		for (String id : new String[] {"29", "52", "28", "30", "41", "32", "33", "34"}) {
			assertNotNull(id, PayChannelRegistry.getChannel(PayChannelRegistry.toGroupKey(id)));
		}
	}

	@Test
	public void getPayNoticeGivesTextOrEmpty() {
		assertTrue(PayChannelRegistry.getPayNotice("30").contains("10010(联通客服)"));
		assertTrue(PayChannelRegistry.getPayNotice("78").startsWith("<font"));
		// 32 and 34 share one notice; a group key or null gives "" rather than null.
		assertEquals(PayChannelRegistry.getPayNotice("34"), PayChannelRegistry.getPayNotice("32"));
		assertEquals("", PayChannelRegistry.getPayNotice("43"));
		assertEquals("", PayChannelRegistry.getPayNotice("2952"));
		assertEquals("", PayChannelRegistry.getPayNotice(null));
	}
}
