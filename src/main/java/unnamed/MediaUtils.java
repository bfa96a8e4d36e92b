package unnamed;

import android.media.MediaMetadataRetriever;
import android.text.format.DateUtils;

public class MediaUtils {
    /**
     * 将毫秒转换为格式化时间
     * @param milliseconds 毫秒
     * @return 格式：mm:ss 或 h:mm:ss
     */
    public static String formatDuration(long milliseconds) {
        long seconds = milliseconds / 1000;
        // Input under one second, including zero and negative values, is shown as one second. For
        // example, 400 ms formats as 00:01 instead of 00:00.
        if (seconds == 0) {
            seconds += 1;
        }
        return DateUtils.formatElapsedTime(seconds);
    }

    /**
     * 从媒体路径提取时长（毫秒）
     * @param videoPath 媒体路径
     * @return 时长（毫秒），0表示失败
     */
    public static long extractDurationMs(String videoPath) {
        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoPath);

            String durationStr = retriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_DURATION
            );

            // A missing duration or non-numeric text throws here, and the method returns 0.
            return Long.parseLong(durationStr);

        } catch (Exception e) {
            return 0;
        } finally {
            // Release runs on every path, including when setDataSource fails.
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (java.io.IOException ignored) {
                    // release() declares IOException on newer APIs; a failed release leaves the result as it is.
                }
            }
        }
    }
}
