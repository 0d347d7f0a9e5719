/*
 * Defines the content of an IM message tagged "RC:CallAISummary" that carries a direction, a call
 * id, a summary task id and a connected time. The message moves in two forms: as UTF-8 JSON bytes
 * through encode() and the byte[] constructor, and as an Android Parcel through writeToParcel()
 * and the Parcel constructor via CREATOR. Each pair must keep the same keys or the same field
 * order to round-trip.
 */
package io.rong.calllib.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 音视频 AI 通话摘要消息
 */
@MessageTag(value = "RC:CallAISummary", flag = 1)
public class CallAISummaryMessage extends MessageContent {

    private static final String TAG = "CallAISummaryMessage";

    private String direction;
    private String callId;
    private String taskId;
    private long connectedTime;

    public CallAISummaryMessage() {
    }

    /**
     * Parses the bytes as UTF-8 JSON. A missing key yields "" for the strings and 0 for
     * connectedTime, so {"callId":"c1"} gives direction "" and taskId "". If the JSON does not
     * parse, the error is logged and the fields keep their defaults, null and 0.
     */
    public CallAISummaryMessage(byte[] data) {
        String jsonString = null;

        try {
            jsonString = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            direction = jsonObject.optString("direction");
            callId = jsonObject.optString("callId");
            taskId = jsonObject.optString("taskId");
            connectedTime = jsonObject.optLong("connectedTime");
        } catch (JSONException e) {
            RLog.e(TAG, "JSONException, " + e.getMessage());
        }
    }

    /**
     * The reads must follow the order used by writeToParcel (direction, callId, taskId,
     * connectedTime), or the values end up in the wrong fields.
     */
    public CallAISummaryMessage(Parcel in) {
        direction = ParcelUtils.readFromParcel(in);
        callId = ParcelUtils.readFromParcel(in);
        taskId = ParcelUtils.readFromParcel(in);
        connectedTime = ParcelUtils.readLongFromParcel(in);
    }

    /**
     * putOpt skips null values, so unset string fields are left out of the JSON. connectedTime is
     * a primitive and is always written, as 0 if never set. Null is returned only when the UTF-8
     * conversion throws.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("direction", direction);
            jsonObject.putOpt("callId", callId);
            jsonObject.putOpt("taskId", taskId);
            jsonObject.putOpt("connectedTime", connectedTime);
        } catch (JSONException e) {
            RLog.e(TAG, "JSONException, " + e.getMessage());
        }

        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, direction);
        ParcelUtils.writeToParcel(dest, callId);
        ParcelUtils.writeToParcel(dest, taskId);
        ParcelUtils.writeToParcel(dest, connectedTime);
    }

    /**
     * Android rebuilds the message from a Parcel through this creator, which delegates to the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<CallAISummaryMessage> CREATOR = new Parcelable.Creator<CallAISummaryMessage>() {
        @Override
        public CallAISummaryMessage createFromParcel(Parcel source) {
            return new CallAISummaryMessage(source);
        }

        @Override
        public CallAISummaryMessage[] newArray(int size) {
            return new CallAISummaryMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * Holds 0 when the decoded JSON had no connectedTime key.
     */
    public long getConnectedTime() {
        return connectedTime;
    }

    public void setConnectedTime(long connectedTime) {
        this.connectedTime = connectedTime;
    }
}
