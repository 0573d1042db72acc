/*
 * Download progress and speed shared between threads; volatile makes a value written by one thread
 * visible to the others.
 */
package internet.test.wangsu.entity;

public class Info {
	public volatile int hadfinishByte;//已经下载了多少字节
	public volatile int totalByte;//需要一个总字节数，来计算进行到什么程度了
    public volatile double speed;

}
