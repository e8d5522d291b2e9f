/*
 * Maps each artist category to a fixed integer code and a Chinese display label, with each
 * constant overriding both abstract methods in its own body. Labels go through a runtime check
 * first: one bit in the shared SwordSwitches.switches1 array decides whether SwordProxy is asked
 * for the label. The literal label is used when the array is null, the bit is clear, or the proxy
 * reports the call unsupported. Codes do not follow declaration order, so ordinal() and getCode()
 * disagree for most constants.
 */
package cn.zenrevik.open.base;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

/**
 * The enum has no fields or constructor, so a new category must implement both getCode and
 * getDisplayName in its own constant body.
 */
public enum ArtistTypeV2 {
    /**
     * Code 0 is the lowest code; its label reads as "all singers".
     */
    All {
        @Override
        public int getCode() {
            return 0;
        }

        @Override
        public String getDisplayName() {
            // The switch array is read on every call; when it is null the proxy is skipped and the
            // literal label is returned.
            byte[] switches = SwordSwitches.switches1;
            // (b >> 5) & 1 isolates bit 5 of the byte as 0 or 1, so the > 0 test means exactly
            // that bit is set.
            if (switches != null && ((switches[1901] >> 5) & 1) > 0) {
                // The constant itself is the proxy's single argument. Only a result flagged
                // isSupported replaces the literal, and it is cast to String, so a non-String
                // result would throw ClassCastException.
                SwordProxyResult proxyResult = SwordProxy.proxyOneArg(null, this, 15214);
                if (proxyResult.isSupported) {
                    return (String) proxyResult.result;
                }
            }
            // Fallback label, returned whenever the switch array is missing, the bit is off, or
            // the proxy declines.
            return "全部歌手";
        }
    },
    ChineseMale {
        @Override
        public int getCode() {
            return 1;
        }

        @Override
        public String getDisplayName() {
            byte[] switches = SwordSwitches.switches1;
            if (switches != null && ((switches[1902] >> 2) & 1) > 0) {
                SwordProxyResult proxyResult = SwordProxy.proxyOneArg(null, this, 15219);
                if (proxyResult.isSupported) {
                    return (String) proxyResult.result;
                }
            }
            return "华语男";
        }
    },
    ChineseFemale {
        @Override
        public int getCode() {
            return 2;
        }

        @Override
        public String getDisplayName() {
            byte[] switches = SwordSwitches.switches1;
            if (switches != null && ((switches[1902] >> 3) & 1) > 0) {
                SwordProxyResult proxyResult = SwordProxy.proxyOneArg(null, this, 15220);
                if (proxyResult.isSupported) {
                    return (String) proxyResult.result;
                }
            }
            return "华语女";
        }
    },
    ChineseGroup {
        @Override
        public int getCode() {
            return 3;
        }

        @Override
        public String getDisplayName() {
            byte[] switches = SwordSwitches.switches1;
            if (switches != null && ((switches[1902] >> 4) & 1) > 0) {
                SwordProxyResult proxyResult = SwordProxy.proxyOneArg(null, this, 15221);
                if (proxyResult.isSupported) {
                    return (String) proxyResult.result;
                }
            }
            return "华语组合";
        }
    },
    /**
     * Code 11 breaks the sequence: ChineseAll is the fifth constant (ordinal 4) yet returns 11, so
     * mapping a code back to a constant must compare getCode() rather than index values().
     */
    ChineseAll {
        @Override
        public int getCode() {
            return 11;
        }

        @Override
        public String getDisplayName() {
            byte[] switches = SwordSwitches.switches1;
            if (switches != null && ((switches[1902] >> 5) & 1) > 0) {
                SwordProxyResult proxyResult = SwordProxy.proxyOneArg(null, this, 15222);
                if (proxyResult.isSupported) {
                    return (String) proxyResult.result;
                }
            }
            return "华语全部";
        }
    },
    /**
     * Ordinal 5 but code 12, another case where position and code differ.
     */
    AsianAll {
        @Override
        public int getCode() {
            return 12;
        }

        @Override
        public String getDisplayName() {
            byte[] switches = SwordSwitches.switches1;
            if (switches != null && ((switches[1902] >> 6) & 1) > 0) {
                SwordProxyResult proxyResult = SwordProxy.proxyOneArg(null, this, 15223);
                if (proxyResult.isSupported) {
                    return (String) proxyResult.result;
                }
            }
            return "日韩全部";
        }
    },
    AsianMale {
        @Override
        public int getCode() {
            return 4;
        }

        @Override
        public String getDisplayName() {
            byte[] switches = SwordSwitches.switches1;
            // The byte is sign-extended to int before the shift: a byte of -128 stays -128, >> 7
            // gives -1, and & 1 yields 1, so the top bit is still tested correctly.
            if (switches != null && ((switches[1902] >> 7) & 1) > 0) {
                SwordProxyResult proxyResult = SwordProxy.proxyOneArg(null, this, 15224);
                if (proxyResult.isSupported) {
                    return (String) proxyResult.result;
                }
            }
            return "日韩男";
        }
    },
    AsianFemale {
        @Override
        public int getCode() {
            return 5;
        }

        @Override
        public String getDisplayName() {
            byte[] switches = SwordSwitches.switches1;
            // A shift of 0 leaves the byte unchanged, so this tests its lowest bit.
            if (switches != null && ((switches[1903] >> 0) & 1) > 0) {
                SwordProxyResult proxyResult = SwordProxy.proxyOneArg(null, this, 15225);
                if (proxyResult.isSupported) {
                    return (String) proxyResult.result;
                }
            }
            return "日韩女";
        }
    },
    AsianGroup {
        @Override
        public int getCode() {
            return 6;
        }

        @Override
        public String getDisplayName() {
            byte[] switches = SwordSwitches.switches1;
            if (switches != null && ((switches[1903] >> 1) & 1) > 0) {
                SwordProxyResult proxyResult = SwordProxy.proxyOneArg(null, this, 15226);
                if (proxyResult.isSupported) {
                    return (String) proxyResult.result;
                }
            }
            return "日韩组合";
        }
    },
    /**
     * WesternAll returns 13, the highest code here, although it is declared before WesternMale
     * (7).
     */
    WesternAll {
        @Override
        public int getCode() {
            return 13;
        }

        @Override
        public String getDisplayName() {
            byte[] switches = SwordSwitches.switches1;
            if (switches != null && ((switches[1901] >> 6) & 1) > 0) {
                SwordProxyResult proxyResult = SwordProxy.proxyOneArg(null, this, 15215);
                if (proxyResult.isSupported) {
                    return (String) proxyResult.result;
                }
            }
            return "欧美全部";
        }
    },
    WesternMale {
        @Override
        public int getCode() {
            return 7;
        }

        @Override
        public String getDisplayName() {
            byte[] switches = SwordSwitches.switches1;
            if (switches != null && ((switches[1901] >> 7) & 1) > 0) {
                SwordProxyResult proxyResult = SwordProxy.proxyOneArg(null, this, 15216);
                if (proxyResult.isSupported) {
                    return (String) proxyResult.result;
                }
            }
            return "欧美男";
        }
    },
    WesternFemale {
        @Override
        public int getCode() {
            return 8;
        }

        @Override
        public String getDisplayName() {
            byte[] switches = SwordSwitches.switches1;
            if (switches != null && ((switches[1902] >> 0) & 1) > 0) {
                SwordProxyResult proxyResult = SwordProxy.proxyOneArg(null, this, 15217);
                if (proxyResult.isSupported) {
                    return (String) proxyResult.result;
                }
            }
            return "欧美女";
        }
    },
    WesternGroup {
        @Override
        public int getCode() {
            return 9;
        }

        @Override
        public String getDisplayName() {
            byte[] switches = SwordSwitches.switches1;
            if (switches != null && ((switches[1902] >> 1) & 1) > 0) {
                SwordProxyResult proxyResult = SwordProxy.proxyOneArg(null, this, 15218);
                if (proxyResult.isSupported) {
                    return (String) proxyResult.result;
                }
            }
            return "欧美组合";
        }
    };

    /**
     * Codes are 0 to 9 plus 11, 12 and 13, and no two constants share one.
     */
    public abstract int getCode();

    /**
     * The result may come from SwordProxy, so it is not guaranteed to equal the literal in the
     * constant body.
     */
    public abstract String getDisplayName();
}
