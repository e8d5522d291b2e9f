package cn.zenrevik.mod.lyric;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One song's lyric: its lines, the time each starts at and, for word-timed lyrics, the time of
 * each word.
 */
public class LyricsInfo {
    private static final Pattern TAG = Pattern.compile("[\\[<](\\d+):(\\d+)(?:[.:](\\d+))?[\\]>]");

    private final List<String> lines = new ArrayList<>();
    private final List<Integer> times = new ArrayList<>();
    /** Per line, the start time and the text length before each timed word. */
    private final List<int[][]> words = new ArrayList<>();
    private LyricsDefine.LyricsType type = LyricsDefine.LyricsType.TXT;

    /**
     * Reads LRC text. Lines with a leading time tag are timed; a {@code <mm:ss.xx>} tag inside a
     * line times the word after it. Text without any time tag is kept as plain lines.
     */
    public static LyricsInfo parse(String text) {
        LyricsInfo info = new LyricsInfo();
        for (String raw : text.split("\r?\n")) {
            Matcher m = TAG.matcher(raw);
            if (!m.lookingAt() || raw.charAt(0) != '[') {
                if (raw.trim().length() > 0 && !raw.startsWith("[")) {
                    info.lines.add(raw.trim());
                }
                continue;
            }
            if (info.type == LyricsDefine.LyricsType.TXT) {
                info.type = LyricsDefine.LyricsType.LRC;
            }
            int lineTime = toMillis(m);
            List<int[]> wordTimes = new ArrayList<>();
            StringBuilder line = new StringBuilder();
            List<Integer> lineTimes = new ArrayList<>();
            int end;
            do {
                lineTimes.add(toMillis(m));
                end = m.end();
                m.region(end, raw.length());
            } while (m.lookingAt() && raw.charAt(end) == '[');
            m.region(end, raw.length());
            while (m.find()) {
                line.append(raw, end, m.start());
                wordTimes.add(new int[]{toMillis(m), line.length()});
                end = m.end();
            }
            line.append(raw.substring(end));
            if (!wordTimes.isEmpty()) {
                info.type = LyricsDefine.LyricsType.LRCX;
            }
            int shift = info.lines.size() - info.times.size();
            for (int t : lineTimes) {
                int at = info.times.size();
                while (at > 0 && info.times.get(at - 1) > t) {
                    at--;
                }
                int[][] shifted = new int[wordTimes.size()][];
                for (int i = 0; i < shifted.length; i++) {
                    shifted[i] = new int[]{wordTimes.get(i)[0] + t - lineTime, wordTimes.get(i)[1]};
                }
                info.times.add(at, t);
                info.lines.add(at + shift, line.toString());
                info.words.add(at, shifted);
            }
        }
        if (info.type == LyricsDefine.LyricsType.TXT) {
            info.times.clear();
        }
        return info;
    }

    private static int toMillis(Matcher m) {
        String fraction = m.group(3) == null ? "0" : (m.group(3) + "00").substring(0, 3);
        return (Integer.parseInt(m.group(1)) * 60 + Integer.parseInt(m.group(2))) * 1000 + Integer.parseInt(fraction);
    }

    public List<String> getLines() {
        return lines;
    }

    public List<Integer> getTimes() {
        return times;
    }

    public LyricsDefine.LyricsType getType() {
        return type;
    }

    /**
     * Finds the line sung at pos (ms) and the sung share of it: by its words' times for LRCX,
     * else by the time to the next line. False when the lyric has no timed lines.
     */
    public boolean findPosition(int pos, LyricsDefine.LyricPosition position) {
        if (times.isEmpty()) {
            return false;
        }
        int index = -1;
        while (index + 1 < times.size() && times.get(index + 1) <= pos) {
            index++;
        }
        position.lineIndex = index;
        position.percent = 0;
        if (index < 0) {
            return true;
        }
        int length = lines.get(index).length();
        int[][] lineWords = words.get(index);
        if (lineWords.length > 0 && length > 0) {
            int sung = 0;
            for (int i = 0; i < lineWords.length && lineWords[i][0] <= pos; i++) {
                int nextTime = i + 1 < lineWords.length ? lineWords[i + 1][0]
                        : index + 1 < times.size() ? times.get(index + 1) : lineWords[i][0];
                int nextChar = i + 1 < lineWords.length ? lineWords[i + 1][1] : length;
                int span = nextTime - lineWords[i][0];
                float share = span <= 0 ? 1 : Math.min(1f, (pos - lineWords[i][0]) / (float) span);
                sung = lineWords[i][1] + (int) ((nextChar - lineWords[i][1]) * share);
            }
            position.percent = sung * 100 / length;
        } else if (index + 1 < times.size()) {
            int span = times.get(index + 1) - times.get(index);
            position.percent = span <= 0 ? 100 : (pos - times.get(index)) * 100 / span;
        }
        return true;
    }
}
