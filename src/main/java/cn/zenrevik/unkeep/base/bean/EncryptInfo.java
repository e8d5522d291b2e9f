package cn.zenrevik.unkeep.base.bean;

/**
 * How a saved song is encrypted, as the server hands it on with the download.
 */
public class EncryptInfo {
}
