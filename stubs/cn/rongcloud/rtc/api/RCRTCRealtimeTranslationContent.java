// Stand-in for RongCloud RTC's real-time translation event (RongCloud is not served); only named
// as a listener parameter type.
package cn.rongcloud.rtc.api;

public class RCRTCRealtimeTranslationContent {
}
