package cn.zenrevik.mod.quku;

import java.io.Serializable;

/**
 * The order of an online list that a statistics source path carries along.
 */
public class OnlineOrder implements Serializable {
}
