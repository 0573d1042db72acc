package internet.test.wangsu.audio;

public class AmplitudeSmoother {
    private static float currentLevel = 40.0f;
    public static float smoothedLevel = 40.0f;//实时分贝
    private static float minStep = 0.5f;
    private static float step = 0f;

    public static void smooth(float f) {
        if (f > currentLevel) {
            step = f - currentLevel > minStep ? f - currentLevel : minStep;
        } else {
            step = f - currentLevel < -minStep ? f - currentLevel : -minStep;
        }
        currentLevel += 0.2f * step;
        smoothedLevel = currentLevel;
    }
}
