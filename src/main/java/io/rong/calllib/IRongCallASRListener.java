package io.rong.calllib;

import cn.rongcloud.rtc.api.RCRTCASRContent;
import cn.rongcloud.rtc.api.RCRTCRealtimeTranslationContent;

/**
 * Only the two summarization callbacks have no-op defaults, so implementers must supply every
 * other method. Adding a method without a default here breaks existing implementations.
 */
public interface IRongCallASRListener {

    /** 收到主流 ASR 转写或翻译的文字内容 */
    void onReceiveASRContent(RCRTCASRContent rcrtcASRContent);

    /** 收到 ASR 按钮点击事件开启 */
    void onReceiveStartASR();

    /** 收到 ASR 按钮点击事件关闭 */
    void onReceiveStopASR();

    /** 收到启动 ASR 失败的回调 */
    void onASRError(int errorCode);

    /** 收到启动总结的回调 */
    default void onReceiveStartSummarization(String taskId) {
        // Default implementation, no operation
    }

    /** 收到停止总结的回调 */
    default void onReceiveStopSummarization(String taskId) {
        // Default implementation, no operation
    }

    /** 接收实时翻译消息内容 */
    void onReceiveRealtimeTranslationContent(RCRTCRealtimeTranslationContent content);
}
