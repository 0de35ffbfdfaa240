/*
 * Treats each command-line argument as a server-issued channel id and wraps each one in a
 * PayChannelInfo. It asks PayChannelRegistry to group the list. For each group it prints the local
 * label and icon, or a no-entry note, then each member id with its mapped key and any pay notice.
 * Both groupChannels and filterChannels read the same list, so the list is built first.
 */
import java.util.ArrayList;

import com.welvaren.sdk.pay.PayChannelGroup;
import com.welvaren.sdk.pay.PayChannelInfo;
import com.welvaren.sdk.pay.PayChannelRegistry;

/**
 * 示例：把参数当作服务器下发的渠道Id，分组后列出每组的本地信息
 */
public class PayChannelExample {
	@SuppressWarnings("unchecked")
	public static void main(String[] args) {
		ArrayList channels = new ArrayList();
		for (String id : args) {
			PayChannelInfo chan = new PayChannelInfo();
			chan.channelId = id;
			channels.add(chan);
		}

		ArrayList groups = PayChannelRegistry.groupChannels(channels);
		for (int i=0;i<groups.size();i++) {
			PayChannelGroup group = (PayChannelGroup) groups.get(i);
			// A null result means the group key has no local entry, so label and icon cannot be
			// read.
			PayChannelRegistry info = PayChannelRegistry.getChannel(group.key);
			if (info == null) {
				System.out.println("group " + group.key + ": no local entry");
			} else {
				System.out.println("group " + group.key + ": " + info.label + " (" + info.iconFile + ")");
			}
			ArrayList members = PayChannelRegistry.filterChannels(channels, group.key);
			for (int j=0;j<members.size();j++) {
				String id = ((PayChannelInfo) members.get(j)).channelId;
				System.out.println("\t" + id + " -> key " + PayChannelRegistry.getChannelKey(id));
				String notice = PayChannelRegistry.getPayNotice(id);
				if (!notice.isEmpty()) {
					// Indents every line of a multi-line notice beneath its channel id.
					System.out.println("\t\t" + notice.replace("\n", "\n\t\t"));
				}
			}
		}
	}
}
