package internet.test.wangsu;

/**
 * Ids of activity_feedback's views, looked up by FeedbackActivity.
 */
public final class ViewIds {
    public static final int topBarId = R.id.topbar;
    public static final int submitId = R.id.submit;
}
