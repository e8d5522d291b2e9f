/*
 * Collects a request's facts in a Builder, each setter appending a "|key:value" piece in call
 * order, and send writes the joined text at info level with the builder's type as tag.
 */
package cn.zenrevik.base.log.sevicelevel.bean;

import cn.zenrevik.base.http.HttpResult;
import cn.zenrevik.base.log.Logger;

/**
 * The log of one service request: its type, the item asked for, the HTTP outcome and the result.
 */
public class LogMgr {
    public static class Builder {
        private final StringBuilder content = new StringBuilder();
        private final String type;

        public Builder(String type) {
            this.type = type;
        }

        public Builder setMusicId(long musicId) {
            // Setters may be called in any order and more than once; each call adds a piece, so
            // setRid(5).setResult("ok") yields "|rid:5|result:ok".
            content.append("|musicId:").append(musicId);
            return this;
        }

        public Builder setRid(long rid) {
            content.append("|rid:").append(rid);
            return this;
        }

        public Builder setHttpResult(HttpResult result) {
            // A null result adds nothing.
            if (result != null) {
                content.append("|code:").append(result.code).append("|ok:").append(result.isOk());
            }
            return this;
        }

        public Builder setResult(String result) {
            content.append("|result:").append(result);
            return this;
        }
    }

    public static void send(Builder builder) {
        Logger.i(builder.type, builder.content.toString());
    }
}
