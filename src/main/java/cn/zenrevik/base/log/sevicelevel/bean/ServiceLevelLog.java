package cn.zenrevik.base.log.sevicelevel.bean;

import cn.zenrevik.base.http.HttpResult;
import cn.zenrevik.base.log.Logger;

/** A service-level record of one request: what was asked and how the HTTP reply went. */
public class ServiceLevelLog {
    public static class Builder {
        private final String name;
        private HttpResult result;

        public Builder(String name) {
            this.name = name;
        }

        public Builder withResult(HttpResult result) {
            this.result = result;
            return this;
        }
    }

    public static void send(Builder builder) {
        HttpResult r = builder.result;
        Logger.info("ServiceLevel", builder.name + (r == null ? " no result" : " code:" + r.code + " ok:" + r.isOk() + " cost:" + r.totalCost));
    }
}
