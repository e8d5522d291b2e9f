package s4;

/**
 * Frame statistics of one measuring window: how long frames took and how many vsyncs they missed.
 */
public class FpsStats {
    private final String type;
    private final String subType;
    private final int score;
    private final int scoreRely15;
    private final int scoreRely10;
    private final int scoreRely5;
    private final long maxTime;
    private final long avgTime;
    private final int[] missCounts;
    private final long totalTime;

    /**
     * @param frameTimes how long each frame of the window took, in ms
     * @param vsyncMs    the display's frame interval, in ms
     */
    public FpsStats(String type, String subType, long[] frameTimes, float vsyncMs) {
        this.type = type;
        this.subType = subType;
        long total = 0;
        long max = 0;
        int rely15 = 0;
        int rely10 = 0;
        int rely5 = 0;
        missCounts = new int[6];
        for (long time : frameTimes) {
            total += time;
            max = Math.max(max, time);
            int missed = Math.max(0, Math.round(time / vsyncMs) - 1);
            missCounts[Math.min(missed, 5)]++;
            // frames fast enough for at least 15, 10 and 5 frames a second
            if (time <= 1000 / 15) {
                rely15++;
            }
            if (time <= 1000 / 10) {
                rely10++;
            }
            if (time <= 1000 / 5) {
                rely5++;
            }
        }
        int count = frameTimes.length;
        this.totalTime = total;
        this.maxTime = max;
        this.avgTime = count == 0 ? 0 : total / count;
        this.score = total == 0 ? 0 : (int) (count * 1000 / total);
        this.scoreRely15 = count == 0 ? 0 : rely15 * 100 / count;
        this.scoreRely10 = count == 0 ? 0 : rely10 * 100 / count;
        this.scoreRely5 = count == 0 ? 0 : rely5 * 100 / count;
    }

    public String getType() {
        return type;
    }

    public String getSubType() {
        return subType;
    }

    /** Frames a second over the window. */
    public int getScore() {
        return score;
    }

    /** Percent of frames fast enough for 15 frames a second. */
    public int getScoreRely15() {
        return scoreRely15;
    }

    public int getScoreRely10() {
        return scoreRely10;
    }

    public int getScoreRely5() {
        return scoreRely5;
    }

    public long getMaxTime() {
        return maxTime;
    }

    public long getAvgTime() {
        return avgTime;
    }

    public int getMiss0FrameCount() {
        return missCounts[0];
    }

    public int getMiss1FrameCount() {
        return missCounts[1];
    }

    public int getMiss2FrameCount() {
        return missCounts[2];
    }

    public int getMiss3FrameCount() {
        return missCounts[3];
    }

    public int getMiss4FrameCount() {
        return missCounts[4];
    }

    public int getMissAbove5FrameCount() {
        return missCounts[5];
    }

    public long getTotalTime() {
        return totalTime;
    }
}
