/*
 * Builds statistics source paths: a SourceType holds a name and an ordered list of child
 * SourceTypes, and generatePath joins the node's name and the children's names with "->" into one
 * string. Callers can start from a copy made by makeSourceTypeWithRoot, add segments with
 * appendChild, then call generatePath. The static helpers build or test such path strings
 * directly. Each method other than the constructors and accessors first checks a bit in
 * SwordSwitches.switches1, and when it is set and SwordProxy reports the call as supported, it
 * returns the proxy's result instead of running its own body.
 */
package cn.zenrevik.statistics;

import android.text.TextUtils;

import cn.zenrevik.mod.quku.OnlineOrder;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

public class SourceType implements Serializable {
	public static final String DEF_SEPARETOR = "->";
	public static final String DEF_PAGE_NAME = "unknown";

	/**
	 * Ordered path segments under this node. It stays null until the first appendChild or a copy
	 * of a non-empty list, and generatePath treats null and empty alike.
	 */
	private ArrayList<SourceType> childred;


	private String typeName;

	private OnlineOrder onlineOrder;

	public OnlineOrder getOnlineOrder() {
		return onlineOrder;
	}

	public void setOnlineOrder(OnlineOrder onlineOrder) {
		this.onlineOrder = onlineOrder;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public SourceType() {

	}

	public SourceType(String typeName) {
		this.setTypeName(typeName);
	}

	/**
	 * @param source 拷贝
	 */
	public SourceType(SourceType source) {
		// The copy shares the source's OnlineOrder and child objects but gets its own list, so
		// appending to the copy leaves the source's list unchanged.
		setTypeName(source.getTypeName());
		setOnlineOrder(source.getOnlineOrder());
		if (source.childred != null && !source.childred.isEmpty()) {
			if (childred == null) {
				childred = new ArrayList<>();
			}
			childred.addAll(source.childred);
		}
	}

	/**
	 * The node's own name gets a trailing separator only when there are children. Middle children
	 * get one only when frontRoot is true, and the last child never does. With name R and children
	 * A, B, C, true gives "R->A->B->C" and false gives "R->ABC"; with no children either value
	 * gives "R".
	 */
	public String generatePath(boolean frontRoot) {
		byte[] switches1 = SwordSwitches.switches1;
		if (switches1 != null && (switches1[3] >> 4 & 1) > 0) {
			SwordProxyResult swordProxyResult = SwordProxy.proxyOneArg(frontRoot, this, 29);
			if (swordProxyResult.isSupported) {
				return ((String) (swordProxyResult.result));
			}
		}

		StringBuilder buildResult = new StringBuilder();
		boolean hasChild = childred != null && childred.size() > 0;
		appendToBuffer(buildResult, this, hasChild);
		if (hasChild) {
			for (int i = 0; i < childred.size() - 1; i++) {
				appendToBuffer(buildResult, childred.get(i), frontRoot);
			}
			appendToBuffer(buildResult, childred.get(childred.size() - 1), false);

		}
		return buildResult.toString();
	}

	/**
	 * Appends the node's name, plus "->" when frontRoot is true, and returns true. A null node or
	 * a node with a null name adds nothing and returns false.
	 */
	private boolean appendToBuffer(StringBuilder buffer, SourceType sourceType, boolean frontRoot) {

		byte[] switches1 = SwordSwitches.switches1;
		if (switches1 != null && (switches1[4] >> 0 & 1) > 0) {
			SwordProxyResult swordProxyResult = SwordProxy.proxyMoreArgs(new Object[]{
					buffer,
					sourceType,
					frontRoot
			}, this, 33);
			if (swordProxyResult.isSupported) {
				return ((Boolean) (swordProxyResult.result)).booleanValue();
			}
		}

		if (sourceType != null) {
			if (sourceType.getTypeName() != null) {
				buffer.append(sourceType.getTypeName());
				if (frontRoot) {
					buffer.append(DEF_SEPARETOR);
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Wraps a non-null name in a new child node and ignores a null name. It returns this node
	 * either way, so calls can be chained.
	 */
	public SourceType appendChild(String name) {
		byte[] switches1 = SwordSwitches.switches1;
		if (switches1 != null && (switches1[1] >> 7 & 1) > 0) {
			SwordProxyResult swordProxyResult = SwordProxy.proxyOneArg(name, this, 16);
			if (swordProxyResult.isSupported) {
				return ((SourceType) (swordProxyResult.result));
			}
		}
		if (name != null) {
			appendChild(new SourceType(name));
		}
		return this;
	}

	/**
	 * Unlike the String overload, this adds the argument even when it is null; appendToBuffer
	 * later writes no text for such a child.
	 */
	public SourceType appendChild(SourceType sourceType) {
		byte[] switches1 = SwordSwitches.switches1;
		if (switches1 != null && (switches1[0] >> 7 & 1) > 0) {
			SwordProxyResult swordProxyResult = SwordProxy.proxyOneArg(sourceType, this, 8);
			if (swordProxyResult.isSupported) {
				return ((SourceType) (swordProxyResult.result));
			}
		}

		if (childred == null) {
			childred = new ArrayList<>();
		}
		childred.add(sourceType);
		return this;
	}

	/**
	 * Same as generatePath(true), so the segments are separated by "->".
	 */
	public String generatePath() {
		byte[] switches1 = SwordSwitches.switches1;
		if (switches1 != null && (switches1[3] >> 1 & 1) > 0) {
			SwordProxyResult swordProxyResult = SwordProxy.proxyOneArg(null, this, 26);
			if (swordProxyResult.isSupported) {
				return ((String) (swordProxyResult.result));
			}
		}

		return generatePath(true);
	}
	/**
	 * Shared static nodes: appendChild changes the node it is called on, so building on a copy (as
	 * makeSourceTypeWithRoot makes) keeps these constants unchanged.
	 */
	public static final SourceType ROOT = new SourceType("车载6_0");
	public static final SourceType DAILY_RECOMMENTION = new SourceType("每日为你精选好歌");
	public static final SourceType VIP_PAY_SONG_LIST= new SourceType("VIP歌单");
	public static final SourceType VIP_PAY_AUDIO_CONTENT= new SourceType("VIP专属精品");


	/**
	 * Matches only when the VIP song list name is directly followed by the separator, that is,
	 * when it is a non-final segment of a path built with separators.
	 */
	public static boolean isVIPPaySongList(String sourceType) {
		byte[] switches1 = SwordSwitches.switches1;
		if (switches1 != null && (switches1[5] >> 0 & 1) > 0) {
			SwordProxyResult swordProxyResult = SwordProxy.proxyOneArg(sourceType, null, 41);
			if (swordProxyResult.isSupported) {
				return ((Boolean) (swordProxyResult.result)).booleanValue();
			}
		}

		return sourceType != null && sourceType.contains(VIP_PAY_SONG_LIST.getTypeName() + DEF_SEPARETOR);
	}

	/**
	 * Unlike isVIPPaySongList, this matches the name anywhere in the string, including as the last
	 * segment.
	 */
	public static boolean isVIPAudioContent(String sourceType) {
		byte[] switches1 = SwordSwitches.switches1;
		if (switches1 != null && (switches1[4] >> 7 & 1) > 0) {
			SwordProxyResult swordProxyResult = SwordProxy.proxyOneArg(sourceType, null, 40);
			if (swordProxyResult.isSupported) {
				return ((Boolean) (swordProxyResult.result)).booleanValue();
			}
		}

		return sourceType != null && sourceType.contains(VIP_PAY_AUDIO_CONTENT.getTypeName());
	}

	/**
	 * A null child yields a copy of ROOT, and any other child yields a copy of that child, so the
	 * result can be extended without changing the argument.
	 */
	public static SourceType makeSourceTypeWithRoot(SourceType child) {
		byte[] switches1 = SwordSwitches.switches1;
		if (switches1 != null && (switches1[5] >> 7 & 1) > 0) {
			SwordProxyResult swordProxyResult = SwordProxy.proxyOneArg(child, null, 48);
			if (swordProxyResult.isSupported) {
				return ((SourceType) (swordProxyResult.result));
			}
		}
		return new SourceType(child == null ? ROOT : child);
	}

	/**
	 * Maps null and "" to DEF_PAGE_NAME and returns any other string as is.
	 */
	public static String makeNoEmptyStr(String source) {
		byte[] switches1 = SwordSwitches.switches1;
		if (switches1 != null && (switches1[6] >> 3 & 1) > 0) {
			SwordProxyResult swordProxyResult = SwordProxy.proxyOneArg(source, null, 52);
			if (swordProxyResult.isSupported) {
				return ((String) (swordProxyResult.result));
			}
		}
		return TextUtils.isEmpty(source) ? DEF_PAGE_NAME : source;
	}

	/**
	 * Appends the current local year, month and day in parentheses, with no separators and no zero
	 * padding. Calendar months start at 0, hence the +1.
	 */
	public static String getDailyRecommendStatistics() {
		byte[] switches1 = SwordSwitches.switches1;
		if (switches1 != null && (switches1[5] >> 1 & 1) > 0) {
			SwordProxyResult swordProxyResult = SwordProxy.proxyOneArg(null, null, 42);
			if (swordProxyResult.isSupported) {
				return ((String) (swordProxyResult.result));
			}
		}

		Calendar c = Calendar.getInstance();
		return (new StringBuilder(DAILY_RECOMMENTION.getTypeName()))
				.append("(").append(c.get(Calendar.YEAR)).
						append(c.get(Calendar.MONTH) + 1).append(c.get(Calendar.DAY_OF_MONTH)).append(")").toString();
	}

	/**
	 * A null name falls back to a fixed default. The result is the name, a tag holding pid, and
	 * the same unpadded date suffix as getDailyRecommendStatistics.
	 */
	public static String getRecomSongListStatistics(String songListName, long pid) {
		byte[] switches1 = SwordSwitches.switches1;
		if (switches1 != null && (switches1[5] >> 4 & 1) > 0) {
			SwordProxyResult swordProxyResult = SwordProxy.proxyMoreArgs(new Object[]{
					songListName,
					pid
			}, null, 45);
			if (swordProxyResult.isSupported) {
				return ((String) (swordProxyResult.result));
			}
		}
		Calendar c = Calendar.getInstance();
		if (songListName == null) {
			songListName = "猜你喜欢";
		}
		return (new StringBuilder(songListName))
				.append("-<DIGEST_8;PID_")
				.append(pid)
				.append(">")
				.append("(").append(c.get(Calendar.YEAR)).
						append(c.get(Calendar.MONTH) + 1).append(c.get(Calendar.DAY_OF_MONTH)).append(")").toString();
	}

	/**
	 * A plain string join: with split, "a" and "b" give "a->b", and without it they give "ab".
	 * Null arguments become the text "null" through string concatenation.
	 */
	public static String generatePath(String rootPath, String lanePath, boolean split) {
		byte[] switches1 = SwordSwitches.switches1;
		if (switches1 != null && (switches1[4] >> 3 & 1) > 0) {
			SwordProxyResult swordProxyResult = SwordProxy.proxyMoreArgs(new Object[]{
					rootPath,
					lanePath,
					split
			}, null, 36);
			if (swordProxyResult.isSupported) {
				return ((String) (swordProxyResult.result));
			}
		}

		return split ?
				rootPath + DEF_SEPARETOR + lanePath
				:
				rootPath + lanePath;
	}

}
