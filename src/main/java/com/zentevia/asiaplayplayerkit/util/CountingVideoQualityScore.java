/*
 * Keeps one process-wide running average of quality scores derived from video heights, in static
 * fields shared by every caller. countingScore, which runs only when its flag is set, and
 * calcuteScore, which also returns the average, apply the same mapping to the same totals.
 * getScore and getCurrentScore read the last average and the last single score.
 */
package com.zentevia.asiaplayplayerkit.util;

public class CountingVideoQualityScore {

    private static float sum;
    /**
     * A float, so sum / count is a floating-point division.
     */
    private static float count;
    private static float score;
    private static int currentScore = 1;

    public static void countingScore(boolean checkEnable, int videoHeight) {
        if (checkEnable) {
            // Heights 360, 480, 720 and 1080 score 1, 3, 4 and 5, and 404 or 406 score 2. Any
            // other height sets the current score to 1 but adds nothing to sum or count.
            switch (videoHeight) {
                case 360:
                    sum = sum + 1;
                    currentScore = 1;
                    count++;
                    break;
                case 480:
                    sum = sum + 3;
                    currentScore = 3;
                    count++;
                    break;
                case 720:
                    sum = sum + 4;
                    currentScore = 4;
                    count++;
                    break;
                case 1080:
                    sum = sum + 5;
                    currentScore = 5;
                    count++;
                    break;
                case 404:
                case 406:
                    sum = sum + 2;
                    currentScore = 2;
                    count++;
                    break;
                default:
                    currentScore = 1;
                    break;
            }
            // The average is recomputed on every call and rounded to two decimals through the
            // shared number format. For example, heights 360, 720 and then 480 give 8 / 3, which
            // is stored as 2.67.
            score = Float.parseFloat(CommonUtil.getNumberFormat().format(sum / count));
        }
    }


    public static float calcuteScore(int videoHeight) {
        switch (videoHeight) {
            case 360:
                sum = sum + 1;
                currentScore = 1;
                count++;
                break;
            case 480:
                sum = sum + 3;
                currentScore = 3;
                count++;
                break;
            case 720:
                sum = sum + 4;
                currentScore = 4;
                count++;
                break;
            case 1080:
                sum = sum + 5;
                currentScore = 5;
                count++;
                break;
            case 404:
            case 406:
                sum = sum + 2;
                currentScore = 2;
                count++;
                break;
            default:
                currentScore = 1;
                break;
        }
        score = Float.parseFloat(CommonUtil.getNumberFormat().format(sum / count));
        return score;
    }

    public static float getScore() {
        return score;
    }

    public static int getCurrentScore() {
        return currentScore;
    }
}
