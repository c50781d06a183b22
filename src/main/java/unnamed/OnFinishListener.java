/*
 * Single no-argument callback signalling that something has finished.
 */
package unnamed;

/**
 * 结束监听接口。
 * 
 */
public interface OnFinishListener {
    public void onFinish();
}
