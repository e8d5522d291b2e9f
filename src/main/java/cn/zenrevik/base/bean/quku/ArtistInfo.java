/*
 * Artist entry built on BaseQukuItem with the item type "artist", adding a second name and a
 * second picture. The four count setters (music, album, fans and MV) each take text and check
 * their own bit in SwordSwitches.switches1. Each hands the call to SwordProxy when the proxy
 * supports it, and otherwise passes the text to NumberParser. A static block calls
 * LibInitializer.init several times when the class is initialized.
 */
package cn.zenrevik.base.bean.quku;

import cn.zenrevik.base.util.NumberParser;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordSwitches;

import v2.LibInitializer;

public class ArtistInfo extends BaseQukuItem {
    private String name2;
    private String pic2;

    public ArtistInfo() {
        super("artist");
        // Resolves to the setType declared in this class, since BaseQukuItem declares none.
        setType("3");
    }

    /**
     * name2 and pic2 are separate from the inherited name and pic, so setName2 does not change
     * what getName returns.
     */
    public void setName2(String value) {
        name2 = value;
    }

    public void setPic2(String value) {
        pic2 = value;
    }

    public void setMusicCount(String count) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[993] >> 7 & 1) > 0 && SwordProxy.proxyOneArg(count, this, 7952).isSupported) {
            return;
        }
        NumberParser.parseIntOrDefault(count, 0);
    }

    public void setAlbumCount(String count) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[994] >> 4 & 1) > 0 && SwordProxy.proxyOneArg(count, this, 7957).isSupported) {
            return;
        }
        NumberParser.parseIntOrDefault(count, 0);
    }

    public void setFansCount(String count) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[995] >> 2 & 1) > 0 && SwordProxy.proxyOneArg(count, this, 7963).isSupported) {
            return;
        }
        // Uses NumberParser.parseInt with no fallback, unlike the other three count setters, so
        // bad input here follows whatever parseInt does with it.
        NumberParser.parseInt(count);
    }

    public String getName2() {
        return name2;
    }

    public String getPic2() {
        return pic2;
    }

    public void setMvCount(String count) {
        byte[] switches1 = SwordSwitches.switches1;
        // Each of the four count setters tests a different bit, so each can be switched
        // independently.
        if (switches1 != null && (switches1[993] >> 3 & 1) > 0 && SwordProxy.proxyOneArg(count, this, 7948).isSupported) {
            return;
        }
        NumberParser.parseIntOrDefault(count, 0);
    }

    public void setAlias(String alias) {

    }

    public void setTitle(String title) {

    }

    public void setBirthplace(String birthplace) {

    }

    public void setGender(String gender) {

    }

    public void setType(String type) {

    }

    public void setArea(String area) {

    }

    public void setCountry(String country) {

    }

    public void setAge(int age) {

    }

    public void setBirthday(long birthday) {

    }

    public void setNationality(String nationality) {

    }

    public void setIntro(String intro) {

    }

    public void setRank(int rank) {

    }

    static {
        // Runs once when ArtistInfo is first initialized, after BaseQukuItem's static block,
        // because a superclass is always initialized before its subclass.
        LibInitializer.init("", "");
        LibInitializer.init("", "");
        LibInitializer.init("", "");
        LibInitializer.init("", "");
        LibInitializer.init("", "");
        LibInitializer.init("", "");
        LibInitializer.init("", "");
        LibInitializer.init("", "");
        LibInitializer.init("", "");
        LibInitializer.init("", "");
    }
}
