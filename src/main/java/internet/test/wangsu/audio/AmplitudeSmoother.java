/*
 * Moves a shared static level toward each new reading by a fifth of the gap, never by less than a
 * fifth of minStep.
 */
package internet.test.wangsu.audio;

public class AmplitudeSmoother {
    private static float currentLevel = 40.0f;
    public static float smoothedLevel = 40.0f;//实时分贝
    private static float minStep = 0.5f;
    private static float step = 0f;

    public static void smooth(float db) {
        if (db > currentLevel) {
            step = db - currentLevel > minStep ? db - currentLevel : minStep;
        } else {
            step = db - currentLevel < -minStep ? db - currentLevel : -minStep;
        }
        // With level 40 and reading 50 the step is 10, so the level becomes 42; with reading 40.1
        // the step is raised to 0.5, giving 40.1.
        currentLevel += 0.2f * step;
        smoothedLevel = currentLevel;
    }
}
